/*
 * Handler that transcodes SVG resources for Glide, runs a WorkSpec table migration, and resizes a
 * BorderView's sticker around the view's center while it is being touched. No method's result
 * depends on kind, which only getKind returns. For a BorderView, press, move and release must
 * arrive in that order, because the press records the baseline sticker size that the move scales
 * from. For a StickerView, press and move do nothing; only release acts.
 */
package unnamed;

import android.content.ContentValues;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.view.MotionEvent;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;
import com.ui.view.BorderView;
import com.ui.view.sticker.StickerView;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Behaviour depends on kind: transcode turns an SVG into a picture drawable.
 */
public class GenericHandler implements ResourceTranscoder, BorderTouchListener, StickerTouchListener
{
    public final int kind;

    public GenericHandler(final int kind) {
        this.kind = kind;
    }

    /**
     * The argument is ignored, and kind is always 3.
     */
    public GenericHandler(final Object o) {
        this.kind = 3;
    }

    /**
     * Math.round would return 0 for NaN, so NaN is rejected first. Infinities and values beyond
     * the int range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
     */
    public static final int roundToInt(final float f) {
        if (Float.isNaN(f)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(f);
    }

    public void migrate(final SupportSQLiteDatabase database) {
        // This update must run first: it sets period_count to 1 for periodic rows that were
        // already enqueued. If the two steps were swapped, the rows stamped below would also
        // match, because their last_enqueue_time would no longer be 0.
        database.execSQL("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0");
        final ContentValues contentValues = new ContentValues(1);
        contentValues.put("last_enqueue_time", System.currentTimeMillis());
        // Periodic rows that were never enqueued get the current time as last_enqueue_time; 3 is
        // passed as the conflict algorithm, and there are no where-arguments.
        database.update("WorkSpec", 3, contentValues, "last_enqueue_time = 0 AND interval_duration <> 0 ", new Object[0]);
    }

    public void release() {
    }

    public final int getKind() {
        return this.kind;
    }

    @Override
    public final Resource transcode(final Resource resource, final Options options) {
        // With only a default branch, every kind renders the SVG to a Picture and wraps it in a
        // PictureDrawable. resource.get() must return an SVG, or the cast fails.
        switch (this.kind) {
            default:
                final Picture picture = ((SVG)resource.get()).renderToPicture();
                return new SimpleResource<>(new PictureDrawable(picture));
        }
    }

    @Override
    public void onActionDown(final BorderView borderView, final MotionEvent motionEvent) {
        if (borderView != null) {
            if (motionEvent != null) {
                borderView.highlightMode = true;
                if (borderView.stickerView != null) {
                    // Takes the sticker's size at press time. onActionMove scales from this
                    // snapshot rather than from the current size, so scaling does not compound
                    // across move events.
                    borderView.stickerWidth = borderView.stickerView.getWidth();
                    borderView.stickerHeight = borderView.stickerView.getHeight();
                    motionEvent.getX();
                    motionEvent.getY();
                }
            }
        }
    }

    @Override
    public void onActionDown(final StickerView stickerView, final MotionEvent motionEvent) {
    }

    /**
     * Scale factor is the finger's distance from center divided by startDistance. Example:
     * startDistance 100 and current distance 150 give 1.5, so a 200x100 sticker becomes 300x150.
     * Requires startDistance to be non-zero. Without a sticker only the matrix is updated.
     */
    @Override
    public void onActionMove(final BorderView borderView, final MotionEvent motionEvent) {
        if (borderView != null) {
            if (motionEvent != null) {
                final float x = borderView.center.x;
                final float y = borderView.center.y;
                final float x2 = motionEvent.getX();
                final float y2 = motionEvent.getY();
                final double n = x - x2;
                final double n2 = y - y2;
                final float trueDistance = (float)Math.sqrt(n * n + n2 * n2);
                // Resetting from startMatrix before postScale makes each move an absolute scale
                // from the press state.
                borderView.workMatrix.set(borderView.startMatrix);
                borderView.workMatrix.postScale(trueDistance / borderView.startDistance, trueDistance / borderView.startDistance, borderView.center.x, borderView.center.y);
                if (borderView.stickerView == null) {
                    return;
                }
                final float n3 = trueDistance / borderView.startDistance;
                final float n4 = (float)borderView.stickerView.getWidth();
                final float n5 = (float)borderView.stickerView.getHeight();
                final float n6 = (float)(int)(borderView.stickerWidth * n3);
                final float n7 = (float)(int)(borderView.stickerHeight * n3);
                // Shifting by half the size change keeps the sticker centred: if the width grows
                // from 200 to 300, x moves left by 50.
                borderView.stickerView.setX(borderView.stickerView.getX() - (n6 - n4) / 2.0f);
                borderView.stickerView.setY(borderView.stickerView.getY() - (n7 - n5) / 2.0f);
                borderView.stickerView.getLayoutParams().width = (int)(borderView.stickerWidth * n3);
                borderView.stickerView.getLayoutParams().height = (int)(borderView.stickerHeight * n3);
                borderView.stickerView.requestLayout();
            }
        }
    }

    @Override
    public void onActionMove(final StickerView stickerView, final MotionEvent motionEvent) {
    }

    @Override
    public void onActionUp(final BorderView borderView, final MotionEvent motionEvent) {
        if (borderView != null) {
            borderView.highlightMode = false;
            // The drag callback and the redraw happen only when a listener is attached, but
            // highlight mode ends either way.
            if (borderView.stickerView != null && borderView.stickerView.getOnStickerOperationListener() != null) {
                borderView.stickerView.getOnStickerOperationListener().onStickerDragged();
                borderView.invalidate();
            }
        }
    }

    @Override
    public void onActionUp(final StickerView stickerView, final MotionEvent motionEvent) {
        if (stickerView != null) {
            // Passes the current sticker and touch mode to the view's release handling.
            stickerView.handleStickerRelease(stickerView.currentSticker, stickerView.getTouchMode());
        }
    }
}
