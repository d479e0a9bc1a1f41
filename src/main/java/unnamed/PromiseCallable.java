/*
 * Callable that keeps a scope, a function and a this-object captured at creation, and when called
 * passes them, together with the call-time context, scope, this and arguments, to NativePromise.n.
 */
package unnamed;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativePromise;
import org.mozilla.javascript.Scriptable;

public final class PromiseCallable implements Callable {

    public final Scriptable scope;
    public final Callable function;
    public final Object thisObj;

    public PromiseCallable(Scriptable scope, Object thisObj, Callable function) {
        this.scope = scope;
        this.function = function;
        this.thisObj = thisObj;
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        return NativePromise.n(this.scope, function, this.thisObj, cx, scope, thisObj, args);
    }
}
