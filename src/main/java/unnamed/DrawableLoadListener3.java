package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Hides progressBar once a load ends either way. imageView is hidden on failure and shown on
 * success; onResourceReady expects a Drawable and returns false.
 */
public final class DrawableLoadListener3 implements RequestListener<Drawable> {
    public final ProgressBar progressBar;
    public final ImageView imageView;

    public DrawableLoadListener3(ImageView imageView, ProgressBar progressBar) {
        this.progressBar = progressBar;

        this.imageView = imageView;
    }


    @Override
    public final void onLoadFailed(GlideException exception) {
        progressBar.setVisibility(android.view.View.GONE);
        imageView.setVisibility(View.GONE);
    }

    @Override
    public final boolean onResourceReady(Object resource) {
        Drawable imageBitmap = (android.graphics.drawable.Drawable) resource;
        progressBar.setVisibility(android.view.View.GONE);
        imageView.setVisibility(View.VISIBLE);

        return false;
    }
}
