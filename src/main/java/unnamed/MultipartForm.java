package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data body: each part is written after a boundary line with its
 * Content-Disposition and Content-Type headers, and a closing boundary ends the form.
 */
public final class MultipartForm {
    public final String boundary;
    public final Charset headerCharset;
    public final List<String> names = new ArrayList<>();
    public final List<BaseContentBody> bodies = new ArrayList<>();

    public MultipartForm(String boundary, Charset headerCharset) {
        this.boundary = boundary;
        this.headerCharset = headerCharset;
    }

    /**
     * Writes the whole form; with writeContent false the part bodies are left out.
     */
    public void writeTo(ByteArrayOutputStream out, boolean writeContent) throws IOException {
        for (int i = 0; i < this.bodies.size(); i++) {
            BaseContentBody body = this.bodies.get(i);
            StringBuilder head = new StringBuilder("--").append(this.boundary).append("\r\n");
            head.append("Content-Disposition: form-data; name=\"").append(this.names.get(i)).append('"');
            if (body.getFilename() != null) {
                head.append("; filename=\"").append(body.getFilename()).append('"');
            }
            head.append("\r\nContent-Type: ").append(body.mediaType).append("\r\n\r\n");
            out.write(head.toString().getBytes(this.headerCharset));
            if (writeContent) {
                body.writeTo(out);
            }
            out.write("\r\n".getBytes(this.headerCharset));
        }
        out.write(("--" + this.boundary + "--\r\n").getBytes(this.headerCharset));
    }
}
