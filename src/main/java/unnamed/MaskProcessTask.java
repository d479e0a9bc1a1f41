/*
 * Applies the selected drawable sticker's mask: copies the mask bitmap, applies it on the calling
 * thread while a progress dialog shows, then hands the result to a task that runs on a background
 * scheduler and delivers to a consumer on the holder's scheduler.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bg.brochuremaker.R;
import com.ui.editor.fragment.EditorFragment;

final public class MaskProcessTask implements Runnable {
    public final EditorFragment editor;

    public MaskProcessTask(EditorFragment editorFragment) {
        this.editor = editorFragment;
    }

    @Override
    final public void run() {
        try {
            if (editor.stickerView != null && editor.stickerView.getCurrentSticker() != null && editor.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                Bitmap drawable = editor.stickerView.getCurrentSticker().getMaskBitmap();
                if (drawable != null) {
                    // A mutable ARGB_8888 copy, so the sticker's own mask bitmap is not the one
                    // passed on.
                    Bitmap resource = drawable.copy(Bitmap.Config.ARGB_8888, true);
                    editor.showProgressDialog(editor.getString(R.string.please_wait));
                    Bitmap finalBitmap1 = editor.stickerView.applyMask(resource);
                    TaskCallable callable = new TaskCallable(3, editor, finalBitmap1);
                    new CallableObservable<>(callable).subscribeOn(SharedInstances.backgroundScheduler).observeOn(SchedulerHolder.getScheduler()).subscribe(new MaskResultConsumer(editor));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
