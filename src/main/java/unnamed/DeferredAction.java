package unnamed;

import android.net.Uri;

import com.ui.BusinessCardApplication;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Work posted to the UI thread by kind. 3: ArtPickerFragment's picked image (argument) is used as
 * if tapped in the saved-art grid: copied into the art folder and handed to the editor; a missing
 * or empty file shows the pick error. 10: StickerMainFragment's picked image (argument) is opened in
 * the cropper, whose result comes back to the fragment as UCrop.REQUEST_CROP; a missing file shows
 * the pick error.
 */
public final class DeferredAction implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;
    public final Object extra;

    public DeferredAction(Object target, int kind, Object argument, Object extra) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ArtPickerFragment fragment = (ArtPickerFragment) target;
            if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) return;
            fragment.hideProgressBar();
            PickedImage image = (PickedImage) argument;
            if (image == null || image.path == null || image.path.isEmpty() || !new File(image.path).exists()) {
                fragment.showSnackBar(fragment.activity.getString(com.bg.brochuremaker.R.string.err_failed_to_pick_img));
                return;
            }
            new GalleryItemListener(fragment).onItemClick(0, image.path);
        } else if (kind == 10) {
            StickerMainFragment fragment = (StickerMainFragment) target;
            if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) return;
            fragment.hideProgressBar_();
            PickedImage image = (PickedImage) argument;
            if (image == null || image.path == null || image.path.isEmpty() || !new File(image.path).exists()) {
                fragment.showErrorMessage(fragment.activity.getString(com.bg.brochuremaker.R.string.err_failed_to_pick_img));
                return;
            }
            String folderPath = FileUtils.getFolderPath(fragment.activity, BusinessCardApplication.UCROP_FOLDER);
            Uri destination = Uri.fromFile(new File(folderPath, "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
            fragment.withCropOptions(UCrop.of(Uri.fromFile(new File(image.path)), destination)).start(fragment.activity);
        }
    }
}
