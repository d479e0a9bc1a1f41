// Stand-in for the gallery picker library's theme hook (not served). The picker already sets its own
// dialog style through setStyle, so this hook has nothing left to apply.
package unnamed;

import android.app.Activity;

public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static void applyTheme(Activity activity) {
    }
}
