/*
 * Glide request listener that replaces a loading spinner with the image. Both outcomes hide the
 * progress bar; the image view is shown on success and hidden on failure.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class DrawableLoadListener3 implements RequestListener<Drawable> {
    public final ProgressBar progressBar;
    public final ImageView imageView;

    public DrawableLoadListener3(ImageView imageView, ProgressBar progressBar) {
        this.progressBar = progressBar;

        this.imageView = imageView;
    }


    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        progressBar.setVisibility(android.view.View.GONE);
        imageView.setVisibility(View.GONE);
        // Returning false, in Glide's RequestListener contract, lets Glide go on to handle the
        // target itself, as it also does after onResourceReady.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable imageBitmap = (android.graphics.drawable.Drawable) resource;
        progressBar.setVisibility(android.view.View.GONE);
        imageView.setVisibility(View.VISIBLE);

        return false;
    }
}
