/*
 * A growable int stack that starts with 10 slots and doubles its array when full. push and pop use
 * size as the element count. kind only changes reset, where any non-zero kind also zeroes the
 * array. peek and setAt instead treat size as a bit set of filled slots.
 */
package unnamed;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class IntStack
{
    public final int kind;
    public int[] elements;
    public int size;

    public IntStack(int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                elements = new int[10];
                break;
            default:
                this.elements = new int[10];
                break;
        }
    }

    public final void reset() {
        switch (this.kind) {
            case 0:
                size = 0;
                break;
            default:
                size = 0;
                Arrays.fill(elements, 0);
                break;
        }

    }

    public final int peek() {
        // Returns elements[7] when bit 7 of size is set, otherwise 65535; size 130, binary
        // 10000010, has bit 7 set.
        return (size & 0x80) != 0 ? elements[7] : 65535;
    }

    public final int pop() {
        // The decrement happens first, so popping at size 0 leaves size at -1 and then throws
        // ArrayIndexOutOfBoundsException.
        int value = elements[--this.size];
        return value;
    }

    public final void push(int value) {
        int[] iArr = this.elements;
        int size1 = this.size;
        // At size 10 with 10 slots, the array is copied into 20 slots before the write.
        if (size1 >= iArr.length) {
            int[] copyOf = Arrays.copyOf(iArr, iArr.length * 2);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            this.elements = copyOf;
        }

        int[] arr = this.elements;
        int i = this.size;
        arr[i] = value;
        this.size = i + 1;
    }

    public final void setAt(int index, int value) {
        // Out-of-range indexes are ignored; a valid index sets that bit in size, so setAt(3, v) on
        // size 0 leaves size at 8.
        if (index >= 0 && index < this.elements.length) {
            this.size = (1 << index) | this.size;
            this.elements[index] = value;
        }
    }
}
