/*
 * A Glide bitmap request listener that does nothing. Both callbacks return false, so Glide goes on
 * with its own handling: it sets the bitmap on the target on success, or calls the target's
 * failure path on error.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.Bitmap;

public final class NullBitmapListener implements RequestListener<Bitmap> {
    @Override
    public boolean onResourceReady(Bitmap obj, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) obj;
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException value, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
