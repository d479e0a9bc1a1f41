package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableTarget2 extends DrawableTranscoder {
    /**
     * Expects a Drawable; any other resource type fails the cast.
     */
    @Override
    public final void onResourceReady(Object obj, ImageTransition imageTransition) {
        Drawable drawable = (Drawable) obj;
        int i = UploadManager.state;
    }
}
