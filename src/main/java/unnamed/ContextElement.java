/*
 * Coroutine context element registered under the single shared KEY, so looking up KEY in a context
 * returns it; enabled is a mutable flag it carries.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ContextElement extends AbstractCoroutineContextElement {

    public static final class Key implements CoroutineContext.Key<ContextElement> {

    }

    public static final Key KEY = new Key();
    public boolean enabled;

    public ContextElement() {
        super(KEY);
    }
}
