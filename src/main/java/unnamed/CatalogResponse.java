/*
 * Gson model of a catalog answer: the "data" object holds the sub categories and the sample cards,
 * each mapped from its own JSON key into the nested CatalogData.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The catalog of a sub category with its featured sample cards.
 */
public class CatalogResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private CatalogData data;

    public CatalogData getData() {
        return this.data;
    }

    public void setData(CatalogData data) {
        this.data = data;
    }

    /**
     * Serializable, so the parsed catalog can go through Java serialization. A key missing from
     * the JSON leaves its list null, and the getters return it as is.
     */
    public static class CatalogData implements Serializable {
        @SerializedName("sub_category_list")
        @Expose
        private ArrayList<Category> subCategoryList;
        @SerializedName("sample_cards")
        @Expose
        private ArrayList<JsonListObj> sampleCards;

        public ArrayList<Category> getSubCategoryList() {
            return this.subCategoryList;
        }

        public ArrayList<JsonListObj> getSampleCards() {
            return this.sampleCards;
        }
    }
}
