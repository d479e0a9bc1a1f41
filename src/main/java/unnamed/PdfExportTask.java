/*
 * Draws the page fragment's card preview into a bitmap and, when a PdfDocument is given, adds one
 * page to it, then passes both to savePdfPage. run posts the work to a new Handler, so the export
 * happens later on the calling thread's Looper. Before drawing, the posted block clears the
 * selection and switches up to three sticker views into export mode. Page sizes come from the
 * current JSON item's pixel size, converted to PDF points. Any throwable shows the preview image
 * again and clears the export flag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.ui.editor.fragment.EditorPageFragment;
import com.ui.view.sticker.StickerView;

public final class PdfExportTask implements Runnable
{
    /**
     * Fragment whose views are drawn and whose pdfBitmap field is set.
     */
    public final EditorPageFragment fragment;
    public final PdfDocument pdfDocument;
    /**
     * Used both as the PDF page number and as the page argument passed to savePdfPage.
     */
    public final int pageNumber;

    public PdfExportTask(EditorPageFragment fragment, PdfDocument pdfDocument, int pageNumber) {
        this.fragment = fragment;
        this.pdfDocument = pdfDocument;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void run() {
        // Handler() binds to the calling thread's Looper, so run must be called on a thread that
        // has one.
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                try {
                    PdfExportTask.this.fragment.clearSelection();
                    // Sticker references may be null, and only the views that are present are
                    // switched into export mode.
                    StickerView firstSticker = PdfExportTask.this.fragment.backgroundStickerView;
                    if (firstSticker != null) {
                        firstSticker.setExportMode(true);
                    }
                    StickerView secondSticker = PdfExportTask.this.fragment.stickerView;
                    if (secondSticker != null) {
                        secondSticker.setExportMode(true);
                    }
                    PdfExportTask.this.fragment.refreshLayers();
                    StickerView thirdSticker = PdfExportTask.this.fragment.imageStickerView;
                    if (thirdSticker != null) {
                        thirdSticker.setExportMode(true);
                    }
                    if (PdfExportTask.this.fragment.cardPreview != null) {
                        JsonListObj jsonObj = PdfExportTask.this.fragment.currentJsonItem;
                        if (jsonObj != null) {
                            // Both dimensions must be positive; otherwise nothing is drawn and the
                            // block simply ends.
                            if (jsonObj.getWidth() > 0.0f && PdfExportTask.this.fragment.currentJsonItem.getHeight() > 0.0f) {
                                View view = PdfExportTask.this.fragment.cardPreview;
                                Canvas canvas = new Canvas();
                                EditorPageFragment editor = PdfExportTask.this.fragment;
                                // The bitmap is sized in image pixels, with fractional sizes
                                // truncated by the int cast.
                                editor.pdfBitmap = Bitmap.createBitmap((int) editor.currentJsonItem.getWidth(), (int) PdfExportTask.this.fragment.currentJsonItem.getHeight(), Bitmap.Config.ARGB_8888);
                                canvas.setBitmap(PdfExportTask.this.fragment.pdfBitmap);
                                // Scales view coordinates to image pixels. A 1240-wide view with a
                                // 2480 image width gives 2.0.
                                canvas.scale(((float) PdfExportTask.this.fragment.currentJsonItem.getWidth()) / ((float) view.getWidth()), ((float) PdfExportTask.this.fragment.currentJsonItem.getHeight()) / ((float) view.getHeight()));
                                view.draw(canvas);
                                PdfExportTask task = PdfExportTask.this;
                                // Without a document only the bitmap is drawn, and no page is
                                // added or saved.
                                if (task.pdfDocument != null) {
                                    // Page size in PDF points: pixels at 300 dpi scaled to 72 points per inch
                                    float width = ((float) task.fragment.currentJsonItem.getWidth()) / ((float) 300) * 72.0f;
                                    // Example: 2480 px / 300 * 72 = 595.2, which the int casts
                                    // below truncate to 595 points.
                                    float height = ((float) PdfExportTask.this.fragment.currentJsonItem.getHeight()) / ((float) 300) * 72.0f;
                                    // 1073741824 is MeasureSpec.EXACTLY, which forces the measured
                                    // width to the page width; a height spec of 0 is UNSPECIFIED.
                                    view.measure(View.MeasureSpec.makeMeasureSpec((int) width, 1073741824), 0);
                                    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder((int) width, (int) height, PdfExportTask.this.pageNumber).create();
                                    PdfDocument.Page startPage = PdfExportTask.this.pdfDocument.startPage(pageInfo);
                                    // When startPage returns null, no page is drawn, but
                                    // savePdfPage is still called.
                                    if (startPage != null) {
                                        Canvas canvas2 = startPage.getCanvas();
                                        Paint paint = new Paint();
                                        // Fills the page with white first, so transparent parts of
                                        // the view print as white.
                                        paint.setColor(Color.parseColor("#ffffff"));
                                        canvas2.drawPaint(paint);
                                        // Maps view pixels to page points. A 1240-wide view on a
                                        // 595-point page gives about 0.48.
                                        float width2 = width / ((float) view.getWidth());
                                        float height2 = height / ((float) view.getHeight());
                                        Matrix matrix = new Matrix();
                                        matrix.setScale(width2, height2, 0.0f, 0.0f);
                                        canvas2.setMatrix(matrix);
                                        view.draw(canvas2);
                                        // A PdfDocument allows only one open page at a time, so
                                        // the page must be finished before another is started.
                                        PdfExportTask.this.pdfDocument.finishPage(startPage);
                                        // Invalidating and re-laying out the view recovers from
                                        // the measure call above, which changed its size.
                                        view.invalidate();
                                        view.requestLayout();
                                    }
                                    PdfExportTask task2 = PdfExportTask.this;
                                    EditorPageFragment.savePdfPage(task2.fragment, task2.fragment.pdfBitmap, task2.pdfDocument, task2.pageNumber);
                                    PdfExportTask.this.fragment.setExportInProgress(false);
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    ImageView imageView = PdfExportTask.this.fragment.previewImage;
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    PdfExportTask.this.fragment.setExportInProgress(false);
                    e.printStackTrace();
                }
            }
        });
    }
}
