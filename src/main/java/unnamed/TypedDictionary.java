/*
 * Wraps a PDF dictionary, throwing IllegalArgumentException for any dictionary whose TYPE entry is
 * not EXPECTED_TYPE.
 */
package unnamed;

public final class TypedDictionary extends PdfObjectWrapper {
    public TypedDictionary(PdfDictionary dictionary) {
        super(dictionary);
        if (!dictionary.getDirectObject(PdfName.TYPE).equals(PdfName.EXPECTED_TYPE)) {
            throw new IllegalArgumentException("Provided dictionary is not of type '" + PdfName.EXPECTED_TYPE + "'");
        }
    }
}
