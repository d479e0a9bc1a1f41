/*
 * Immutable holder of two values, either of which may be null, whose equality and hash code both
 * use both elements.
 */
package unnamed;

import androidx.core.util.ObjectsCompat;

public final class Pair2<F, S> {
    /**
     * The first element of this pair.
     */
    public final F first;
    
    /**
     * The second element of this pair.
     */
    public final S second;

    public Pair2(final F first, final S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(final Object o) {
        // instanceof ignores type arguments, so pairs with different declared types are equal when
        // their elements are equal; a null o gives false.
        if (!(o instanceof Pair2)) {
            return false;
        }
        final Pair2 f = (Pair2)o;
        return ObjectsCompat.equals(f.first, this.first) && ObjectsCompat.equals(f.second, this.second);
    }
    
    @Override
    public final int hashCode() {
        // A null element contributes 0, and the two hashes are combined with XOR. So Pair2(a, b)
        // and Pair2(b, a) hash alike, and a pair of two equal elements hashes to 0.
        int hashCode = 0;
        final F first = this.first;
        int hashCode2;
        if (first == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = first.hashCode();
        }
        final S second = this.second;
        if (second != null) {
            hashCode = second.hashCode();
        }
        return hashCode2 ^ hashCode;
    }
    
    @Override
    public final String toString() {
        // Prints as Pair{first second}; for example a pair of 1 and 2 prints as Pair{1 2}.
        return StringHelpers.newBuilderFrom("Pair{").append(this.first).append(" ").append(this.second).append("}").toString();
    }
}
