/*
 * Renders the editor fragment's capture view into a bitmap sized by the fragment's image JSON,
 * then starts a background save of that bitmap. run does no drawing itself: it posts the work to a
 * new Handler, so the capture happens later on the Looper of the thread that called run. Before
 * drawing, the posted block clears the fragment's selection and editing state and switches up to
 * three sticker views into export mode. On success the bitmap is stored in fragment.exportBitmap
 * and passed to SaveBitmapTask. If the view is missing, the size is not positive, or anything
 * throws, the progress bar is hidden, the preview image is shown again and the export flag is
 * cleared.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.ui.editor.fragment.EditorFragment;
import com.ui.view.sticker.StickerView;

public final class BitmapCaptureTask implements Runnable
{
    /**
     * Fragment that is both read and written: its views are drawn, and exportBitmap and
     * captureDone are set on it.
     */
    public final EditorFragment fragment;
    /**
     * Passed unchanged to SaveBitmapTask.
     */
    public final int position;

    public BitmapCaptureTask(EditorFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        // Handler() binds to the calling thread's Looper, so run must be called on a thread that
        // has one, such as the main thread.
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                BitmapCaptureTask.this.fragment.prepareForExport();
                BitmapCaptureTask.this.fragment.resetEditingState();
                BitmapCaptureTask.this.fragment.clearSelection();
                // Each sticker reference may be null, and only the views that are present are
                // switched. The same three local references are used to switch them back on the
                // fallback path.
                StickerView firstSticker = BitmapCaptureTask.this.fragment.firstStickerView;
                if (firstSticker != null) {
                    firstSticker.setExportMode(true);
                }
                StickerView secondSticker = BitmapCaptureTask.this.fragment.secondStickerView;
                if (secondSticker != null) {
                    secondSticker.setExportMode(true);
                }
                BitmapCaptureTask.this.fragment.updateLayers();
                StickerView thirdSticker = BitmapCaptureTask.this.fragment.thirdStickerView;
                if (thirdSticker != null) {
                    thirdSticker.setExportMode(true);
                }
                try {
                    if (BitmapCaptureTask.this.fragment.captureView != null) {
                        JsonListObj jsonObj = BitmapCaptureTask.this.fragment.imageJson;
                        if (jsonObj != null) {
                            // Both dimensions must be positive. A width of 0, for example, skips
                            // the drawing and falls through to the fallback below.
                            if (jsonObj.getWidth() > 0.0f && BitmapCaptureTask.this.fragment.imageJson.getHeight() > 0.0f) {
                                View view = BitmapCaptureTask.this.fragment.captureView;
                                Canvas canvas = new Canvas();
                                EditorFragment editor = BitmapCaptureTask.this.fragment;
                                // The bitmap is sized in image pixels, not view pixels: a JSON
                                // size of 1080x1920 gives a 1080x1920 ARGB_8888 bitmap. The int
                                // cast truncates fractional sizes, and the factor of 1 leaves them
                                // unchanged.
                                editor.exportBitmap = Bitmap.createBitmap((int) editor.imageJson.getWidth() * 1, (int) BitmapCaptureTask.this.fragment.imageJson.getHeight() * 1, Bitmap.Config.ARGB_8888);
                                canvas.setBitmap(BitmapCaptureTask.this.fragment.exportBitmap);
                                // Maps view coordinates onto the image size. A view 540 wide with
                                // a JSON width of 1080 gives a scale of 2.0, so view.draw fills
                                // the whole bitmap.
                                canvas.scale((((float) BitmapCaptureTask.this.fragment.imageJson.getWidth()) / ((float) view.getWidth())) * 1, (((float) BitmapCaptureTask.this.fragment.imageJson.getHeight()) / ((float) view.getHeight())) * 1);
                                view.draw(canvas);
                                BitmapCaptureTask task = BitmapCaptureTask.this;
                                EditorFragment sourceFragment = task.fragment;
                                Bitmap bitmap = sourceFragment.exportBitmap;
                                SaveBitmapTask saveTask = new SaveBitmapTask(sourceFragment, bitmap, task.position);
                                // The save runs on backgroundScheduler, and SaveBitmapObserver
                                // receives the result on the scheduler from SchedulerHolder.
                                new ObservableChain<>(saveTask).subscribeOn(SharedInstances.backgroundScheduler).observeOn(SchedulerHolder.getScheduler()).subscribe(new SaveBitmapObserver(sourceFragment));
                                BitmapCaptureTask.this.fragment.setExportInProgress(false);
                                ImageView imageView = BitmapCaptureTask.this.fragment.captureImageView;
                                if (imageView != null) {
                                    imageView.setVisibility(View.VISIBLE);
                                }
                                // captureDone is set only on this success path.
                                BitmapCaptureTask.this.fragment.captureDone = true;
                                // Returning here keeps the fallback cleanup below from running
                                // after a successful capture.
                                return;
                            }
                        }
                    }
                    // When the view or a positive size is missing, the export state is undone
                    BitmapCaptureTask.this.fragment.hideProgressBar_();
                    if (firstSticker != null) {
                        firstSticker.setExportMode(false);
                    }
                    if (secondSticker != null) {
                        secondSticker.setExportMode(false);
                    }
                    if (thirdSticker != null) {
                        thirdSticker.setExportMode(false);
                    }
                    ImageView hiddenView = BitmapCaptureTask.this.fragment.captureImageView;
                    if (hiddenView != null) {
                        hiddenView.setVisibility(View.VISIBLE);
                    }
                    BitmapCaptureTask.this.fragment.setExportInProgress(false);
                } catch (Throwable e) {
                    BitmapCaptureTask.this.fragment.hideProgressBar_();
                    ImageView imageView2 = BitmapCaptureTask.this.fragment.captureImageView;
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.VISIBLE);
                    }
                    BitmapCaptureTask.this.fragment.setExportInProgress(false);
                    e.printStackTrace();
                }
            }
        });
    }
}
