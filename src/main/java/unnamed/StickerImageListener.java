/*
 * Glide callback that turns a loaded image into a new sticker on the editor. On success it builds
 * an ImageSticker, bumps the fragment's sticker counter, configures the sticker, posts a
 * StickerAddRunnable to the sticker view and registers the url with the fragment.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

import com.ui.editor.fragment.EditorFragment;
import com.ui.view.sticker.StickerView;

public final class StickerImageListener implements RequestListener<Drawable> {
    public final EditorFragment fragment;
    public final String url;
    public final boolean stickerColorChange;
    public final StickerView stickerView;

    public StickerImageListener(final EditorFragment fragment, final String url, final StickerView stickerView) {
        this.fragment = fragment;
        this.url = url;
        this.stickerColorChange = false;
        this.stickerView = stickerView;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            final ImageSticker drawableSticker = new ImageSticker(resource);
            // Incremented before the post, so the runnable gets the new value: a counter at 3
            // passes 4.
            fragment.stickerCounter++;
            drawableSticker.setUrl(url);
            drawableSticker.setAlpha(100);
            drawableSticker.setIsFree(0);
            drawableSticker.setStickerColorChange(this.stickerColorChange);
            // Posting defers adding the sticker to the view's message queue instead of doing it
            // inside this callback.
            stickerView.post(new StickerAddRunnable(stickerView, drawableSticker, fragment.stickerCounter));
            EditorFragment.registerSticker(fragment, url);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Returning false lets Glide continue its normal handling of the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        final int n = EditorFragment.errorCode;
        return false;
    }
}
