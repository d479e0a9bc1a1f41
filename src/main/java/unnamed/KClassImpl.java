/*
 * Wraps a Java Class object. Two wrappers are equal when they hold equal Class objects, and the
 * hash comes from that same Class, which keeps hashCode consistent with equals.
 */
package unnamed;

public final class KClassImpl implements ClassSupplier {
    public final Class<?> jClass;

    public KClassImpl(Class jClass) {
        Intrinsics.e(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class<?> getType() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof KClassImpl) && Intrinsics.areEqual(this.jClass, ((KClassImpl) obj).jClass);
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        // The text names the wrapped class and states that Kotlin reflection is not available.
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
