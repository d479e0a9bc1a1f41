/*
 * The listener is created with the share activity and a folder path, then handed to a Dexter
 * permission request. Its report callback lists the folder through AppFileManager and passes the
 * files to the activity.
 */
package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.cloud_save.activity.CloudShareImgActivity;

import java.util.List;

/**
 * Storage permission for the share screen: once granted, the watermarked images in the given
 * folder are copied to the gallery.
 */
public final class PermissionListener implements MultiplePermissionsListener {
    public final CloudShareImgActivity activity;
    public final String folderPath;

    public PermissionListener(CloudShareImgActivity activity, String folderPath) {
        this.activity = activity;
        this.folderPath = folderPath;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // If any permission is denied, or the activity is no longer valid, nothing is copied and
        // nothing is shown.
        if (report.areAllPermissionsGranted() && ActivityUtils.isActivityValid(this.activity)) {
            this.activity.copyImagesToGallery(AppFileManager.getFiles(this.folderPath));
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request without showing any rationale, so the system prompt appears
        // directly.
        token.continuePermissionRequest();
    }
}
