/*
 * Gson reads the catalog response into FontListData, whose font_family array holds the families.
 * Either level is null when its key is missing from the JSON.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The font catalog: font families (each with its fonts) under data.font_family.
 */
public class FontListResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private FontListData data;

    public FontListData getData() {
        return this.data;
    }

    public void setData(FontListData data) {
        this.data = data;
    }

    /**
     * Serializable, so a parsed catalog can be passed around whole.
     */
    public static class FontListData implements Serializable {
        @SerializedName("font_family")
        @Expose
        private ArrayList<FontFamily> fontFamily;

        public ArrayList<FontFamily> getFontFamily() {
            return this.fontFamily;
        }

        public void setFontFamily(ArrayList<FontFamily> fontFamily) {
            this.fontFamily = fontFamily;
        }
    }
}
