/*
 * A lazily created singleton whose preference and editor fields are left unset by getInstance.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsManager {

    public static PrefsManager instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }
}
