package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

public class CollectionFilters extends CollectionHelpers {

    // Removes every element whose predicate result equals the given flag; returns whether anything was removed
    public static final boolean removeMatching(AbstractCollection collection, Consumer2 predicate, boolean getter) {
        // Removes through the iterator, because removing from a standard collection during
        // iteration throws ConcurrentModificationException.
        Iterator i = collection.iterator();
        boolean result = false;
        while (i.hasNext()) {
            Object element = i.next();
            if (((Boolean) predicate.invoke(element)).booleanValue() == getter) {
                i.remove();
                result = true;
            }
        }
        return result;
    }
}
