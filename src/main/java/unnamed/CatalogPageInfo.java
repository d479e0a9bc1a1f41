/*
 * Gson-mapped, serializable holder for a catalog id, a page number and an item count, with plain
 * getters and setters and no validation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CatalogPageInfo implements Serializable {

    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("item_count")
    @Expose
    private Integer itemCount;

    public Integer getCatalogId() {
        return catalogId;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public Integer getPage() {
        return page;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
