/*
 * Base for property references. Invoking one returns get(). Delegate and getter lookups go to the
 * object returned by getReflected(), which must be a KProperty. The constructors pass the receiver
 * and descriptive data to Reflection.
 */
package unnamed;

public abstract class PropertyReference extends Reflection
        implements KProperty {
    public PropertyReference() {
    }

    public PropertyReference(Object receiver) {
        super(receiver);
    }

    public PropertyReference(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }

    @Override
    public KCallable computeReflected() {
        return this;
    }

    public abstract Object get();

    @Override
    public Object invoke() {
        return this.get();
    }

    @Override
    public Object getDelegate() {
        // The reflected object must implement KProperty, or this cast throws.
        return ((KProperty) this.getReflected()).getDelegate();
    }

    @Override
    public KProperty.Getter getGetter() {
        return ((KProperty) this.getReflected()).getGetter();
    }
}
