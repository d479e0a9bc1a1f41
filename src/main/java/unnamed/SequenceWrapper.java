/*
 * Wraps an h0 and exposes its element array a as SequenceHolder objects. An element that is
 * already a SequenceHolder is returned unchanged. Any other non-null element is passed to g0.x and
 * wrapped in a new SequenceHolder, while a null element throws IllegalArgumentException.
 */
package unnamed;

public final class SequenceWrapper
        extends x {
    public h0 sequence;

    public SequenceWrapper(h0 sequence) {
        this.sequence = sequence;
    }

    @Override
    public final d0 d() {
        return this.sequence;
    }

    /**
     * Returns null for an empty array. Only the first element is converted, so a null in a later
     * slot does not fail here.
     */
    public final SequenceHolder getFirstElement() {
        k[] elements = this.sequence.a;
        if (elements.length == 0) {
            return null;
        }
        k first = elements[0];
        SequenceHolder holder;
        if (first instanceof SequenceHolder) {
            holder = (SequenceHolder) first;
        } else {
            if (first == null) {
                throw new IllegalArgumentException("null value in getInstance()");
            }
            holder = new SequenceHolder(g0.x(first));
        }
        return holder;
    }

    /**
     * Converts the elements in order into an array of the same length, so an empty sequence gives
     * an empty array. A null anywhere aborts the whole call.
     */
    public final SequenceHolder[] getAllElements() {
        int length = this.sequence.a.length;
        SequenceHolder[] holders = new SequenceHolder[length];
        for (int i = 0; i != length; ++i) {
            k element = this.sequence.a[i];
            SequenceHolder holder;
            if (element instanceof SequenceHolder) {
                holder = (SequenceHolder) element;
            } else {
                if (element == null) {
                    throw new IllegalArgumentException("null value in getInstance()");
                }
                holder = new SequenceHolder(g0.x(element));
            }
            holders[i] = holder;
        }
        return holders;
    }
}
