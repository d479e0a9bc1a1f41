/*
 * One click listener class serving several editor dialog buttons, with action picking which
 * fragment operation a click performs.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SwitchCompat;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final EditorFragment host;

    public DialogClickListener(EditorFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            // Action 0 stops the pending rewarded-ad retry and closes the confirm dialog if it
            // exists.
            case 0: {
                EditorFragment fragment = this.host;
                int sampleLimit = EditorFragment.SAMPLE_LIMIT;
                // The retry is cancelled before the dismiss, even when no dialog is present.
                AdManager.getInstance().cancelRetryRewardedAd();
                AppCompatDialog dialog = fragment.confirmDialog;
                if(dialog != null) {
                    dialog.dismiss();
                }

                return;
            }
            case 1: {
                // Action 1 flips the format switch and saves preferences; with no switch, nothing
                // at all happens.
                EditorFragment fragment = this.host;
                SwitchCompat formatSwitch = fragment.formatSwitch;
                if(formatSwitch != null) {
                    formatSwitch.setChecked(!formatSwitch.isChecked());
                    fragment.savePreferences();
                }

                return;
            }
            default: {
                // Every other action value only saves preferences.
                EditorFragment fragment = this.host;
                int sampleLimit = EditorFragment.SAMPLE_LIMIT;
                fragment.savePreferences();
                return;
            }
        }
    }
}
