// Stands in for the font picker library's session store (com.optimumbrew.obfontpicker), which
// can't be had. Keeps what the app's font code stores and reads in SharedPreferences.
package com.optimumbrew.obfontpicker.core.session;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FontPickerSession {

    private static FontPickerSession instance;

    /** Bound by FontConfigManager.initFontConfigManager before any read or write. */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public final Type stringListType = new TypeToken<ArrayList<String>>() {}.getType();
    private Gson gson;

    public static FontPickerSession getInstance() {
        if (instance == null) {
            instance = new FontPickerSession();
        }
        return instance;
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    private void put(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    /** The stored font catalog JSON; empty until the bundled or downloaded catalog is saved. */
    public String getFontListJson() {
        return preferences.getString("ob_font_json", "");
    }

    public void setFontListJson(String json) {
        put("ob_font_json", json);
    }

    public String getSessionToken() {
        return preferences.getString("ob_font_session_token", "");
    }

    public void setSessionToken(String token) {
        put("ob_font_session_token", token);
    }

    /** JSON list of the uuids of fonts deleted here while the server delete is pending. */
    public String getDeleteHistory() {
        return preferences.getString("ob_font_delete_history", "");
    }

    public void setDeleteHistory(String json) {
        put("ob_font_delete_history", json);
    }

    /** Set when the stored family JSON changes, so the download list reloads it. */
    public void setRefreshRequired(boolean refresh) {
        editor.putBoolean("is_refresh_list", refresh);
        editor.apply();
    }

    public void setCustomSyncedToMyFonts(boolean synced) {
        editor.putBoolean("ob_font_is_sync_into_db_custom_to_my_fonts", synced);
        editor.apply();
    }

    public void setSearchFilter(int filter) {
        editor.putInt("ob_font_search_filter", filter);
        editor.apply();
    }
}
