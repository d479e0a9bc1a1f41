/*
 * Glide listener that hides the fragment's progress bar when a drawable request ends, whether it
 * failed or succeeded. Both callbacks return false, so Glide still applies its usual handling to
 * the target.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class PlaceholderHideListener implements RequestListener<Drawable> {

    public final EraserFragment page;

    public PlaceholderHideListener(EraserFragment page) {
        this.page = page;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The fragment's progress bar can be null, for example if its view is not present, so it
        // is checked before use.
        View loadingView = page.progressBar;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        View loadingView = page.progressBar;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        return false;
    }
}
