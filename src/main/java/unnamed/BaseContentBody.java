package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The body of one part of a multipart form: its media type, optional file name and content.
 */
public abstract class BaseContentBody {
    public final MediaType mediaType;

    public BaseContentBody(MediaType mediaType) {
        MiscUtils.requireNonNull(mediaType, "Content type");
        this.mediaType = mediaType;
    }

    public abstract long getContentLength();

    public abstract String getFilename();

    public abstract String getTransferEncoding();

    public abstract void writeTo(ByteArrayOutputStream output) throws IOException;
}
