package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/** The premium-items dialog that the editor shows before export: its activity and its dialog. */
public final class AdBanner {
    public final Activity activity;
    public AlertDialog dialog;

    public AdBanner(Activity activity) {
        this.activity = activity;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
