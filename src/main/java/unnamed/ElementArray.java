/*
 * Encodes a sequence of ASN.1 elements under tag 48, the universal constructed SEQUENCE tag, with
 * its content length written first. That length is the sum of each element's full encoding. It is
 * cached in cachedSize after the first measurement, whether getSerializedSize or encode takes it.
 */
package unnamed;

import java.io.IOException;

public final class ElementArray extends ASN1Sequence {
    /**
     * -1 means not yet measured; nothing in this class resets it once it is set.
     */
    public int cachedSize;

    public ElementArray() {
        this.cachedSize = -1;
    }

    public ElementArray(ElementVector elements) {
        super(elements);
        this.cachedSize = -1;
    }

    public ElementArray(boolean convert, ASN1Object[] elements) {
        super(convert, elements);
        this.cachedSize = -1;
    }

    public final int getSerializedSize() {
        if (this.cachedSize < 0) {
            int length = 0;
            for (ASN1Object asn1Object : this.elements) {
                // encodedLength(true) counts each element's own tag and length bytes as well as
                // its content.
                length += asn1Object.toASN1Object().toASN1Primitive().encodedLength(true);
            }
            this.cachedSize = length;
        }
        return this.cachedSize;
    }

    @Override
    public final void encode(ASN1OutputStream output, boolean shouldWriteTag) throws IOException {
        output.writeTag(48, shouldWriteTag);
        ObjectWriter w = output.getObjectWriter();
        int count = this.elements.length;
        // Once measured, the cached length is reused and the elements are converted only for
        // writing. Above 16 elements, the size is measured in a separate pass instead of holding
        // every converted element in an array.
        if (this.cachedSize >= 0 || count > 16) {
            output.writeLength(getSerializedSize());
            for (int i = 0; i < count; i++) {
                w.writePrimitive(this.elements[i].toASN1Object());
            }
            return;
        }
        // Small, not yet measured: convert each element once, reuse it for both length and output
        ASN1Primitive[] copy = new ASN1Primitive[count];
        int totalSize = 0;
        for (int i2 = 0; i2 < count; i2++) {
            ASN1Primitive asn1Object = this.elements[i2].toASN1Object().toASN1Primitive();
            copy[i2] = asn1Object;
            totalSize += asn1Object.encodedLength(true);
        }
        this.cachedSize = totalSize;
        output.writeLength(totalSize);
        for (int i3 = 0; i3 < count; i3++) {
            w.writePrimitive(copy[i3]);
        }
    }

    @Override
    public final int encodedLength(boolean shouldWriteTag) {
        // Adds the tag and length bytes to the content size from getSerializedSize.
        return ASN1OutputStream.lengthOf(getSerializedSize(), shouldWriteTag);
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        return this;
    }
}
