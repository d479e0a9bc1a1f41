/*
 * Requires a JSON object to hold int-convertible maximumQuantity and remainingQuantity entries,
 * and throws JSONException otherwise.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuotaInfo {
    public QuotaInfo(JSONObject jSONObject) throws JSONException {
        jSONObject.getInt("maximumQuantity");
        jSONObject.getInt("remainingQuantity");
    }
}
