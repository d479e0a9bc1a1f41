/*
 * Helpers over ItemSequence. transformAndFilter builds a mapped sequence from the transform and
 * wraps it in a FilteredIterable that uses FilterPredicate.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Provides generic helpers for sequences.
 */
public class SequenceUtils extends SequenceHelpers {

    /**
     * Only wrappers are built here; no element is transformed until the result is iterated.
     */
    public static final FilteredIterable transformAndFilter(ItemSequence sequence, Consumer2 transform) {
        Intrinsics2.checkNotNull(transform, "transform");
        MappedSequence mapped = new MappedSequence(sequence, transform);
        FilterPredicate predicate = FilterPredicate.INSTANCE;
        Intrinsics2.checkNotNull(predicate, "predicate");
        return new FilteredIterable(mapped, predicate);
    }

    /**
     * Drains the whole sequence into an ArrayList first.
     */
    public static final <T extends Object> List<T> toList(ItemSequence<? extends T> sequence) {
        ArrayList list = new ArrayList();
        ArrayList result = list;
        int size;

        Iterator<? extends T> it = sequence.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            result.add(next);
        }
        size = list.size();
        // No elements returns EmptyItems.INSTANCE, one element returns AdLogger.listOf of it, and
        // two or more return the ArrayList itself.
        return (size != 0 ? size != 1 ? result : AdLogger.listOf(result.get(0)) : EmptyItems.INSTANCE);
    }
}
