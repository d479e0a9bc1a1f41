package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class DrawableRequestListener implements RequestListener<Drawable> {
    public final ImageAdapter.ImageViewHolder holder;

    public DrawableRequestListener(ImageAdapter.ImageViewHolder imageviewholder) {
        this.holder = imageviewholder;
    }

    @Override
    public boolean a(Drawable drawable) {
        View view = this.holder.loadingView;
        if (view != null) {
            view.setVisibility(8);
        }
        return false;
    }

    @Override
    public void b(GlideException exception) {
        View view = this.holder.loadingView;
        if (view != null) {
            view.setVisibility(8);
        }
    }
}
