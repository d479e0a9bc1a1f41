/*
 * Tagged value that encodes its inner object in BER style. When explicit, the inner encoding keeps
 * its own tag and sits inside an indefinite-length frame; otherwise it is written in place without
 * its own identifier. writeTo and computeSize must follow the same layout so that the computed
 * size matches the bytes written.
 */
package unnamed;

import java.io.IOException;

public final class LengthDelimitedField extends TaggedValue {
    public LengthDelimitedField(final int n, int n2, int n3, final Encodable encodable) {
        super(n, n2, n3, encodable);
    }

    public LengthDelimitedField(final EncodableVector vector) {
        super(false, 0, vector);
    }

    public LengthDelimitedField(final Encodable encodable) {
        super(true, 0, encodable);
    }

    @Override
    public final SequenceValue wrap(final Primitive primitive) {
        return new IndefiniteSequence(primitive);
    }

    @Override
    public final void writeTo(final EncoderStream stream, final boolean b) throws IOException {
        // b decides whether this field's own identifier is written, and computeSize takes the same
        // flag.
        final Primitive d2 = this.obj.toPrimitive();
        final boolean b2 = this.isExplicit();
        if (b) {
            final int n = this.tagClass;
            // 0x20 marks a constructed encoding
            stream.writeIdentifier(b2 || d2.hasValue() ? n | 0x20 : n, this.tagNo);
        }
        if (b2) {
            // indefinite length, closed by two zero octets
            stream.write(128);
            d2.writeTo(stream, true);
            stream.write(0);
            stream.write(0);
        }
        else {
            d2.writeTo(stream, false);
        }
    }

    @Override
    public final boolean hasValue() {
        return this.isExplicit() || this.obj.toPrimitive().hasValue();
    }

    @Override
    public final int computeSize(final boolean b) {
        final Primitive primitive = this.obj.toPrimitive();
        final boolean b2 = this.isExplicit();
        int size = primitive.computeSize(b2);
        // Adds the one 0x80 length octet plus the two closing zero octets that writeTo emits.
        if (b2) {
            size += 3;
        }
        int n;
        if (b) {
            int tagNo = this.tagNo;
            // For example, with tagNo 200, n starts at 2; 200>>>7 is 1, so n becomes 3, and the
            // next shift gives 0, which ends the loop. Tags below 31 fit in the single identifier
            // octet.
            if (tagNo >= 31) {
                // high tag numbers take one extra octet per 7 bits
                n = 2;
                while ((tagNo >>>= 7) != 0) {
                    ++n;
                }
            }
            else {
                n = 1;
            }
        }
        else {
            n = 0;
        }
        return size + n;
    }
}
