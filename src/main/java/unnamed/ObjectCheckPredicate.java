/*
 * One-argument function object, shared through INSTANCE, that runs a non-null parameter check on
 * its argument. It then returns BundleValueChecker.isBundleSafe's verdict for that value.
 */
package unnamed;

public final class ObjectCheckPredicate extends Lambda<Boolean> implements Consumer2<Object, Boolean> {
    public static final ObjectCheckPredicate INSTANCE = new ObjectCheckPredicate();

    @Override
    public final Boolean invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return BundleValueChecker.isBundleSafe(it);
    }

    public ObjectCheckPredicate() {
        super(1);
    }
}
