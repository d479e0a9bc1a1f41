/*
 * RequestProvider whose provide call returns the PdfArray it was built with, unchanged.
 */
package unnamed;

public final class RequestWrapper implements RequestProvider {
    public final PdfArray delegate;

    public RequestWrapper(PdfArray array) {
        this.delegate = array;
    }

    @Override
    public final NumberBase provide() {
        return this.delegate;
    }
}
