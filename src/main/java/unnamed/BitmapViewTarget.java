package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapViewTarget extends i01 {

    public BitmapViewTarget(ImageView target) {
        super(target);
    }

    /**
     * Any resource other than a Bitmap throws ClassCastException here.
     */
    @Override
    public final void i(Object resource) {
        ((ImageView) this.c).setImageBitmap((Bitmap) resource);
    }
}
