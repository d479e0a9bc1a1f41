/*
 * ASN.1 sequence variant whose encoding writes its elements under tag 49, and whose length adds
 * each element's tagged primitive length to a fixed header of 3, or 4 with the tag.
 */
package unnamed;

import java.io.IOException;

public final class ExtensionSequence2 extends ASN1Sequence {

    public ExtensionSequence2() {}

    public ExtensionSequence2(final ExtensionBuilder builder) {
        super(builder);
    }

    public ExtensionSequence2(final ASN1Object[] array) {
        super(false, array);
    }

    @Override
    public final void encode(final EncodingStream out, final boolean withTag) throws IOException {
        out.writeEncoding(withTag, 49, elements);
    }

    @Override
    public final int encodedLength(final boolean withTag) {
        int length = 3;
        if (withTag) {
            length = 4;
        }
        final ASN1Object[] array = elements;
        // Example: withTag true and two elements of 5 bytes each gives 4 + 5 + 5 = 14.
        for (int count = array.length, i = 0; i < count; ++i) {
            length += array[i].toPrimitive().encodedLength(true);
        }
        return length;
    }
}
