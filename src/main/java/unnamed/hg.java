/*
 * Glide bitmap transformation base. Once rn3.i accepts the requested size, it replaces an
 * Integer.MIN_VALUE width or height with the bitmap's own and runs the subclass method c with
 * Glide's bitmap pool. If c returns an equal bitmap, the original resource comes back unchanged;
 * otherwise the result is wrapped by fg.b. A rejected size throws IllegalArgumentException.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class hg implements jk3<Bitmap> {
    public abstract Bitmap c(dg bitmapPool, Bitmap bitmap, int i, int i2);

    @Override
    public final jn2 a(com.bumptech.glide.d context, jn2 resource, int i, int i2) {
        if (rn3.i(i, i2)) {
            dg bitmapPool = com.bumptech.glide.a.a(context).a;
            Bitmap bitmap = (Bitmap) resource.get();
            if (i == Integer.MIN_VALUE) {
                i = bitmap.getWidth();
            }
            if (i2 == Integer.MIN_VALUE) {
                i2 = bitmap.getHeight();
            }
            Bitmap transformed = c(bitmapPool, bitmap, i, i2);
            return bitmap.equals(transformed) ? resource : fg.b(transformed, bitmapPool);
        }
        throw new IllegalArgumentException("Cannot apply transformation on width: " + i + " or height: " + i2 + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
}
