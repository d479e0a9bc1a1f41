/*
 * Supplies each new pool entry for Sha256KeyGenerator as a fresh SHA-256 MessageDigest wrapped in
 * a PoolableDigest.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Creates the SHA-256 digests held in the key generator's pool.
 */
public final class DigestFactory implements ObjectPoolFactory.Creator {
    @Override
    public Object create() {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // The checked exception can only come from a missing algorithm, and it is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
        return new Sha256KeyGenerator.PoolableDigest(digest);
    }
}
