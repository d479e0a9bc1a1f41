/*
 * Orders entries by ascending int key, and equal keys give 0. Comparing instead of subtracting
 * keeps results correct for extreme keys such as Integer.MIN_VALUE against 1.
 */
package unnamed;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        EntryGroup.Entry first = (EntryGroup.Entry) obj;
        EntryGroup.Entry second = (EntryGroup.Entry) obj2;
        int i = first.key;
        int i2 = second.key;
        if (i < i2) {
            return -1;
        }
        return i > i2 ? 1 : 0;
    }
}
