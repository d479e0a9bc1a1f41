package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ui.activity.BgRemovalPreviewImageActivity;

public final class BgPreviewLoadListener implements RequestListener<Drawable> {
    public final BgRemovalPreviewImageActivity activity;

    public BgPreviewLoadListener(BgRemovalPreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onResourceReady(final Drawable resource) {
        // The progress bar is hidden on both success and failure. The null check allows a
        // progressBar field that is null.
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        // Returns false after hiding the progress bar.
        return false;
    }

    @Override
    public final void onLoadFailed(final GlideException e) {
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
