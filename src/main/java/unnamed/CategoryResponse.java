/*
 * Gson model for a category list API response: the JSON object under "data" is read into
 * ResponseData, whose category_list is the only field exposed through a getter.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryResponse extends ApiResponse {
    @Expose
    @SerializedName("data")
    private ResponseData response;

    public CategoryResponse() {
    }

    public ResponseData getResponse() {
        return this.response;
    }

    public void setResponse(ResponseData responseData) {
        this.response = responseData;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing CategoryResponse; Gson
     * fills it from is_next_page, link_list, category_list and total_record.
     */
    public class ResponseData {
        @Expose
        @SerializedName("is_next_page")
        private Boolean isNextPage;
        @Expose
        @SerializedName("link_list")
        private ArrayList<Object> linkList;
        @Expose
        @SerializedName("category_list")
        private ArrayList<TemplateItem> categoryList;
        @Expose
        @SerializedName("total_record")
        private Integer totalRecord;

        public ResponseData() {
        }

        /**
         * Null when the JSON had no category_list key, since Gson leaves absent fields unset.
         */
        public final ArrayList<TemplateItem> getCategoryList() {
            return this.categoryList;
        }
    }
}
