package unnamed;

import com.ui.activity.BrandProfileActivity;

/**
 * The brand kit's image tiles: the add tile opens the system picker (its result, request 3111,
 * goes through the activity's imagePicker to the cropper); a remove mark drops that image.
 */
public final class ImageAdapterListener {
    public final BrandProfileActivity activity;

    public ImageAdapterListener(BrandProfileActivity activity) {
        this.activity = activity;
    }

    public void onAddImage() {
        if (!ActivityUtils.isActivityValid(activity)) {
            return;
        }
        ActivityRequestHelper picker = new ActivityRequestHelper(activity);
        picker.listener = activity.imagesChosenListener;
        activity.imagePicker = picker;
        picker.startRequest();
    }

    public void onRemoveImage(int position) {
        if (position > 0 && position < activity.selectedImages.size()) {
            activity.selectedImages.remove(position);
            if (activity.imageAdapter != null) {
                activity.imageAdapter.notifyItemRemoved(position);
            }
        }
    }
}
