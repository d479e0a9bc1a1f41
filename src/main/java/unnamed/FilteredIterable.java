/*
 * Lazily filters another sequence: each iterator() call starts a new pass over the source and
 * yields only items whose predicate result equals sendWhen. The constructor fixes sendWhen to
 * false, so the items the predicate rejects are the ones kept; a predicate returning true for even
 * numbers over [1, 2, 3] yields 1 and 3.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteredIterable<T> implements LazySequence<T> {
    public final LazySequence<T> sequence;
    public final Consumer2<T, Boolean> predicate;
    public final boolean sendWhen;

    public FilteredIterable(SourceSequence sequence, ItemPredicate predicate) {
        this.sequence = sequence;
        this.sendWhen = false;
        this.predicate = (Consumer2<T, Boolean>) predicate;
    }

    @Override
    public final Iterator<T> iterator() {

        final Iterator<T> iterator = sequence.iterator();
        return new FilteringIterator<>(iterator, predicate, sendWhen);
    }

    private static final class FilteringIterator<T> implements Iterator<T>, MappedMarker {
        private final Iterator<T> source;
        private final Consumer2<T, Boolean> predicate;
        private final boolean sendWhen;
        private T nextItem;
        /**
         * -1 for unknown, 0 for no, 1 for next is available
         */
        private int state = -1;

        public FilteringIterator(Iterator<T> src, Consumer2<T, Boolean> pred, boolean send) {
            this.source = src;
            this.predicate = pred;
            this.sendWhen = send;
        }

        /**
         * Pulls from the source until an item matches, caching it with state 1, or records 0 when
         * the source runs out; a null predicate result throws on booleanValue.
         */
        private void advance() {
            while (source.hasNext()) {
                T item = source.next();
                if (predicate.invoke(item).booleanValue() == sendWhen) {
                    nextItem = item;
                    state = 1;
                    return;
                }
            }
            state = 0;
        }

        @Override
        public boolean hasNext() {
            // Repeated hasNext calls advance at most once, because the state stays 1 until next
            // consumes the cached item.
            if (state == -1) {
                advance();
            }
            return state == 1;
        }

        @Override
        public T next() {
            if (state == -1) {
                advance();
            }
            if (state == 0) throw new NoSuchElementException();
            T result = nextItem;
            nextItem = null;
            // Clearing the cached item and resetting the state to unknown makes the following call
            // look ahead again and drops the reference to the returned item.
            state = -1;
            return result;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

}
