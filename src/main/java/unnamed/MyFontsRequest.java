/*
 * Holds the three values sent as the JSON body for one page of uploaded fonts. Gson maps each
 * field to the snake_case name in its @SerializedName, and a field whose setter is never called
 * stays null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Body of the request for one page of the user's uploaded fonts. */
public class MyFontsRequest {
    @SerializedName("page")
    @Expose
    private Integer page;

    @SerializedName("item_count")
    @Expose
    private Integer itemCount;

    @SerializedName("cache_id")
    @Expose
    private String cacheId;

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }
}
