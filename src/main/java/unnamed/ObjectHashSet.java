/*
 * Stores objects that are distinct by equals in a power-of-two table. add probes from an element's
 * home slot until it finds a duplicate or the first empty slot, and it doubles the table when the
 * size reaches three quarters of the capacity. backwardShiftDelete closes the gap left by a
 * removed entry so that probe chains stay unbroken.
 */
package unnamed;

// Open-addressing set with Fibonacci hashing and linear probing.
public final class ObjectHashSet<T> {
    public int mask;
    public int size;
    public T[] table;
    public int threshold;

    public ObjectHashSet() {
        // numberOfLeadingZeros(15) is 28, so the capacity is 1 << 4 = 16, the mask is 15 and the
        // threshold is 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
        this.mask = capacity - 1;
        this.threshold = (int) (((float) capacity) * 0.75f);
        this.table = (T[]) new Object[capacity];
    }

    public final void add(Object element) {
        T[] currentTable = this.table;
        int currentMask = this.mask;
        // -1640531527 is 0x9E3779B9. After multiplying, the high 16 bits are folded into the low
        // ones before masking, so the high bits also help pick the slot. A null element throws
        // NullPointerException at hashCode.
        int hashCode = element.hashCode() * -1640531527;
        int index = (hashCode ^ (hashCode >>> 16)) & currentMask;
        T existing = currentTable[index];
        if (existing != null) {
            if (existing.equals(element)) {
                return;
            }
            while (true) {
                index = (index + 1) & currentMask;
                Object probe = currentTable[index];
                if (probe == null) {
                    break;
                }
                if (probe.equals(element)) {
                    return;
                }
            }
        }
        currentTable[index] = (T) element;
        int newSize = this.size + 1;
        this.size = newSize;
        // Reaching the threshold doubles the table: the 12th entry grows 16 slots to 32, with a
        // new threshold of 24.
        if (newSize >= this.threshold) {
            T[] oldTable = this.table;
            int length = oldTable.length;
            int newCapacity = length << 1;
            int newMask = newCapacity - 1;
            Object[] newTable = new Object[newCapacity];
            int remaining = newSize;
            // Old slots are scanned from the end, and the count of live entries ends the scan once
            // the last one has moved, so no bound check on length is needed.
            while (remaining-- != 0) {
                Object entry;
                do {
                    length--;
                    entry = oldTable[length];
                } while (entry == null);
                int entryHash = entry.hashCode() * -1640531527;
                int slot = (entryHash ^ (entryHash >>> 16)) & newMask;
                while (newTable[slot] != null) {
                    slot = (slot + 1) & newMask;
                }
                // No equals check is needed while moving, because the entries are already
                // distinct.
                newTable[slot] = oldTable[length];
            }
            this.mask = newMask;
            this.threshold = (int) (((float) newCapacity) * 0.75f);
            this.table = (T[]) newTable;
        }
    }

    /**
     * Called with the slot of an entry that has already been found; the mask and array must be
     * this set's own. Each following entry moves back into the hole unless that would place it
     * before its home slot. An empty slot ends the chain, and the final hole is cleared.
     */
    public final void backwardShiftDelete(int index, int tableMask, Object[] entries) {
        this.size--;
        while (true) {
            int next = index + 1;
            while (true) {
                next &= tableMask;
                Object entry = entries[next];
                if (entry == null) {
                    entries[index] = null;
                    return;
                }
                int hashCode = entry.hashCode() * -1640531527;
                int home = tableMask & (hashCode ^ (hashCode >>> 16));
                // Moves the entry when its home slot is not in the cyclic range (index, next].
                // Without wraparound, that means home <= index or home > next. When next has
                // wrapped past zero, it means next < home <= index.
                if (index <= next ? (index >= home || home > next) : (index >= home && home > next)) {
                    entries[index] = entry;
                    index = next;
                    break;
                }
                next++;
            }
        }
    }
}
