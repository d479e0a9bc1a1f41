/*
 * Insertion-ordered map built as a doubly linked list of entries, with linear-time lookup and
 * iterators that stay valid when entries are removed during iteration. Each iterator() call
 * registers the new iterator in a weak map. remove() notifies every registered iterator before
 * unlinking the node, so each can move its position and bound off the removed node while the
 * node's links are still intact. put never overwrites an existing key, and equals, hashCode and
 * toString all walk the entries through such an iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * mStart and mEnd are both null when the map is empty, and both point to the single node when
     * there is one entry.
     */
    public Node2<K, V> mEnd;
    /**
     * Weak keys let iterators drop out once nothing else references them, and the Boolean values
     * carry nothing. Keys are matched by identity, since the iterator classes do not override
     * equals.
     */
    public final WeakHashMap<NodeRemovalListener<K, V>, Boolean> mIterators = new WeakHashMap<>();
    public Node2<K, V> mStart;
    public int mSize = 0;

    @Override // java.lang.Iterable
    public final Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator ascendingIterator = new AscendingIterator(this.mStart, this.mEnd);
        this.mIterators.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    /**
     * Linear scan from the start that calls equals on the stored key, so stored keys must be
     * non-null.
     */
    public Node2<K, V> find(K k) {
        for (Node2<K, V> node = this.mStart; node != null; node = node.mNext) {
            if (node.mKey.equals(k)) {
                return node;
            }
        }
        return null;
    }

    public V put(K k, V v) {
        Node2<K, V> find = find(k);
        // An existing key keeps its old value: the call returns that value and changes nothing.
        if (find != null) {
            return find.mValue;
        }
        Node2<K, V> node = new Node2<>(k, v);
        this.mSize++;
        Node2<K, V> node2 = this.mEnd;
        if (node2 == null) {
            this.mStart = node;
            this.mEnd = node;
        } else {
            node2.mNext = node;
            node.mPrevious = node2;
            this.mEnd = node;
        }
        return null;
    }

    public V remove(K k) {
        Node2<K, V> find = find(k);
        if (find == null) {
            return null;
        }
        this.mSize--;
        // Listeners run before unlinking because they step to the removed node's neighbours
        // through that node's own links.
        if (!this.mIterators.isEmpty()) {
            Iterator<NodeRemovalListener<K, V>> it = this.mIterators.keySet().iterator();
            while (it.hasNext()) {
                it.next().onNodeRemoved(find);
            }
        }
        // Splices out the node and moves mStart or mEnd when it sat at either end; removing the
        // only entry leaves both null.
        Node2<K, V> node = find.mPrevious;
        if (node != null) {
            node.mNext = find.mNext;
        } else {
            this.mStart = find.mNext;
        }
        Node2<K, V> node2 = find.mNext;
        if (node2 != null) {
            node2.mPrevious = node;
        } else {
            this.mEnd = node;
        }
        find.mNext = null;
        find.mPrevious = null;
        return find.mValue;
    }

    /**
     * Equal only to another SafeIterableMap of the same size whose entries match pairwise in
     * insertion order, so the same pairs in a different order compare unequal.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        if (this.mSize != safeIterableMap.mSize) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator<Map.Entry<K, V>> it2 = safeIterableMap.iterator();
        while (true) {
            BoundedIterator boundedIterator = (BoundedIterator) it;
            if (boundedIterator.hasNext()) {
                BoundedIterator boundedIterator2 = (BoundedIterator) it2;
                if (boundedIterator2.hasNext()) {
                    Map.Entry entry = (Map.Entry) boundedIterator.next();
                    Object next = boundedIterator2.next();
                    if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return !((BoundedIterator) it2).hasNext();
            }
        }
    }

    /**
     * Sums the entry hashes, each being key hash XOR value hash, so the result does not depend on
     * order.
     */
    public final int hashCode() {
        Iterator<Map.Entry<K, V>> it = iterator();
        int i = 0;
        while (true) {
            BoundedIterator boundedIterator = (BoundedIterator) it;
            if (!boundedIterator.hasNext()) {
                return i;
            }
            i += ((Map.Entry) boundedIterator.next()).hashCode();
        }
    }

    /**
     * Produces, for example, [a=1, b=2], with a comma only between entries.
     */
    public final String toString() {
        StringBuilder newBuilderFrom = StringHelpers.newBuilderFrom("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (true) {
            BoundedIterator boundedIterator = (BoundedIterator) it;
            if (!boundedIterator.hasNext()) {
                return newBuilderFrom.append("]").toString();
            }
            newBuilderFrom.append(((Map.Entry) boundedIterator.next()).toString());
            if (boundedIterator.hasNext()) {
                newBuilderFrom.append(", ");
            }
        }
    }

    /**
     * Key and value are fixed once created, and setValue always throws, so changing a value means
     * a remove followed by a put.
     */
    public static final class Node2<K, V> implements Map.Entry<K, V> {
        public final K mKey;
        public Node2<K, V> mNext;
        public Node2<K, V> mPrevious;
        public final V mValue;

        public Node2(K k, V v) {
            this.mKey = k;
            this.mValue = v;
        }

        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node2)) {
                return false;
            }
            Node2 node = (Node2) obj;
            // Compares key and value with equals, so both must be non-null.
            return this.mKey.equals(node.mKey) && this.mValue.equals(node.mValue);
        }

        @Override // java.util.Map.Entry
        public final K getKey() {
            return this.mKey;
        }

        @Override // java.util.Map.Entry
        public final V getValue() {
            return this.mValue;
        }

        public final int hashCode() {
            return this.mKey.hashCode() ^ this.mValue.hashCode();
        }

        @Override // java.util.Map.Entry
        public final V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public final String toString() {
            return this.mKey + "=" + this.mValue;
        }
    }

    public static abstract class NodeRemovalListener<K, V> {
        public abstract void onNodeRemoved(Node2<K, V> node);
    }

    /**
     * nextNode returns mPrevious and previousNode returns mNext; because BoundedIterator.next
     * advances with previousNode, this iterator walks from the start toward the end.
     */
    public static final class AscendingIterator<K, V> extends BoundedIterator<K, V> {
        public AscendingIterator(Node2<K, V> node, Node2<K, V> node2) {
            super(node, node2);
        }

        @Override // unnamed.SafeIterableMap.BoundedIterator
        public final Node2<K, V> nextNode(Node2<K, V> node) {
            return node.mPrevious;
        }

        @Override // unnamed.SafeIterableMap.BoundedIterator
        public final Node2<K, V> previousNode(Node2<K, V> node) {
            return node.mNext;
        }
    }

    /**
     * Mirror of the ascending walk: next() follows mPrevious, so it runs from the first node given
     * toward the start of the list.
     */
    public static final class DescendingIterator<K, V> extends BoundedIterator<K, V> {
        public DescendingIterator(Node2<K, V> node, Node2<K, V> node2) {
            super(node, node2);
        }

        @Override // unnamed.SafeIterableMap.BoundedIterator
        public final Node2<K, V> nextNode(Node2<K, V> node) {
            return node.mNext;
        }

        @Override // unnamed.SafeIterableMap.BoundedIterator
        public final Node2<K, V> previousNode(Node2<K, V> node) {
            return node.mPrevious;
        }
    }

    public static abstract class BoundedIterator<K, V> extends NodeRemovalListener<K, V> implements Iterator {
        /**
         * mExpectedEnd holds the node that next() returns next, or null once the walk is over;
         * mNext holds the last node the walk may reach.
         */
        public Node2<K, V> mExpectedEnd;
        public Node2<K, V> mNext;

        @Override // java.util.Iterator
        public final boolean hasNext() {
            return this.mExpectedEnd != null;
        }

        public abstract Node2<K, V> nextNode(Node2<K, V> node);

        @Override // java.util.Iterator
        public final Object next() {
            Node2<K, V> node = this.mExpectedEnd;
            Node2<K, V> node2 = this.mNext;
            // Returning the bound node, or having no bound, ends the walk; otherwise the walk
            // moves one step along previousNode.
            this.mExpectedEnd = (node == node2 || node2 == null) ? null : previousNode(node);
            return node;
        }

        public abstract Node2<K, V> previousNode(Node2<K, V> node);

        public BoundedIterator(Node2<K, V> node, Node2<K, V> node2) {
            this.mNext = node2;
            this.mExpectedEnd = node;
        }

        @Override // unnamed.SafeIterableMap.NodeRemovalListener
        public final void onNodeRemoved(Node2<K, V> node) {
            Node2<K, V> node2 = this.mNext;
            Node2<K, V> node3 = null;
            // Removing a node that is both the next to visit and the bound ends the walk at once.
            if (node2 == node && node == this.mExpectedEnd) {
                this.mExpectedEnd = null;
                this.mNext = null;
            }
            Node2<K, V> node4 = this.mNext;
            // A removed bound moves one step back toward the walk's origin through nextNode, so
            // the walk stops earlier; with A, B, C pending from A, removing C makes B the bound.
            if (node4 == node) {
                this.mNext = nextNode(node4);
            }
            Node2<K, V> node5 = this.mExpectedEnd;
            // A removed pending node is replaced by its successor in walk order, or by null when
            // it was the bound; with A pending and C as the bound, removing A leaves B next.
            if (node5 == node) {
                Node2<K, V> previousNode = previousNode(node5);
                Node2<K, V> node6 = this.mNext;
                if (node5 != node6 && node6 != null) {
                    node3 = previousNode;
                }
                this.mExpectedEnd = node3;
            }
        }
    }

    public final class HeadIterator extends NodeRemovalListener<K, V> implements Iterator {
        /**
         * mCurrent is the last node returned; mBeforeStart means nothing has been returned yet.
         */
        public Node2<K, V> mCurrent;
        public boolean mBeforeStart = true;

        @Override // unnamed.SafeIterableMap.NodeRemovalListener
        public final void onNodeRemoved(Node2<K, V> node) {
            Node2<K, V> node2 = this.mCurrent;
            // If the last returned node is removed, the iterator steps back to its predecessor, so
            // the next call lands on the removed node's successor. With no predecessor it returns
            // to the before-start state and rereads mStart.
            if (node == node2) {
                Node2<K, V> node3 = node2.mPrevious;
                this.mCurrent = node3;
                this.mBeforeStart = node3 == null;
            }
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            if (this.mBeforeStart) {
                // Reads the live links, so entries appended after iteration began are still
                // visited.
                return SafeIterableMap.this.mStart != null;
            }
            Node2<K, V> node = this.mCurrent;
            return (node == null || node.mNext == null) ? false : true;
        }

        @Override // java.util.Iterator
        public final Object next() {
            if (this.mBeforeStart) {
                this.mBeforeStart = false;
                this.mCurrent = SafeIterableMap.this.mStart;
            } else {
                Node2<K, V> node = this.mCurrent;
                this.mCurrent = node != null ? node.mNext : null;
            }
            return this.mCurrent;
        }
    }
}
