/*
 * Saves the switch's checked state under "is_alarm_permission_dialog_show" in the shared
 * PrefsStore each time the user toggles it.
 */
package unnamed;

import android.widget.CompoundButton;

import com.ui.activity.BusinessCardMainActivity;

public final class AlarmPermissionToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = BusinessCardMainActivity.currentState;
        PrefsStore instance = PrefsStore.getInstance();
        // Staged on the editor; nothing is saved until the apply below.
        instance.editor.putBoolean("is_alarm_permission_dialog_show", isChecked);
        instance.editor.apply();
    }
}
