/*
 * A timestamp and index pair ordered by timestamp, then index, with equality and hashing on both
 * fields.
 */
package unnamed;

public final class TimedIndex implements Comparable {
    public final long timestamp;
    /**
     * Mutable although it takes part in equals and hashCode, so it must not change while the
     * object sits in a hash set or map.
     */
    public int index;

    public TimedIndex(long timestamp, int index) {
        this.timestamp = timestamp;
        this.index = index;
    }

    public TimedIndex(TimedRegion region) {
        this(region.timestamp, region.index);
    }

    @Override
    public final int compareTo(Object object) {
        int result = 0;
        TimedIndex other = (TimedIndex)object;
        if(this.timestamp < other.timestamp) {
            result = -1;
        }
        else if(this.timestamp <= other.timestamp) {
            // Equal timestamps fall back to the index; an equal index too leaves the result 0.
            if(this.index >= other.index) {
                if(this.index > other.index) {
                    result = 1;
                }
            }
            else {
                result = -1;
            }
        }
        else {
            result = 1;
        }

        return result;
    }

    @Override
    public final boolean equals(Object o) {
        TimedIndex other = o instanceof TimedIndex ? ((TimedIndex)o) : null;
        return other == null || other.timestamp != this.timestamp ? false : other.index == this.index;
    }

    @Override
    public final int hashCode() {
        // Example: timestamp 2 and index 3 hash as the Long 35; different pairs may collide, which
        // equals resolves.
        return Long.valueOf((this.timestamp << 4) + this.index).hashCode();
    }

    @Override
    public final String toString() {
        return ListUtils.appendIntAndString(new StringBuilder().append(this.timestamp).append(" "), this.index, " R");
    }
}
