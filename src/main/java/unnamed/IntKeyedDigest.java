/*
 * A Glide cache key made of another key plus an int. Two keys are equal only when both parts are
 * equal, and the hash mixes both parts.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntKeyedDigest implements Key {
    public final Key size;
    public final int signature;

    public IntKeyedDigest(int signature, Key size) {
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
        return Util.hashCode(this.signature, this.size.hashCode());
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.size.updateDiskCacheKey(messageDigest);
        // The wrapped key's bytes go first, then the int as four big-endian bytes, so 1 becomes 00
        // 00 00 01. Writing them in the other order would give a different disk key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.signature).array());
    }
}
