/*
 * Holds a set of typed options keyed by Option and acts as a cache key. update feeds each key and
 * value pair into a message digest. get returns a stored value or the option's default. Equality
 * and hashing follow the stored map alone, so two Options with the same pairs give the same key.
 */
package unnamed;

import java.security.MessageDigest;

public final class Options implements CacheKey {
    public final CachedArrayMap values = new CachedArrayMap<>();

    @Override
    public final void update(MessageDigest messageDigest) {
        // The loop walks the map by index and reads the size on every pass, finishing after the
        // last stored pair.
        int i = 0;
        while (true) {
            ArrayMapBase map = this.values;
            if (i >= map.size) {
                return;
            }
            Option option = (Option) map.keyAt(i);
            Object value = this.values.valueAt(i);
            Option.KeyUpdater updater = option.updater;
            // The key's bytes are encoded with CacheKey.CHARSET on first use and kept on the
            // Option, so later digests reuse the same array.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
            i++;
        }
    }

    public final <T> T get(Option<T> option) {
        T t;
        // The containsKey check makes a stored null return null instead of the option's default,
        // and only absent options fall back to defaultValue.
        if (this.values.containsKey(option)) {
            t = (T) this.values.getOrDefault(option, null);
        } else {
            t = option.defaultValue;
        }
        return t;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            Options options = (Options) obj;
            return this.values.equals(options.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
