package unnamed;

import java.util.List;

/** Told by ActivityRequest which images were picked (off the UI thread), or that picking failed. */
public interface ImagePickListener {
    void onImagesPicked(List<PickedImage> images);

    void onError();
}
