/*
 * Wraps a string key that may be null. Equality and hash depend only on the key, and a null key
 * hashes to 0, so equal keys give equal hashes. toString yields OpaqueKey(key=…) with the key
 * text.
 */
package unnamed;

public final class OpaqueKey {
    public final String key;

    public OpaqueKey(String key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpaqueKey)) {
            return false;
        }
        OpaqueKey opaqueKey = (OpaqueKey) obj;
        if (!NullSafe.areEqual(this.key, opaqueKey.key)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.key == null ? 0 : this.key.hashCode();
    }

    @Override
    public final String toString() {
        return CommonUtils3.appendStringAndChar(StringHelpers.newBuilderFrom("OpaqueKey(key="), this.key, ')');
    }
}
