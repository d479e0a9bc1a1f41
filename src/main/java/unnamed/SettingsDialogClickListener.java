/*
 * Handles the two buttons of a dialog shown by the shape-crop activity. The negative button only
 * cancels the dialog, and any other button type is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;

/**
 * Opens the app's system settings page when the positive button is pressed.
 */
public final class SettingsDialogClickListener implements DialogClickCallback {

    public final ObCShapeMainActivity activity;

    public SettingsDialogClickListener( ObCShapeMainActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialogInterface, int buttonType ) {

        if ( buttonType == DialogInterface.BUTTON_POSITIVE ) {
            if ( dialogInterface != null ) {
                dialogInterface.cancel();
            }
            // Any failure while starting the settings screen is printed and swallowed; the dialog
            // has already been cancelled by then.
            try {
                if (ActivityUtils.isActivityAlive(activity)) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package URI built from the activity's own package name picks which app's
                    // details page opens.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    // Request code 123 lets the activity recognise this return in
                    // onActivityResult.
                    activity.startActivityForResult(intent, 123);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        } else if ( buttonType == DialogInterface.BUTTON_NEGATIVE ) {
            if ( dialogInterface != null ) {
                dialogInterface.cancel();
            }
        }

    }
}
