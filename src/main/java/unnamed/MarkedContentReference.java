package unnamed;

/**
 * Marked-content reference dictionary, identified by its marked-content identifier.
 */
public class MarkedContentReference implements RequestProvider {
    public static final String TYPE = "MCR";

    private final PdfDictionary dictionary;

    /**
     * A new reference starts with only its Type entry set to MCR; MCID and parent must be set
     * separately.
     */
    public MarkedContentReference() {
        dictionary = new PdfDictionary();
        dictionary.putName(PdfName.TYPE, TYPE);
    }

    public MarkedContentReference(PdfDictionary dictionary) {
        // Wraps the given dictionary as is, without adding a Type entry.
        this.dictionary = dictionary;
    }

    @Override
    public PdfDictionary getDictionary() {
        return dictionary;
    }

    /**
     * Get marked-content identification.
     *
     * @return marked-content identification
     */
    public int getMCID() {
        return getDictionary().getInt(PdfName.MCID);
    }

    /**
     * Get parent element.
     *
     * @return parent element, or null if none is set
     */
    public StructureElement getParentElement() {
        // A Parent entry that is not a dictionary throws ClassCastException here; a missing entry
        // yields null.
        PdfDictionary parent = (PdfDictionary) getDictionary().get(PdfName.PARENT);
        if (parent != null) {
            return new StructureElement(parent);
        }
        return null;
    }

    /**
     * Set marked-content identification.
     *
     * @param mcid marked-content identification
     */
    public void setMCID(int mcid) {
        getDictionary().putInt(PdfName.MCID, mcid);
    }

    /**
     * Set parent element.
     *
     * @param parentElement parent element
     */
    public void setParentElement(StructureElement parentElement) {
        // The element itself is stored under the Parent key.
        getDictionary().putObject(PdfName.PARENT, parentElement);
    }

    @Override
    public String toString() {
        // Only the MCID is shown, not the parent.
        return new StringBuilder().append("mcid=").append(getMCID()).toString();
    }
}
