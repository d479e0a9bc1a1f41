/*
 * Function object that returns the SavedStateRegistryOwner stored as a tag on a view under
 * view_tree_saved_state_registry_owner, or null when that tag is absent or holds another type;
 * INSTANCE is shared by all callers.
 */
package unnamed;

import android.view.View;

import com.bg.brochuremaker.R;

public final class ViewTreeOwnerLookup extends Lambda<SavedStateRegistryOwner> implements Function1<View, SavedStateRegistryOwner> {
    public static final ViewTreeOwnerLookup INSTANCE = new ViewTreeOwnerLookup();

    public ViewTreeOwnerLookup() {
        super(1);
    }

    @Override // unnamed.Function1
    public final SavedStateRegistryOwner invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Object tag = view.getTag(R.id.view_tree_saved_state_registry_owner);
        if (tag instanceof SavedStateRegistryOwner) {
            return (SavedStateRegistryOwner) tag;
        }
        return null;
    }
}
