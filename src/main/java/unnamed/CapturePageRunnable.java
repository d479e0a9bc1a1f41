package unnamed;

import android.graphics.Bitmap;

import com.ui.editor.fragment.EditorPageFragment;

import java.util.ArrayList;

/**
 * Draws one page into the shared page bitmaps at the page's snapshot index, turns editing back
 * on, then lets the editor go on to the next page's preview.
 */
public final class CapturePageRunnable implements Runnable {
    public final EditorPageFragment page;

    public CapturePageRunnable(EditorPageFragment page) {
        this.page = page;
    }

    @Override
    public final void run() {
        if (page.cardPreview != null && page.isAdded()) {
            Bitmap bitmap = page.renderPage();
            ArrayList<Bitmap> bitmaps = BitmapHistory.getInstance().bitmaps;
            int index = Math.max(0, Math.min(page.snapshotIndex, bitmaps.size()));
            bitmaps.add(index, bitmap);
        }
        page.isEditing = true;
        if (page.host instanceof EditorFragment) {
            ((EditorFragment) page.host).preparePagePreviews();
        }
    }
}
