package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableLoadListener4 implements bn2<Drawable> {
    public final ImageItemAdapter.ItemViewHolder holder;

    public DrawableLoadListener4(ImageItemAdapter.ItemViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final boolean a(Object obj) {
        Drawable drawable = (Drawable) obj;
        // 8 is View.GONE; the progress view is hidden on both success and failure.
        this.holder.progressView.setVisibility(8);
        // Returns false and never uses the drawable itself.
        return false;
    }

    @Override
    public final void b(mu0 error) {
        this.holder.progressView.setVisibility(8);
    }
}
