package unnamed;

public final class TagPair {
    public final String tag;
    public final String value;

    public TagPair(String tag, String value) {
        r21.e(tag, "tag");
        this.tag = tag;
        // Only tag goes through the check; value is stored as given.
        this.value = value;
    }
}
