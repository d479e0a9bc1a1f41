/*
 * Holds one part's body and content type; name and body are null-checked, but contentType is not.
 */
package unnamed;

public final class ContentPart {
    public final EntityBody body;
    public final ContentType contentType;

    public ContentPart(String name, EntityBody body, ContentType contentType) {
        MiscUtils.requireNonNull(name, "Name");
        MiscUtils.requireNonNull(body, "Body");
        this.body = body;
        this.contentType = contentType;
    }
}
