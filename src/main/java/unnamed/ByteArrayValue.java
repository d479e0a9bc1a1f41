/*
 * ASN.1 primitive value backed by a raw byte array. It is always encoded as a single
 * non-constructed element, prints as hex, and compares by content.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public abstract class ByteArrayValue extends ASN1Primitive implements Encodable {
    public final byte[] bytes;

    public ByteArrayValue(byte[] bArr) {
        // The array is stored as given, so later changes to the caller's array change this value.
        this.bytes = bArr;
    }

    @Override
    public final String describe() {
        return HexUtil.encode(this.bytes);
    }

    @Override
    public final int hashCode() {
        return HashUtil.hash(this.bytes);
    }

    @Override
    public final boolean asn1Equals(ASN1Primitive aSN1Primitive) {
        // Any two ByteArrayValue subclasses with equal bytes compare equal, because only the base
        // type is checked.
        if (aSN1Primitive instanceof ByteArrayValue) {
            return Arrays.equals(this.bytes, ((ByteArrayValue) aSN1Primitive).bytes);
        }
        return false;
    }

    @Override
    public final void encode(OutputEncoder out, boolean z) throws IOException {
        out.writeEncoded(this.bytes, 19, z);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean z) {
        return OutputEncoder.lengthOf(this.bytes.length, z);
    }

    @Override
    public final String toString() {
        return describe();
    }
}
