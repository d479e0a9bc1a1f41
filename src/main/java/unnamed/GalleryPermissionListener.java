/*
 * Receives the result of a Dexter multi-permission request for StickerMainFragment and sends it to
 * the fragment's picker or error message.
 */
package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/** Storage permission answer for StickerMainFragment: granted opens the image picker, refused shows why it is needed. */
public final class GalleryPermissionListener implements MultiplePermissionsListener {
    public final StickerMainFragment fragment;

    public GalleryPermissionListener(StickerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The answer can arrive after the fragment has left its activity, and then getString and
        // the picker must not run.
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) return;
        if (report.areAllPermissionsGranted()) {
            fragment.openImagePicker();
        } else {
            // Any refusal, even of only one permission, shows the error.
            fragment.showErrorMessage(fragment.activity.getString(com.bg.brochuremaker.R.string.err_failed_to_pick_img));
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The request goes on without a rationale screen, so the system prompt is shown again.
        token.continuePermissionRequest();
    }
}
