package unnamed;

/**
 * One header: a name and its value.
 */
public final class ContentHeader {
    public final String name;
    public final String value;

    public ContentHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
