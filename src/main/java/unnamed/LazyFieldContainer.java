/*
 * Lazy container whose equals, hashCode and toString all work on the value resolved by
 * getValue(null). The nested iterator wraps a map's entry iterator. Entries whose value is a
 * LazyFieldContainer come back as LazyEntry, which resolves the value only when getValue is
 * called. Removal passes through to the underlying iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class LazyFieldContainer extends LazyFieldBase {
    @Override
    public final boolean equals(Object other) {
        // other is compared with the resolved value, not with this container.
        return getValue(null).equals(other);
    }

    @Override
    public final int hashCode() {
        return getValue(null).hashCode();
    }

    @Override
    public final String toString() {
        return getValue(null).toString();
    }

    public static final class LazyIterator<K> implements Iterator<Object> {
        public Iterator<Map.Entry<K, Object>> iterator;

        public LazyIterator(Iterator<Map.Entry<K, Object>> it) {
            this.iterator = it;
        }

        @Override
        public final boolean hasNext() {
            return this.iterator.hasNext();
        }

        @Override
        public final Object next() {
            Map.Entry<K, Object> next = this.iterator.next();
            // Only entries whose value is a LazyFieldContainer are wrapped. All other entries are
            // returned unchanged.
            return next.getValue() instanceof LazyFieldContainer ? new LazyEntry(next) : next;
        }

        @Override
        public final void remove() {
            this.iterator.remove();
        }
    }

    public static final class LazyEntry<K> implements Map.Entry<K, Object> {
        public Map.Entry<K, LazyFieldContainer> entry;

        public LazyEntry() {
            // Calling this constructor always throws a NullPointerException.
            throw null;
        }

        public LazyEntry(Map.Entry entry2) {
            this.entry = entry2;
        }

        @Override
        public final K getKey() {
            return this.entry.getKey();
        }

        @Override
        public final Object getValue() {
            LazyFieldContainer value = this.entry.getValue();
            if (value == null) {
                return null;
            }
            // A null container gives null. Otherwise the value is resolved through the container.
            return value.getValue(null);
        }

        @Override
        public final Object setValue(Object obj) {
            if (!(obj instanceof MessageInfo)) {
                // Any value that is not a MessageInfo is rejected before anything changes.
                throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
            }
            LazyFieldBase field = this.entry.getValue();
            MessageInfo message = (MessageInfo) obj;
            MessageInfo previous = field.value;
            // cachedData is cleared together with the value, so a cached form of the old value is
            // not kept next to the new one. The previous raw value is returned, not a resolved
            // one.
            field.cachedData = null;
            field.value = message;
            return previous;
        }
    }
}
