/*
 * Wraps a byte array and treats two instances as equal when their bytes match, with a
 * content-based hash that agrees with that. matches accepts either a raw byte array, compared by
 * content, or a fragment whose value is compared back against this instance.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayData extends AbstractFilter {
    public byte[] bytes;

    public ByteArrayData(byte[] json) {
        this.bytes = json;
    }

    @Override
    public final Object clone() {
        // The copy refers to the same array rather than a duplicate of it.
        return new ByteArrayData(this.bytes);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteArrayData)) {
            return false;
        }
        byte[] other = ((ByteArrayData) obj).bytes;
        return Arrays.equals(this.bytes, other);
    }

    @Override
    public final int hashCode() {
        return ArrayUtils.hashCode(this.bytes);
    }

    @Override
    public final boolean matches(FilterNode node) {
        if (((Object) node instanceof byte[])) {
            return Arrays.equals(this.bytes, (byte[]) (Object) node);
        }
        if (((Object) node instanceof RequestBuilderFragment)) {
            RequestBuilderFragment jsonNode = (RequestBuilderFragment) (Object) node;
            return jsonNode.value.equals(this);
        }
        // Any other kind of node never matches.
        return false;
    }
}
