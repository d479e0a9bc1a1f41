package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One template's JSON, as getJsonDataV2 answers it in data. */
public class TemplateResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private JsonElement data;

    public JsonElement getData() {
        return data;
    }
}
