package unnamed;

import android.app.Activity;

import com.bg.brochuremaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

/**
 * Checks Google Play for a newer version of the app and runs the in-app update flow for one
 * activity. checkForUpdate starts a flexible update when one is available (AppUpdateSuccessListener
 * kind 1); checkImmediateUpdate starts an immediate one (MultiCallbackDispatcher); onResume resumes
 * an immediate update that is already under way (DialogActionHandler) and offers to install a
 * flexible update that has finished downloading (AppUpdateSuccessListener kind 0).
 */
public final class AppUpdateHandler {
    /** Request code under which the update flow's result comes back to the activity. */
    public static final int updateRequestCode = 1001;

    public final Activity activity;
    public final AppUpdateManager appUpdateManager;

    public AppUpdateHandler(Activity activity) {
        this.activity = activity;
        this.appUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    public void checkForUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(this, 1));
    }

    public void checkImmediateUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MultiCallbackDispatcher(this, 0));
    }

    public void onResume() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(this, 0));
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new DialogActionHandler(this, 0));
    }

    /** A downloaded flexible update waits for the user: the snackbar's action installs it. */
    public void onUpdateDownloaded() {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), R.string.app_update_downloaded, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.app_update_restart, new ClickHandler2(this, 3));
        snackbar.show();
    }
}
