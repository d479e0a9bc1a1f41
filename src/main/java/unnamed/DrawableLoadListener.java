package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableLoadListener implements RequestListener<Drawable> {
    public final ListAdapter.ViewHolder holder;

    public DrawableLoadListener(ListAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override // unnamed.RequestListener
    public final boolean onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        // 8 is View.GONE. The loading view is removed from layout on both success and failure.
        this.holder.loadingView.setVisibility(8);
        return false;
    }

    @Override // unnamed.RequestListener
    public final void onLoadFailed(GlideException glideException) {
        this.holder.loadingView.setVisibility(8);
    }
}
