/*
 * Writes encodable elements by converting each one to a primitive in definite form and encoding it
 * with the flag true. Single values, element arrays and primitive arrays all go through that one
 * path. reset returns this writer unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class MessageWriter extends ObjectWriter {
    public MessageWriter(OutputStream outputStream) {
        super(outputStream);
    }

    @Override
    public final MessageWriter reset() {
        return this;
    }

    @Override
    public final void writeElements(EncodableElement[] elements) throws IOException {
        // Elements are written in array order, one encode call each; an empty array writes
        // nothing.
        for (EncodableElement element : elements) {
            PrimitiveElement primitive = element.toPrimitive().toDefiniteForm();
            primitive.encode(this, true);
        }
    }

    @Override
    public final void writeValue(PrimitiveElement primitive) throws IOException {
        primitive = primitive.toDefiniteForm();
        primitive.encode(this, true);
    }

    @Override
    public final void writeValues(PrimitiveElement[] primitives) throws IOException {
        for (PrimitiveElement primitive : primitives) {
            PrimitiveElement converted = primitive.toDefiniteForm();
            converted.encode(this, true);
        }
    }
}
