/*
 * Property built on be2 whose get() calls its getter; the constructors pass a receiver through or
 * use xl.NO_RECEIVER.
 */
package unnamed;

public class ReflectiveProperty extends be2 {

    public ReflectiveProperty(Class cls, String str, String signature, int i) {
        super(xl.NO_RECEIVER, cls, str, signature, i);

    }

    public ReflectiveProperty(Object receiver, Class cls, String str, String signature, int i) {
        super(receiver, cls, str, signature, i);
    }

    /**
     * Casts container to sp for the class, so other types throw ClassCastException; the final int
     * is 0 for an x41 container, otherwise 1.
     */
    public ReflectiveProperty(y41 container, String str, String signature) {
        super(
                xl.NO_RECEIVER,
                ((sp) container).a(),
                str,
                signature,
                !(container instanceof x41) ? 1 : 0);
    }

    @Override
    public Object get() {
        return getGetter().call();
    }
}
