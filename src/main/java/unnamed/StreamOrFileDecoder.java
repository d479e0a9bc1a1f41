/*
 * Decoder with two modes chosen by kind: 0 wraps a File in a FileResource, and any other value
 * parses an InputStream as SVG and wraps the result. handles casts its input and then always
 * returns true, so an input of the wrong type fails there with ClassCastException instead of being
 * declined.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class StreamOrFileDecoder implements ResourceDecoder {
    public final int kind;

    public StreamOrFileDecoder(int i) {
        this.kind = i;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) {
        int i = this.kind;
        if (i == 0) {
            File file = (File) obj;
            return true;
        } else {
            InputStream inputStream = (InputStream) obj;
            return true;
        }
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0:
                return new FileResource((File) obj);
            default:
                InputStream inputStream = (InputStream) obj;
                try {
                    ElementType parser = new ElementType();
                    parser.enabled = true;
                    SvgDocument svgSoapDoc = parser.parse(inputStream);
                    SvgImage svgImage = new SvgImage(svgSoapDoc);
                    return new WrappedResource<>(svgImage);
                } catch (InvalidFormatException e) {
                    // Parse failures become an IOException, the checked type decode declares; the
                    // width and height arguments are never used.
                    throw new IOException("Cannot load SVG from stream", e);
                }
        }
    }

}
