/*
 * Gson reads the "data" object into TagData, whose tag_list and is_next_page fill tags and
 * hasMore; no setters exist, so only deserialization fills them.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A page of search tags: data.tag_list and data.is_next_page. */
public class TagSearchResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private TagData data;

    /**
     * Null when the response carries no "data" object.
     */
    public TagData getData() {
        return data;
    }

    public static class TagData {
        @SerializedName("tag_list")
        @Expose
        private ArrayList<ListItem> tags;
        @SerializedName("is_next_page")
        @Expose
        private Boolean hasMore;

        public ArrayList<ListItem> getTags() {
            return tags;
        }

        public Boolean getHasMore() {
            return hasMore;
        }
    }
}
