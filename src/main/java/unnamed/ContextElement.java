package unnamed;

public final class ContextElement extends BaseContextElement {

    public static final class Key implements ElementContext.Key<ContextElement> {

    }

    public static final Key KEY = new Key();
    public boolean enabled;

    /**
     * Every instance registers under the one shared static KEY.
     */
    public ContextElement() {
        super(KEY);
    }
}
