/*
 * Stateless Function1 that maps a view to its parent when that parent is itself a View, and to
 * null for a view with no parent or a root whose parent is not a View; INSTANCE is the shared
 * copy.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ParentViewSelector extends Lambda<View> implements Function1<View, View> {
    public static final ParentViewSelector INSTANCE = new ParentViewSelector();

    public ParentViewSelector() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final View invoke(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            return (View) parent;
        }
        return null;
    }
}
