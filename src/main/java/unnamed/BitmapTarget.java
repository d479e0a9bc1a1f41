package unnamed;

import android.graphics.Bitmap;

public final class BitmapTarget extends ny2 {
    @Override // unnamed.ny2
    public final void b(Object obj, nk3 transition) {
        Bitmap resource = (Bitmap) obj;
    }
}
