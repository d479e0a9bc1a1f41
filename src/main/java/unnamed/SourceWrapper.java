/*
 * Holds a PdfDictionary and returns it as the NumberBase that RequestProvider asks for.
 */
package unnamed;

public final class SourceWrapper implements RequestProvider {
    public final PdfDictionary source;

    public SourceWrapper(PdfDictionary source) {
        this.source = source;
    }

    @Override
    public final NumberBase getSource() {
        return this.source;
    }
}
