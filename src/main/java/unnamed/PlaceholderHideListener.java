package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Hides the loading view on failure and on success alike. It stays null-safe while the view does
 * not exist.
 */
public final class PlaceholderHideListener implements RequestListener<Drawable> {

    public final PreviewPage page;

    public PlaceholderHideListener(PreviewPage page) {
        this.page = page;
    }

    @Override
    public void b(GlideException e) {
        View loadingView = page.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean a(Object resource) {
        View loadingView = page.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // Returning false leaves the resource to be handled in the usual way.
        return false;
    }
}
