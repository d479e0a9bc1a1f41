/*
 * Entries compare only by range.timestamp, so equal timestamps tie whatever their offsets; any
 * entry sorts before null. SENTINEL is one shared instance, flagged in the static block.
 */
package unnamed;

public final class SortedEntry implements Comparable {
    public static final SortedEntry SENTINEL = new SortedEntry(0L, null, new TimedIndex(0L, 65535));
    public boolean sentinel = false;
    public long offset;
    public NumberBase value;
    public TimedIndex range;

    public SortedEntry(long offset, NumberBase value, TimedIndex range) {
        this.offset = offset;
        this.value = value;
        this.range = range;
    }

    static {
        SortedEntry.SENTINEL.sentinel = true;
    }

    @Override
    public final int compareTo(Object o) {
        SortedEntry other = (SortedEntry) o;
        return other == null ? -1 : Long.compare(this.range.timestamp, other.range.timestamp);
    }
}
