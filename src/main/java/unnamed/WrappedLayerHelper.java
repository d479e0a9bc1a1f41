/*
 * A final WrappedLayer built from a PdfDictionary, which it passes straight to the parent
 * constructor.
 */
package unnamed;

public final class WrappedLayerHelper extends WrappedLayer
{
    public WrappedLayerHelper(final PdfDictionary pdfDictionary) {
        super(pdfDictionary);
    }
}
