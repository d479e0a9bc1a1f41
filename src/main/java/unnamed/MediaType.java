package unnamed;

import java.nio.charset.Charset;

/**
 * A part's MIME type with an optional charset, as written in its Content-Type header.
 */
public final class MediaType {
    public static final MediaType APPLICATION_JSON = new MediaType("application/json", Charset.forName("UTF-8"));

    public final String mimeType;
    public final Charset charset;

    public MediaType(String mimeType, Charset charset) {
        this.mimeType = mimeType;
        this.charset = charset;
    }

    public static MediaType create(String mimeType) {
        return new MediaType(mimeType, null);
    }

    @Override
    public String toString() {
        return this.charset == null ? this.mimeType : this.mimeType + "; charset=" + this.charset.name();
    }
}
