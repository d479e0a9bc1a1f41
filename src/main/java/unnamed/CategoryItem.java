/*
 * Gson model of one category request or response entry, mapped field by field through
 * SerializedName keys. Because each field carries @Expose, the fields are also included when Gson
 * is built to exclude fields without that annotation. Every field is a boxed type or String, so a
 * key that is missing from the JSON leaves the field null rather than zero. The class is
 * Serializable, so it can be passed through Java serialization as well as JSON.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryItem implements Serializable
{
    @Expose
    @SerializedName("advertise_id_list")
    private ArrayList<Integer> advIdList = null;
    @Expose
    @SerializedName("blog_id")
    private Integer blogId;
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("category_name")
    private String categoryName;
    @Expose
    @SerializedName("country_code")
    private String countryCode;
    @Expose
    @SerializedName("is_cache_enable")
    private Integer isCacheEnable;
    @Expose
    @SerializedName("item_count")
    private Integer itemCount;
    @Expose
    @SerializedName("json_id")
    private Integer jsonId;
    @Expose
    @SerializedName("last_sync_time")
    private String lastSyncTime;
    @Expose
    @SerializedName("page")
    private Integer page;
    @Expose
    @SerializedName("platform")
    private Integer platform;
    @Expose
    @SerializedName("search_category")
    private String searchCategory;
    @Expose
    @SerializedName("sub_category_id")
    private String subCategoryId;

    /**
     * Returns the stored list itself, so a caller that changes it also changes this item.
     */
    public ArrayList<Integer> getAdvIdList() {
        return this.advIdList;
    }

    public Integer getBlogId() {
        return this.blogId;
    }

    public Integer getCatalogId() {
        return this.catalogId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public Integer getIsCacheEnable() {
        return this.isCacheEnable;
    }

    public Integer getItemCount() {
        return this.itemCount;
    }

    public Integer getJsonId() {
        return this.jsonId;
    }

    public String getLastSyncTime() {
        return this.lastSyncTime;
    }

    public Integer getPage() {
        return this.page;
    }

    public Integer getPlatform() {
        return this.platform;
    }

    public String getSearchCategory() {
        return this.searchCategory;
    }

    public String getSubCategoryId() {
        return this.subCategoryId;
    }

    /**
     * Stores the reference as given, with no copy and no null check; the other setters do the
     * same.
     */
    public void setAdvIdList(ArrayList<Integer> advIdList) {
        this.advIdList = advIdList;
    }

    public void setBlogId(Integer blogId) {
        this.blogId = blogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIsCacheEnable(Integer isCacheEnable) {
        this.isCacheEnable = isCacheEnable;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
