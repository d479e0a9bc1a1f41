/*
 * Array-backed list with an explicit size that extends BaseList and supports fast access by index.
 * Every mutator first calls checkMutable and bumps modCount after the change, and add grows the
 * array when it is full. EMPTY is a shared, zero-length instance whose mutable flag is cleared.
 * withCapacity returns a copy with a chosen array length.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableList<E> extends BaseList<E> implements RandomAccess {
    public static final GrowableList<Object> EMPTY;

    static {
        // EMPTY has its BaseList mutable flag cleared, so every mutator of this shared instance
        // goes through checkMutable first.
        EMPTY = new GrowableList<>(new Object[0], 0);
        ((BaseList) EMPTY).mutable = false;
    }

    public E[] elements;
    public int size;

    /**
     * The array is kept as passed, not copied, so the caller must not change it afterwards. The
     * given size must not exceed its length.
     */
    public GrowableList(E[] elements, int i) {
        this.elements = elements;
        this.size = i;
    }

    /**
     * Valid indices run from 0 to size - 1. An empty list rejects every index.
     */
    public void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(CommonUtils.concatIntMiddle("Index:", i, ", Size:") + this.size);
        }
    }

    @Override
    public void add(int i, E e) {
        checkMutable();
        // Unlike get, insertion accepts i == size, which appends. When there is room, the tail is
        // shifted right one place. Otherwise the head and tail are copied into a larger array with
        // a gap left at i.
        if (i >= 0) {
            int count = this.size;
            if (i <= count) {
                E[] array = this.elements;
                if (count < array.length) {
                    System.arraycopy(array, i, array, i + 1, count - i);
                } else {
                    Object[] grown = new Object[CommonUtils.scaleAndOffset(count, 3, 2, 1)];
                    System.arraycopy(array, 0, grown, 0, i);
                    System.arraycopy(this.elements, i, grown, i + 1, this.size - i);
                    this.elements = (E[]) grown;
                }
                this.elements[i] = e;
                this.size++;
                modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(CommonUtils.concatIntMiddle("Index:", i, ", Size:") + this.size);
    }

    @Override
    public boolean add(E e) {
        checkMutable();
        int count = this.size;
        E[] array = this.elements;
        if (count == array.length) {
            // A full array grows to count * 3 / 2 + 1, for example 4 to 7. The + 1 lets a
            // zero-length array grow to 1.
            this.elements = Arrays.copyOf(array, (count * 3) / 2 + 1);
        }
        E[] target = this.elements;
        int index = this.size;
        this.size = index + 1;
        target[index] = e;
        modCount++;
        return true;
    }

    @Override
    public E get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public E remove(int i) {
        checkMutable();
        checkIndex(i);
        E[] array = this.elements;

        E removed = array[i];
        int count = this.size;
        // The tail is shifted left only when the removed element was not the last one.
        if (i < count - 1) {
            System.arraycopy(array, i + 1, array, i, (count - i) - 1);
        }
        this.size--;
        modCount++;
        return removed;
    }

    @Override
    public E set(int i, E e) {
        checkMutable();
        checkIndex(i);
        E[] array = this.elements;
        E previous = array[i];
        array[i] = e;
        modCount++;
        return previous;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public ListSupport.CopyableList withCapacity(int i) {
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        // Asking for a capacity smaller than size is rejected. Otherwise the elements are copied
        // into a new array of exactly i slots, and the size is kept.
        return new GrowableList<>(Arrays.copyOf(this.elements, i), this.size);
    }
}
