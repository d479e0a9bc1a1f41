/*
 * When an image load delivers its result, hides the holder's view (visibility 8, View.GONE) if the
 * view exists; the bitmap is not used.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public final class HideOnImageLoadedCallback extends ny2 {
    public final ImageListAdapter.ViewHolder holder;

    public HideOnImageLoadedCallback(ImageListAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void b(Object obj, nk3 transition) {
        Bitmap bm = (Bitmap) obj;
        View view = this.holder.view;
        if (view != null) {
            view.setVisibility(8);
        }
    }
}
