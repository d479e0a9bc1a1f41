package unnamed;

import android.graphics.pdf.PdfDocument;
import android.net.Uri;

import com.karumi.dexter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

public final class PdfSaveObserver2 implements Observer<Boolean>
{
    public final PdfDocument document;
    public final com.ui.editor.fragment.EditorFragment activity;

    public PdfSaveObserver2(final com.ui.editor.fragment.EditorFragment activity, final PdfDocument document) {
        this.activity = activity;
        this.document = document;
    }
    
    /**
     * Emitted values are ignored; completion alone triggers the save.
     */
    @Override
    public final void onNext(final Boolean aBoolean) {
    }
    
    /**
     * Errors are ignored: nothing is saved and the progress bar is left as it is.
     */
    @Override
    public final void onError(final Throwable t) {
    }
    
    /**
     * Writes the PDF to the output path, then reloads it to set its document information and
     * hands it to the first editor page.
     */
    @Override
    public final void onComplete() {
        final String outputPath = this.activity.outputPath;
        // A null or empty output path skips saving and reloading entirely, and no callback is
        // told.
        if (outputPath != null && !outputPath.isEmpty()) {
            int state = com.ui.editor.fragment.EditorFragment.exportState;
            final String path = this.activity.outputPath;
            if (this.activity.template != null) {
                this.activity.template.getSampleImg();
            }
            final EditorTemplate template = this.activity.template;
            if (template != null && template.getSampleImg() != null && !this.activity.template.getSampleImg().isEmpty()) {
                this.activity.template.getSampleImg();
            }
            try {
                // A null document skips the write, but the reload below still runs against
                // whatever file already sits at outputPath.
                if (this.document != null) {
                    if (this.activity.outputPath.startsWith("content://")) {
                        // try-with-resources closes the output stream right after writeTo, before
                        // the document itself is closed below.
                        try (OutputStream output = this.activity.baseActivity.getContentResolver().openOutputStream(Uri.parse(this.activity.outputPath))) {
                            this.document.writeTo(output);
                        }
                    }
                    else {
                        final File file = new File(this.activity.outputPath);
                        try (OutputStream output = new FileOutputStream(file)) {
                            this.document.writeTo(output);
                        }
                    }
                }
            }
            catch (IOException ex) {
                // A write failure closes the document, hides the host's progress bar if a callback
                // is set, and returns before any reload.
                ex.printStackTrace();
                if (this.document != null) {
                    this.document.close();
                }
                final EditorCallback failedCallback = this.activity.editorCallback;
                if (failedCallback != null) {
                    ((EditorHostFragment) failedCallback).hideProgressBar_();
                }
                return;
            }
            // The in-memory document is closed after a successful write; the reload below reads
            // the bytes back from the saved file.
            final PdfDocument document = this.document;
            if (document != null) {
                document.close();
            }
            final com.ui.editor.fragment.EditorFragment fragment = this.activity;
            final EditorCallback callback = fragment.editorCallback;
            if (callback != null) {
                final String savedPath = fragment.outputPath;
                final float width = fragment.canvasView.getWidth();
                final float height = this.activity.canvasView.getHeight();
                // The callback is cast to EditorHostFragment, so any other EditorCallback
                // implementation throws ClassCastException here.
                final EditorHostFragment host = (EditorHostFragment) callback;
                if (savedPath != null) {
                    // The reload needs a non-empty path, a valid and attached host, and a canvas
                    // with positive width and height. The width and height are used only in this
                    // check. If any condition fails, control falls through to hiding the progress
                    // bar below.
                    if (!savedPath.isEmpty() && ActivityUtils.isActivityValid(host.baseActivity) && host.isAdded() && width > 0.0f && height > 0.0f) {
                        try {
                            PdfDocument2 load;
                            if (savedPath.startsWith("content://")) {
                                load = PdfDocument2.load(host.baseActivity.getContentResolver().openInputStream(Uri.parse(savedPath)));
                            }
                            else {
                                load = PdfDocument2.load(new File(savedPath));
                            }
                            // With no information object, one is built from the trailer's Info
                            // dictionary. That dictionary is created and attached to the trailer
                            // if absent, so the setters below always have a dictionary to write
                            // to.
                            if (load.information == null) {
                                final PdfDictionary trailer = load.cosDocument.trailer;
                                final PdfName infoName = PdfName.INFO;
                                PdfDictionary infoDictionary = trailer.getDictionary(infoName);
                                if (infoDictionary == null) {
                                    infoDictionary = new PdfDictionary();
                                    trailer.setItem(infoDictionary, infoName);
                                }
                                load.information = new DocumentInformation(infoDictionary);
                            }
                            final DocumentInformation info = load.information;
                            // Creator and producer are both set to the app_name string resource.
                            final String creator = host.getString(R.string.app_name);
                            info.dictionary.setString(PdfName.CREATOR, creator);
                            final String producer = host.getString(R.string.app_name);
                            info.dictionary.setString(PdfName.PRODUCER, producer);
                            final String tag = FileNameUtils.TAG;
                            // title is the file name without its extension
                            final String title = new File(savedPath).getName().replaceFirst("[.][^.]+$", "");
                            info.dictionary.setString(PdfName.TITLE, title);
                            final Calendar instance = Calendar.getInstance();
                            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Setting
                            // them to their own current values leaves the time of day unchanged,
                            // so creation and modification dates both record the current moment.
                            instance.set(instance.get(1), instance.get(2), instance.get(5));
                            info.dictionary.setDate(PdfName.CREATION_DATE, instance);
                            info.dictionary.setDate(PdfName.MOD_DATE, instance);
                            // A missing catalog is built from the trailer's Root entry when that
                            // entry is a dictionary; otherwise a fresh catalog is created.
                            if (load.catalog == null) {
                                final PdfObject root = load.cosDocument.trailer.getDictionaryObject(PdfName.ROOT);
                                if (root instanceof PdfDictionary) {
                                    load.catalog = new PdfCatalog(load, (PdfDictionary) root);
                                }
                                else {
                                    load.catalog = new PdfCatalog(load);
                                }
                            }
                            if (load.catalog != null) {
                                final EditorHostFragment.EditorPagerAdapter pagerAdapter = host.pagerAdapter;
                                // Handing over needs a pager adapter holding at least one page.
                                if (pagerAdapter != null && pagerAdapter.getItemCount() > 0) {
                                    host.pagerAdapter.getItemCount();
                                    ((com.ui.editor.fragment.EditorFragment) host.pagerAdapter.getFragment(0)).onPdfDocumentLoaded(load);
                                    return;
                                }
                            }
                            // With no pager page to receive it, the reloaded document is closed
                            // and the progress bar hidden.
                            load.close();
                            host.hideProgressBar_();
                            return;
                        }
                        catch (Throwable t) {
                            // Any throwable while loading or filling in the reloaded PDF,
                            // including Errors, ends the method after hiding the progress bar.
                            host.hideProgressBar_();
                            t.printStackTrace();
                            return;
                        }
                    }
                }
                // Reached when the saved path is null or any reload condition above fails.
                host.hideProgressBar_();
            }
        }
        else {
            int state = com.ui.editor.fragment.EditorFragment.exportState;
        }
    }
    
    @Override
    public final void onSubscribe(final Disposable disposable) {
    }
}
