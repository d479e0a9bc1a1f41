/*
 * Iterates longs from first toward last in increments of step, as a Kotlin LongIterator; hasMore
 * records whether a value remains.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {
    public boolean hasMore;
    public final long last;
    public long next;
    public final long step;

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    public LongProgressionIterator(long first, long last, long step) {
        boolean z = true;
        this.step = step;
        this.last = last;
        boolean z2 = this.step > 0 ? first > this.last : first < this.last;
        if (z2) {
            z = false;
        }
        this.hasMore = z;
        this.next = this.hasMore ? first : this.last;
    }

    @Override
    public final long nextLong() {
        long value = this.next;
        // Values advance until one equals last exactly, so last must be reachable from first in
        // whole steps. For first 1, last 7, step 3 this yields 1, 4, 7, and a further call throws.
        if (value != this.last) {
            this.next = this.step + value;
        } else if (this.hasMore) {
            this.hasMore = false;
        } else {
            throw new NoSuchElementException();
        }
        return value;
    }
}
