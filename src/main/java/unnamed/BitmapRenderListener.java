package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.Bitmap;
import android.view.View;

import com.ui.editor.fragment.EditorFragment;

public final class BitmapRenderListener implements RequestListener<Bitmap> {
    public final EditorFragment fragment;
    public final View anchorView;
    public final FrameStickerJson imageView;
    public final float startY;
    public final float startX;
    public final double scale;

    public BitmapRenderListener(EditorFragment fragment, FrameStickerJson imageView, View anchorView, float startX, float startY, double scale) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.anchorView = anchorView;
        this.startX = startX;
        this.startY = startY;
        this.scale = scale;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        this.imageView.setIsScaleType(1);
        EditorFragment fragment = this.fragment;
        fragment.drawView.addBitmap(this.anchorView, bitmap, fragment.imageView, this.startX, this.startY, fragment.canvasWidth, fragment.canvasHeight, EditorFragment.baseScale, this.scale);
        countFinishedLoad();
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        countFinishedLoad();
        return false;
    }

    /** Counts a finished load, successful or failed. */
    private void countFinishedLoad() {
        int loaded = this.fragment.loadedImageCount + 1;
        this.fragment.loadedImageCount = loaded;
        // Once every expected image has been loaded or has failed, finish up.
        if (loaded != 0) {
            int total = this.fragment.totalImageCount;
            // A total of 0 never triggers completion. With a total of 3, the third finished load fires
            // onAllImagesLoaded once, and later loads do not fire it again.
            if (total != 0 && loaded == total) {
                this.fragment.onAllImagesLoaded();
            }
        }
    }
}
