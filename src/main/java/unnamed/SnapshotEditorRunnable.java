/*
 * The posted pass puts all three sticker views into snapshot mode, draws the capture view into a
 * bitmap a quarter or an eighth of the page size, stores it on the editor and at the page's index
 * in the shared history list, then refreshes previews, loading state and toolbars. Any exception
 * ends in the same loading, history-button and toolbar refresh.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.ui.editor.fragment.EditorFragment;

import java.util.ArrayList;

/**
 * Posts a pass to the current looper that prepares the editor and renders the page
 * into a scaled-down preview bitmap.
 */
final public class SnapshotEditorRunnable implements Runnable {
    public final EditorFragment editor;

    public SnapshotEditorRunnable(EditorFragment pagePreviewLoader) {
        this.editor = pagePreviewLoader;
    }

    @Override
    public final void run() {
        // new Handler() binds to the calling thread's looper, so run() must be called on a thread
        // that has one.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                editor.resetEditorState();
                editor.hideSelectionBorders();
                editor.hideGuides();

                if (editor.backStickerView != null) {
                    editor.backStickerView.setSnapshotMode(true);
                }

                if (editor.stickerView != null) {
                    editor.stickerView.setSnapshotMode(true);
                }

                // Layers are refreshed after the back and main views enter snapshot mode and
                // before the front view does.
                editor.refreshLayers();

                if (editor.frontStickerView != null) {
                    editor.frontStickerView.setSnapshotMode(true);
                }

                try {
                    EditorFragment f = editor;
                    if (f.captureView != null) {
                        JsonListObj h = editor.pageJson;
                        // A missing page or a non-positive width or height ends the pass without
                        // drawing or clearing the loading state.
                        if (h == null || !(h.getWidth() > 0) || !(editor.pageJson.getHeight() > 0))
                            return;

                        View targetView = editor.captureView;
                        Canvas canvas = new Canvas();
                        // Large pages are rendered at a smaller scale
                        float imageSize =4;
                        if(editor.pageJson.getWidth() >2048 || editor.pageJson.getHeight() >2048)
                        {
                            // Strictly over 2048 on either side: 3000 x 2000 uses 8 and yields 375
                            // x 250, while 2048 x 2048 stays at 4 and yields 512 x 512.
                            imageSize =8;
                        }
                        float x = ((editor.pageJson.getWidth() / imageSize) *1);
                        float y = ((editor.pageJson.getHeight() / imageSize) *1);
                        int imageWidth2 = (int) x;
                        int imageHeight2 = (int) y;
                        // A page side smaller than the divisor truncates to 0, and createBitmap
                        // then throws, which the catch below handles.
                        Bitmap imageResult = Bitmap.createBitmap(imageWidth2,imageHeight2, Bitmap.Config.ARGB_8888);

                        editor.previewBitmap = imageResult;

                        canvas.setBitmap(editor.previewBitmap);
                        float x1 = (x /targetView.getWidth()) *1;
                        float y1 = (y /targetView.getHeight()) *1;

                        // Scales the view's pixels onto the bitmap: a 1080-wide view drawn into a
                        // 270-wide bitmap uses 0.25.
                        canvas.scale(x1,y1);
                        targetView.draw(canvas);

                        Bitmap bitmap = f.previewBitmap;
                        f.previewSaved = false;

                        if(f.pageJson!= null) {
                            ArrayList<Bitmap> bitmaps = BitmapHistory.getInstance().bitmaps;
                            if (bitmaps != null) {
                                // Inserts rather than replaces, shifting later entries; a page
                                // index past the list size throws into the catch.
                                bitmaps.add(f.pageIndex, bitmap);
                            }
                        }

                        if (f.pageHost != null) {
                            ((PageFragment) f.pageHost).refreshPagePreviews();
                        }

                        editor.setLoading(false);
                        if (editor.previewImageView != null) {
                            editor.previewImageView.setVisibility(View.VISIBLE);
                        }
                        f.previewSaved = true;
                        f.refreshHistoryButtons();
                        editor.refreshToolbar();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    editor.setLoading(false);
                    editor.refreshHistoryButtons();
                    editor.refreshToolbar();
                }
            }
        });
    }
}
