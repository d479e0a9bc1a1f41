package unnamed;

import android.graphics.Bitmap;

/**
 * Returns false for every bitmap, and b ignores its value.
 */
public final class NullBitmapListener implements bn2<Bitmap> {
    @Override
    public final boolean a(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        return false;
    }

    @Override
    public final void b(mu0 value) {
    }
}
