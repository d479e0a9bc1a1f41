/*
 * getHashedKey first looks the key up in an LRU cache created with a limit of 1000. On a miss it
 * borrows a digest from a pool filled by DigestFactory, feeds the key into it, hex-encodes the
 * hash and returns the digest to the pool. The result is put in the cache on both paths. Cache
 * access is synchronized on the cache object; each digest is used by one caller between acquire
 * and release.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * Turns cache keys into SHA-256 hex strings and remembers recent results.
 */
public final class Sha256KeyGenerator {

    public final LruKeyCache<CacheKey, String> safeKeyCache;
    public final ObjectPoolFactory.Pool digestPool;

    public Sha256KeyGenerator() {
        this.safeKeyCache = new LruKeyCache<>(1000L);
        this.digestPool = ObjectPoolFactory.create(10, new DigestFactory());
    }

    public String getHashedKey(CacheKey key) {
        String savedSafeKey;
        synchronized(this.safeKeyCache) {
            savedSafeKey = this.safeKeyCache.get(key);
        }

        if (savedSafeKey == null) {
            Object pooled = this.digestPool.acquire();
            Logger.checkNotNull(pooled);
            PoolableDigest container = (PoolableDigest) pooled;

            try {
                key.updateDigest(container.digest);
                // digest() also resets the MessageDigest, so the pooled instance is ready for the
                // next key.
                byte[] digestBytes = container.digest.digest();
                // Shared output buffer, so hex encoding is done under its lock.
                char[] safeKeyChars = BitmapUtils.DIGEST_CHARS;
                synchronized(safeKeyChars) {
                    for (int i = 0; i < digestBytes.length; i++) {
                        // Masking with 255 maps the signed byte to 0..255. For example, byte -1
                        // becomes 255, and its high and low nibbles, both 15, each pick
                        // HEX_DIGITS[15], written at positions 2i and 2i+1.
                        int byteValue = digestBytes[i] & 255;
                        safeKeyChars[i * 2] = BitmapUtils.HEX_DIGITS[byteValue >>> 4];
                        safeKeyChars[i * 2 + 1] = BitmapUtils.HEX_DIGITS[byteValue & 15];
                    }

                    // The String copies the characters while the lock is held, so the next caller
                    // can reuse the shared buffer.
                    savedSafeKey = new String(safeKeyChars);
                }
            } finally {
                // The digest goes back to the pool even if updateDigest or digest throws.
                this.digestPool.release(container);
            }
        }

        synchronized(this.safeKeyCache) {
            this.safeKeyCache.put(key, savedSafeKey);
            return savedSafeKey;
        }
    }

    /**
     * A pool entry that pairs a MessageDigest with the state tracker the pool reads through
     * getStateHolder.
     */
    public static final class PoolableDigest implements ObjectPoolFactory.Poolable {

        public final MessageDigest digest;
        public final StateTracker.DefaultStateTracker verifierBuilder = new StateTracker.DefaultStateTracker();

        public PoolableDigest(MessageDigest digest) {
            this.digest = digest;
        }

        @Override
        public StateTracker.DefaultStateTracker getStateHolder() {
            return this.verifierBuilder;
        }
    }
}
