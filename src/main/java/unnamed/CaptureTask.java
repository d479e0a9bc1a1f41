/*
 * Renders the editor's capture view into a bitmap sized to the design's width and height times the
 * export scale. Unless skipCleanCapture is set, it renders a second bitmap with the overlay views
 * hidden. Both bitmaps then go to a save task that runs on the worker scheduler and reports back
 * on the main scheduler. Every step reads and writes fields of the shared EditorFragment. run()
 * does none of this itself: it posts the work to a Handler on the calling thread's looper. On
 * success or on any Throwable, the indicator is made visible again and progress is hidden.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.bg.brochuremaker.R;
import com.ui.editor.fragment.EditorFragment;

public final class CaptureTask implements Runnable {
    public final EditorFragment fragment;
    public final int position;

    public CaptureTask(EditorFragment editorFragment, int i) {
        this.fragment = editorFragment;
        this.position = i;
    }

    @Override
    public final void run() {
        // new Handler() binds to the looper of the thread that calls run(), so the capture happens
        // on that thread in a later message. Android views must only be touched on their own
        // thread.
        new Handler().post(
                new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            // a transparent background is exported on white in this mode
                            if (CaptureTask.this.fragment.exportType == 1 && CaptureTask.this.fragment.currentJson != null && CaptureTask.this.fragment.currentJson.getBackgroundJson() != null && CaptureTask.this.fragment.currentJson.getBackgroundJson().getBackgroundColor() != null && CaptureTask.this.fragment.currentJson.getBackgroundJson().getBackgroundColor().equals("#00000000") && CaptureTask.this.fragment.backgroundLayout != null) {
                                // This holds only for export type 1 when the stored background is
                                // exactly the string "#00000000". The same test after drawing sets
                                // it back to 0, so the white fill exists only in the captured
                                // pixels.
                                CaptureTask.this.fragment.backgroundLayout.setBackgroundColor(CaptureTask.this.fragment.getResources().getColor(R.color.white));
                            }
                            CaptureTask.this.fragment.prepareForCapture();
                            if (CaptureTask.this.fragment.stickerView != null) {
                                CaptureTask.this.fragment.stickerView.setCaptureMode(true);
                            }
                            if (CaptureTask.this.fragment.overlayStickerView != null) {
                                CaptureTask.this.fragment.overlayStickerView.setCaptureMode(true);
                                CaptureTask.this.fragment.refreshOverlay();
                            }
                            if (CaptureTask.this.fragment.frameStickerView != null) {
                                CaptureTask.this.fragment.frameStickerView.setCaptureMode(true);
                            }
                            View view = CaptureTask.this.fragment.captureView;
                            Canvas canvas = new Canvas();
                            int scale = CaptureTask.this.fragment.exportScale;
                            if (CaptureTask.this.fragment.currentJson != null) {
                                // The int cast comes before the multiply. For example, a design
                                // 800.7 x 600 at scale 2 gives an 1600 x 1200 ARGB_8888 bitmap, at
                                // 4 bytes per pixel about 7.7 MB. If currentJson is null, no new
                                // bitmap is made and the canvas has none.
                                CaptureTask.this.fragment.capturedBitmap = Bitmap.createBitmap(((int) CaptureTask.this.fragment.currentJson.getWidth()) * scale, ((int) CaptureTask.this.fragment.currentJson.getHeight()) * scale, Bitmap.Config.ARGB_8888);
                                canvas.setBitmap(CaptureTask.this.fragment.capturedBitmap);
                                // The scale maps view pixels onto design units times the export
                                // scale. For example, a view 400 wide with a design 800 wide at
                                // scale 2 gives 800/400*2 = 4, so the 400 px view fills all 1600
                                // px of the bitmap.
                                canvas.scale((CaptureTask.this.fragment.currentJson.getWidth() / ((float) view.getWidth())) * ((float) scale), (CaptureTask.this.fragment.currentJson.getHeight() / ((float) view.getHeight())) * ((float) scale));
                            }
                            view.draw(canvas);
                            if (!CaptureTask.this.fragment.skipCleanCapture) {
                                // second capture without the overlay views
                                if (CaptureTask.this.fragment.overlayImage != null) {
                                    // 8 is View.GONE. The clean render below is drawn without the
                                    // overlay image and overlay view.
                                    CaptureTask.this.fragment.overlayImage.setVisibility(8);
                                }
                                if (CaptureTask.this.fragment.overlayView != null) {
                                    CaptureTask.this.fragment.overlayView.setVisibility(8);
                                }
                                View view2 = CaptureTask.this.fragment.captureView;
                                Canvas canvas2 = new Canvas();
                                if (CaptureTask.this.fragment.currentJson != null) {
                                    CaptureTask.this.fragment.cleanBitmap = Bitmap.createBitmap(((int) CaptureTask.this.fragment.currentJson.getWidth()) * scale, ((int) CaptureTask.this.fragment.currentJson.getHeight()) * scale, Bitmap.Config.ARGB_8888);
                                    canvas2.setBitmap(CaptureTask.this.fragment.cleanBitmap);
                                    canvas2.scale((CaptureTask.this.fragment.currentJson.getWidth() / ((float) view2.getWidth())) * ((float) scale), (CaptureTask.this.fragment.currentJson.getHeight() / ((float) view2.getHeight())) * ((float) scale));
                                }
                                view2.draw(canvas2);
                            }
                            // The same one-element array goes to both the save task and the result
                            // handler, so the two share a single string slot.
                            String[] resultHolder = {""};
                            // The clean bitmap is passed only when the second render ran in this
                            // call. Otherwise null is passed, so a cleanBitmap left from an
                            // earlier capture is not reused.
                            CaptureSaveTask saveTask = new CaptureSaveTask(CaptureTask.this.fragment, resultHolder, CaptureTask.this.fragment.capturedBitmap, !CaptureTask.this.fragment.skipCleanCapture ? CaptureTask.this.fragment.cleanBitmap : null, CaptureTask.this.position);
                            new CallableTask<>(saveTask).subscribeOn(BackgroundSchedulers.worker).observeOn(MainThreadSchedulers.main()).subscribe(new CaptureSaveResult(CaptureTask.this.fragment, resultHolder));
                            // By now the pixels are already in capturedBitmap, so setting the
                            // background back to transparent does not change what gets saved.
                            if (CaptureTask.this.fragment.exportType == 1 && CaptureTask.this.fragment.currentJson != null && CaptureTask.this.fragment.currentJson.getBackgroundJson() != null && CaptureTask.this.fragment.currentJson.getBackgroundJson().getBackgroundColor() != null && CaptureTask.this.fragment.currentJson.getBackgroundJson().getBackgroundColor().equals("#00000000") && CaptureTask.this.fragment.backgroundLayout != null) {
                                CaptureTask.this.fragment.backgroundLayout.setBackgroundColor(0);
                            }
                            if (CaptureTask.this.fragment.indicatorImage != null) {
                                CaptureTask.this.fragment.indicatorImage.setVisibility(0);
                            }
                            // This is set as soon as the save has been scheduled, before the
                            // background save finishes.
                            CaptureTask.this.fragment.isCaptured = true;
                            CaptureTask.this.fragment.showProgress(false);
                        } catch (Throwable e) {
                            if (CaptureTask.this.fragment.indicatorImage != null) {
                                CaptureTask.this.fragment.indicatorImage.setVisibility(0);
                            }
                            CaptureTask.this.fragment.showProgress(false);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
