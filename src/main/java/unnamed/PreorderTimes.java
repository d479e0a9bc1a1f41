/*
 * Reads two required long fields from JSON; a field that is missing or not a number makes getLong
 * throw JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreorderTimes {
    public PreorderTimes(JSONObject json) throws JSONException {
        json.getLong("preorderReleaseTimeMillis");
        json.getLong("preorderPresaleEndTimeMillis");
    }
}
