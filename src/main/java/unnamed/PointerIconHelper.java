/*
 * Singleton that sets a view's pointer icon from a PointerIconType: ArrowPointer gives null,
 * ArrowPointerVariant gives the system icon for its own type, and any other type gives system icon
 * 1000. The view is updated only when the new icon differs from its current one.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {
    public static final PointerIconHelper INSTANCE;

    public final void applyPointerIcon( View view, PointerIconType pointerIconType) {
        Checks.checkNotNullParameter((Object)view, "view");
         PointerIcon pointerIcon;
        // Types are tested in this order, and the final branch catches every type that is neither
        // of the first two.
        if(pointerIconType instanceof ArrowPointer) {
            pointerIcon = null;
        } else if(pointerIconType instanceof ArrowPointerVariant) {
             Context context = view.getContext();

             // Uses the system icon matching the variant's own type.
             PointerIcon pointerIcon1 = PointerIcon.getSystemIcon(context, ((ArrowPointerVariant)pointerIconType).getType());
            pointerIcon = pointerIcon1;
             Checks.checkNotNullExpressionValue((Object)pointerIcon1, "getSystemIcon(view.context, icon.type)");
        } else {
            pointerIcon = PointerIcon.getSystemIcon(view.getContext(), 1000);
            Checks.checkNotNullExpressionValue(pointerIcon, "getSystemIcon(\n         \u2026DEFAULT\n                )");
        }

        // Skips setPointerIcon when Checks.areEqual reports that the view already has this icon.
        if(!Checks.areEqual(view.getPointerIcon(), pointerIcon)) {
            view.setPointerIcon(pointerIcon);
        }

     }

    static  {
        // Created once, when the class is initialised.
        INSTANCE = new PointerIconHelper();
     }
}
