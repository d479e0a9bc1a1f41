/*
 * Returns the object a view stores under the view_tree_lifecycle_owner tag id if it is an f91; a
 * missing tag or a value of another type gives null. INSTANCE is one shared instance.
 */
package unnamed;

import android.view.View;

public final class ViewLifecycleOwnerFinder extends t61<f91> implements Consumer2<View, f91> {
    public static final ViewLifecycleOwnerFinder INSTANCE = new ViewLifecycleOwnerFinder();

    public ViewLifecycleOwnerFinder() {
        // The function takes one argument.
        super(1);
    }

    @Override
    public f91 invoke(View viewParent) {
        r21.e(viewParent, "viewParent");
        Object owner = viewParent.getTag(Ids.view_tree_lifecycle_owner);
        return owner instanceof f91 ? (f91) owner : null;
    }
}
