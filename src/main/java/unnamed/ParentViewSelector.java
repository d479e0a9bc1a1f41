package unnamed;

import android.view.View;
import android.view.ViewParent;

public final class ParentViewSelector extends t61<View> implements gq0<View, View> {
    public static final ParentViewSelector INSTANCE = new ParentViewSelector();

    public ParentViewSelector() {
        super(1);
    }

    @Override // unnamed.gq0
    public final View invoke(View view) {
        // Returns null when the view has no parent or its parent is not a View.
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            return (View) parent;
        }
        return null;
    }
}
