/*
 * Gson request body whose three boxed fields map to page, item_count and cache_id; with Gson's
 * default settings, fields left null are omitted from the JSON.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the cloud design list and uploaded-images list calls: page, page size and cache id.
 */
public class MyDesignListRequest implements Serializable {
    /**
     * Boxed, so an unset page is null rather than 0.
     */
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("item_count")
    @Expose
    private Integer itemCount;
    @SerializedName("cache_id")
    @Expose
    private Integer cacheId;

    public Integer getPage() {
        return this.page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getItemCount() {
        return this.itemCount;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public Integer getCacheId() {
        return this.cacheId;
    }

    public void setCacheId(Integer cacheId) {
        this.cacheId = cacheId;
    }

    @Override
    public String toString() {
        return "MyDesignListRequest{" + "page=" + this.page + ", " + "itemCount=" + this.itemCount + ", " + "cacheId=" + this.cacheId + "}";
    }
}
