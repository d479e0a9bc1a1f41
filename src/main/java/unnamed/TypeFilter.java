/*
 * Filter that matches any node that is a TypeTarget. It holds no state, so all instances are
 * equal, the hash is the constant 3, and clone returns a new instance.
 */
package unnamed;

public final class TypeFilter extends AbstractFilter {
    @Override
    public final Object clone() {
        return new TypeFilter();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TypeFilter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 3;
    }

    @Override
    public final boolean matches(FilterNode filterNode) {
        return (Object) filterNode instanceof TypeTarget;
    }
}
