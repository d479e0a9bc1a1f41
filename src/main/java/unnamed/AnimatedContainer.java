/*
 * A rating dialog built as an AlertDialog with a fixed title and message. The positive button
 * opens the store URL from SessionManager; the negative one only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.core.session.SessionManager;

/**
 * The rating dialog that the purchase screen shows after a purchase: "Rate us" opens the app's
 * store page, "Later" closes it.
 */
public class AnimatedContainer extends DialogFragment {
    public Activity activity;

    /**
     * The framework recreates the fragment through this constructor, leaving activity null.
     */
    public AnimatedContainer() {
    }

    public AnimatedContainer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the host activity, which then serves both the builder and the Rate us
        // button.
        if (activity == null) activity = requireActivity();
        return new AlertDialog.Builder(activity)
                .setTitle("Enjoying the app?")
                .setMessage("Thank you for your purchase! Would you rate us on the store?")
                .setPositiveButton("Rate us", (dialog, which) -> ActivityUtils.openUrl(activity, SessionManager.getInstance().getAppStoreUrl(activity)))
                .setNegativeButton("Later", (dialog, which) -> dialog.dismiss())
                .create();
    }
}
