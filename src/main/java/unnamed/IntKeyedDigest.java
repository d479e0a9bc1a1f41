package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Cache key that combines an inner key with an int. Equality, the hash and the digest all cover
 * both parts.
 */
public final class IntKeyedDigest implements CacheKey {
    public final CacheKey size;
    public final int signature;

    public IntKeyedDigest(int signature, CacheKey size) {
        this.signature = signature;
        this.size = size;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof IntKeyedDigest) {
            IntKeyedDigest other = (IntKeyedDigest) o;
            if (this.signature == other.signature && this.size.equals(other.size)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return BitmapUtils.hash(this.signature, this.size);
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.size.updateDigest(messageDigest);
        // Order matters: the inner key goes first, then the int as 4 big-endian bytes. Changing
        // the order changes every digest.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.signature).array());
    }
}
