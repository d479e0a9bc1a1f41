/*
 * Reacts to the AppUpdateInfo returned by a Play Core update check on behalf of an
 * AppUpdateHandler, with mode choosing between two reactions. Mode 0 only checks whether an update
 * has finished downloading. Any other mode starts the update flow when an update is available, and
 * otherwise reports a finished download.
 */
package unnamed;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class AppUpdateSuccessListener implements OnSuccessListener
{
    public final int mode;
    public final AppUpdateHandler owner;

    public AppUpdateSuccessListener(AppUpdateHandler appUpdateHandler, int n) {
        this.mode = n;
        this.owner = appUpdateHandler;
    }

    @Override
    public final void onSuccess(Object o) {

        int i = this.mode;
        switch (i) {
            case 0:
                AppUpdateHandler updateHandler = this.owner;
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) o;

                updateHandler.getClass();
                // Install status 11 is InstallStatus.DOWNLOADED, so the owner is told the update
                // is ready to install.
                if (appUpdateInfo.installStatus() == 11) {
                    updateHandler.onUpdateDownloaded();
                    appUpdateInfo.updateAvailability();
                }
                return;
            default:
                AppUpdateHandler handler = this.owner;
                AppUpdateInfo appUpdateInfo1 = (AppUpdateInfo) o;

                handler.getClass();
                appUpdateInfo1.updateAvailability();
                // Availability 2 is UPDATE_AVAILABLE; it is checked before the download status, so
                // a pending update is started first.
                if (appUpdateInfo1.updateAvailability() == 2) {
                    try {
                        // Option 0 is AppUpdateType.FLEXIBLE, and the result comes back to the
                        // activity under AppUpdateHandler.updateRequestCode; a failed intent send
                        // is only printed.
                        handler.appUpdateManager.startUpdateFlowForResult(appUpdateInfo1, handler.activity, AppUpdateOptions.defaultOptions(0), AppUpdateHandler.updateRequestCode);
                    } catch (IntentSender.SendIntentException e3) {
                        e3.printStackTrace();
                    }
                } else if (appUpdateInfo1.installStatus() == 11) {
                    handler.onUpdateDownloaded();
                } else {
                    appUpdateInfo1.updateAvailability();
                }
                return;
        }
    }

}
