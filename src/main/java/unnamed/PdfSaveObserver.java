/*
 * Observer whose only effect comes at completion: it writes the held PdfDocument through the
 * editor fragment's callback, choosing between two page writers. Subscription and errors are
 * accepted without action, and onNext only casts its item to Boolean.
 */
package unnamed;

import android.graphics.pdf.PdfDocument;

import com.ui.editor.fragment.EditorFragment;

public final class PdfSaveObserver implements Observer {
    public final EditorFragment editorFragment;
    public final PdfDocument pdfDocument;

    public PdfSaveObserver(EditorFragment fragment, PdfDocument document) {
        this.editorFragment = fragment;
        this.pdfDocument = document;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(Object obj) {
        Boolean bool = (Boolean) obj;
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onComplete() {
        PdfDocument document = this.pdfDocument;
        // A null document or a null callback ends the call without writing.
        if (document != null) {
            EditorCallback cb = this.editorFragment.callback;
            if (cb != null) {
                // The callback must be an EditorFragment, or this cast throws ClassCastException.
                unnamed.EditorFragment fragment = (unnamed.EditorFragment) cb;
                // Exactly 1 selects writePdfPage; any other value takes writePdfPageAlt.
                if (fragment.highQualityValue == 1) {
                    fragment.writePdfPage(document);
                            return;
                }
                fragment.writePdfPageAlt(document);
            }
        }
    }
}
