package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Collects named parts and builds a multipart/form-data body with its Content-Type header. Mode 2
 * writes part headers in UTF-8; other modes in US-ASCII. Without a boundary a random one is used.
 */
public final class MultipartBuilder {
    public int mode;
    public String boundary;
    public Charset charset;
    public final List<String> names = new ArrayList<>();
    public final List<BaseContentBody> bodies = new ArrayList<>();

    public MultipartBuilder addPart(String name, BaseContentBody body) {
        MiscUtils.requireNonNull(name, "Name");
        MiscUtils.requireNonNull(body, "Content body");
        this.names.add(name);
        this.bodies.add(body);
        return this;
    }

    public Built build() {
        String b = this.boundary != null ? this.boundary : UUID.randomUUID().toString().replace("-", "");
        MultipartForm form = new MultipartForm(b, this.mode == 2 ? Charset.forName("UTF-8") : Charset.forName("US-ASCII"));
        form.names.addAll(this.names);
        form.bodies.addAll(this.bodies);
        String type = "multipart/form-data; boundary=" + b + (this.charset != null ? "; charset=" + this.charset.name() : "");
        return new Built(form, new ContentHeader("Content-Type", type));
    }

    /**
     * A built form and its Content-Type header.
     */
    public static final class Built {
        public final MultipartForm form;
        public final ContentHeader contentType;

        public Built(MultipartForm form, ContentHeader contentType) {
            this.form = form;
            this.contentType = contentType;
        }
    }
}
