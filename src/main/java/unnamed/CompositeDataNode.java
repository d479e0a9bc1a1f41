/*
 * Encodes an ordered group of child elements as a SEQUENCE. writeTo emits the tag, then the total
 * content length, then each child converted with toPrimitive().asCompound() and written with its
 * own tag. The content length is computed once and kept in cachedSize, which getEncodedSize,
 * encodedSize and writeTo then reuse.
 */
package unnamed;

import java.io.IOException;

public final class CompositeDataNode extends ASN1Helper {
    public static final int ZERO;
    /**
     * -1 means the content length has not been computed yet. Any value of 0 or more is reused as
     * is on every later call.
     */
    public int cachedSize = -1;

    static {
        ZERO = 0;
    }

    public CompositeDataNode() {
    }

    public CompositeDataNode(EncodableElement element) {
        super(element);
    }

    public CompositeDataNode(ExtensionBuilder extensionBuilder) {
        super(extensionBuilder);
    }

    public CompositeDataNode(EncodableElement[] elements) {
        super(elements);
    }

    public CompositeDataNode(EncodableElement[] elements, int flags) {
        super(elements, 0);
    }

    @Override
    public final BitStringElement newIterator() {
        return new FlatBitString(BitStrings.flatten(getBitStrings()), false);
    }

    @Override
    public final OctetStringElement newReader() {
        return new FlatOctetString(OctetStrings.flatten(getOctetStrings()));
    }

    @Override
    public final SetElement newWriter() {
        return new ElementArray(false, this.elements);
    }

    public final int getEncodedSize() {
        // Sums each child's full encoding, including its tag and length, and stores the total the
        // first time it is needed.
        if (this.cachedSize < 0) {
            int total = 0;
            for (int i = 0; i < this.elements.length; i++) {
                total += this.elements[i].toPrimitive().asCompound().encodedSize(true);
            }
            this.cachedSize = total;
        }
        return this.cachedSize;
    }

    @Override
    public final void writeTo(EncodingOutput output, boolean withTag) throws IOException {
        // 48 (0x30) is the constructed SEQUENCE tag
        output.writeTag(48, withTag);
        MessageWriter subStream = output.subStream();
        int length = this.elements.length;
        // When the size is already cached, or there are more than 16 children, the length comes
        // from getEncodedSize and each child is converted again while it is written.
        if (this.cachedSize >= 0 || length > 16) {
            output.writeLength(getEncodedSize());
            for (int i = 0; i < length; i++) {
                this.elements[i].toPrimitive().asCompound().writeTo(subStream, true);
            }
            return;
        }
        // Otherwise each child is converted once, kept in this array for writing, and its size is
        // added to the total, which also fills the cache. For example, three children of 3, 5 and
        // 2 bytes give a written length of 10.
        PrimitiveElement[] primitives = new PrimitiveElement[length];
        int total = 0;
        for (int i = 0; i < length; i++) {
            PrimitiveElement primitive = this.elements[i].toPrimitive().asCompound();
            primitives[i] = primitive;
            total += primitive.encodedSize(true);
        }
        this.cachedSize = total;
        output.writeLength(total);
        for (PrimitiveElement primitive : primitives) {
            primitive.writeTo(subStream, true);
        }
    }

    @Override
    public final int encodedSize(boolean withTag) {
        // Adds the header bytes for the content length, with or without the tag, to give the size
        // of the whole encoding.
        return EncodingOutput.lengthOf(getEncodedSize(), withTag);
    }

    @Override
    public final PrimitiveElement asCompound() {
        return this;
    }

    @Override
    public final PrimitiveElement asCompoundMutable() {
        return this;
    }
}
