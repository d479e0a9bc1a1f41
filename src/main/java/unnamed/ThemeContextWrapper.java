/*
 * A ContextWrapper with a shared static lock object and a static check on whether a context needs
 * theming.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class ThemeContextWrapper extends ContextWrapper {
    public static final Object LOCK = new Object();

    protected ThemeContextWrapper() {
        super(null);
    }

    public static void wrapIfNeeded(Context context) {
        // Contexts already of this type, or with ThemedResources, are skipped.
        if(!(context instanceof ThemeContextWrapper)) {
            if(!(context.getResources() instanceof ThemedResources)) {
                context.getResources();
                int value = ResourceIds.value;
            }
        }
    }
}
