/*
 * Writes a DER set: tag 49, then the summed encoded sizes of its elements, then each element after
 * toDer().normalize(). encode fills cachedLength as a side effect, and encodedSize reads it
 * through getEncodedLength.
 */
package unnamed;

import java.io.IOException;

/**
 * An encoded set (tag 49) whose contents length is computed from its normalized
 * elements and cached after the first calculation.
 */
public final class DerSet extends Asn1SetBase {
    /**
     * A value of -1 means the length is not yet computed. Nothing here resets it, so it holds only
     * while elements stay the same.
     */
    public int cachedLength = -1;

    public DerSet() {
    }

    public DerSet(EncodableElement[] asn1Objects) {
        super(true, asn1Objects);
    }

    public final int getEncodedLength() {
        if (this.cachedLength < 0) {
            int sum = 0;
            int length = this.elements.length;
            for (int i = 0; i < length; i++) {
                sum += this.elements[i].toDer().normalize().encodedSize(true);
            }
            this.cachedLength = sum;
        }
        return this.cachedLength;
    }

    @Override
    public final void encode(EncodingOutputStream asn1OutputStream, boolean encodeTag) throws IOException {
        asn1OutputStream.writeTag(49, encodeTag);
        DerSubStream derStream = asn1OutputStream.getDerSubStream();

        int size = this.elements.length;
        int cachedLength = this.cachedLength;
        int i = 0;
        // With no cached length and at most 16 elements, each element is normalized once and
        // reused for both size and output. Otherwise each element is normalized again while
        // writing.
        if (cachedLength < 0 && size <= 16) {
            // Normalize each element once and reuse it for both the length and the output
            EncodedPrimitive[] primitives = new EncodedPrimitive[size];
            int totalLength = 0;
            for (int j = 0; j < size; j++) {
                totalLength += (primitives[j] = this.elements[j].toDer().normalize()).encodedSize(true);
            }
            this.cachedLength = totalLength;
            // DER writes the length before the contents, so all sizes are summed before any
            // element is written.
            asn1OutputStream.writeLength(totalLength);
            for (; i < size; i++) {
                primitives[i].encode(derStream, true);
            }
        } else {
            asn1OutputStream.writeLength(getEncodedLength());
            for (; i < size; i++) {
                this.elements[i].toDer().normalize().encode(derStream, true);
            }
        }
    }


    @Override
    public final int encodedSize(boolean encodeTag){
        // Passes the contents length and the encodeTag flag to EncodingOutputStream.encodedLength.
        return EncodingOutputStream.encodedLength(getEncodedLength(), encodeTag);
    }

    @Override
    public final EncodedPrimitive normalize() {
        // A constructed set returns itself. Otherwise the base class normalization applies.
        if (this.constructed) {
            return this;
        }
        return super.normalize();
    }

    @Override
    public final EncodedPrimitive self() {
        return this;
    }
}
