/*
 * Glide ImageView target that shows each loaded bitmap by setting it straight onto the wrapped
 * ImageView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class BitmapViewTarget extends ImageViewTarget<Bitmap> {

    public BitmapViewTarget(ImageView target) {
        super(target);
    }

    @Override
    protected final void setResource(Bitmap resource) {
        // The bitmap is set as given; this class applies no transformation.
        this.view.setImageBitmap(resource);
    }
}
