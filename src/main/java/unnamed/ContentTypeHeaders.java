/*
 * Pairs a request with a single Content-Type header entry built from the content type's string
 * form.
 */
package unnamed;

public final class ContentTypeHeaders implements Body
{
    public final Object request ;
    public final Object header ;

    public ContentTypeHeaders(Request2 request, ContentType type) {
        this.request = request;
        this.header = new HeaderEntry("Content-Type", type.toString());
    }
}
