/*
 * Encodes the text once, in the constructor, so getContentLength and writeTo both work from the
 * same bytes and the reported length always equals what is written.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * A text part, encoded in its media type's charset (US-ASCII when it names none).
 */
public final class StringPart extends BaseContentBody {
    public final byte[] content;

    public StringPart(String text, MediaType mediaType) {
        super(mediaType);
        MiscUtils.requireNonNull(text, "Text");
        // Characters the charset cannot represent become a replacement byte, e.g. "é" under the
        // US-ASCII default is written as one '?' byte.
        this.content = text.getBytes(mediaType.charset != null ? mediaType.charset : Charset.forName("US-ASCII"));
    }

    @Override
    public long getContentLength() {
        return this.content.length;
    }

    @Override
    public String getFilename() {
        return null;
    }

    @Override
    public String getTransferEncoding() {
        return "8bit";
    }

    @Override
    public void writeTo(ByteArrayOutputStream output) throws IOException {
        output.write(this.content);
    }
}
