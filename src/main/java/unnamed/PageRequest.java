/*
 * Holds a plain request body that Gson maps to JSON. Each field carries a @SerializedName key and
 * @Expose, so these fields are written even when Gson is set to require @Expose. Most fields are
 * boxed and start as null, and Gson leaves null fields out of its output by default. isTemplate is
 * a primitive int that defaults to 1, so it is written even when never set. Getters and setters
 * only read and store values, with no checks.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PageRequest implements Serializable {

    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("platform")
    @Expose
    private Integer platform;
    @SerializedName("item_count")
    @Expose
    private Integer itemCount;
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;
    @SerializedName("sub_category_id")
    @Expose
    private Integer subCategoryId;
    @SerializedName("is_cache_enable")
    @Expose
    private Integer isCacheEnable;
    /**
     * Kept as a String; no format is parsed or enforced here.
     */
    @SerializedName("last_sync_time")
    @Expose
    private String lastSyncTime;
    @SerializedName("json_id")
    @Expose
    private Integer jsonId;
    /**
     * Starts as null and is sent only after a list is set.
     */
    @SerializedName("advertise_id_list")
    @Expose
    private ArrayList<Integer> advIdList = null;
    @SerializedName("search_category")
    @Expose
    private String searchCategory;
    /**
     * Defaults to 1 rather than 0, so a request that never calls setIsTemplate still carries 1.
     */
    @SerializedName("is_template")
    @Expose
    private int isTemplate = 1;
    @SerializedName("blog_id")
    @Expose
    private Integer blogId;
    /**
     * The field keeps the underscore form while the accessors are named getPackageName and
     * setPackageName. The JSON key comes from the annotation, not from the field name.
     */
    @SerializedName("package_name")
    @Expose
    private String package_name;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    /**
     * @return The advIdList
     */
    public ArrayList<Integer> getAdvIdList() {
        // Returns the stored list itself, so changes made through it alter this request.
        return advIdList;
    }

    /**
     * @return The blogId
     */
    public Integer getBlogId() {
        return blogId;
    }

    /**
     * @return The catalogId
     */
    public Integer getCatalogId() {
        return catalogId;
    }

    /**
     * @return The countryCode
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * @return The isCacheEnable
     */
    public Integer getIsCacheEnable() {
        return isCacheEnable;
    }

    /**
     * @return The isTemplate
     */
    public int getIsTemplate() {
        return isTemplate;
    }

    /**
     * @return The itemCount
     */
    public Integer getItemCount() {
        return itemCount;
    }

    /**
     * @return The item's json id
     */
    public Integer getJsonId() {
        return jsonId;
    }

    /**
     * @return The last sync time
     */
    public String getLastSyncTime() {
        return lastSyncTime;
    }

    /**
     * @return The package_name
     */
    public String getPackageName() {
        return package_name;
    }

    /**
     * @return The page
     */
    public Integer getPage() {
        return page;
    }

    /**
     * @return The platform
     */
    public Integer getPlatform() {
        return platform;
    }

    /**
     * @return The search category
     */
    public String getSearchCategory() {
        return this.searchCategory;
    }

    /**
     * @return The subCategoryId
     */
    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    /**
     * @param advIdList The advIdList
     */
    public void setAdvIdList(ArrayList<Integer> advIdList) {
        // Stores the caller's list by reference; later changes to that list show up in the
        // request.
        this.advIdList = advIdList;
    }

    /**
     * @param blogId The blogId
     */
    public void setBlogId(Integer blogId) {
        this.blogId = blogId;
    }

    /**
     * @param catalogId The catalogId
     */
    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * @param countryCode The countryCode
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * @param isCacheEnable The isCacheEnable
     */
    public void setIsCacheEnable(Integer isCacheEnable) {
        this.isCacheEnable = isCacheEnable;
    }

    /**
     * @param isTemplate The isTemplate
     */
    public void setIsTemplate(int isTemplate) {
        // Takes a primitive int, so the value can never be set to null.
        this.isTemplate = isTemplate;
    }

    /**
     * @param itemCount The itemCount
     */
    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * @param jsonId The item's json id
     */
    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    /**
     * @param lastSyncTime The last sync time
     */
    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    /**
     * @param package_name The package_name
     */
    public void setPackageName(String package_name) {
        this.package_name = package_name;
    }

    /**
     * @param page The page
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * @param platform The platform
     */
    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    /**
     * @param searchCategory The search category
     */
    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    /**
     * @param subCategoryId The subCategoryId
     */
    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    @Override
    public String toString() {
        // StringBuilder appends null fields as the text "null".
        final StringBuilder sb = new StringBuilder("PageRequest{");
        sb.append("page=").append(page);
        // The platform value is printed under the label "type", inside quotes.
        sb.append(", type='").append(platform).append('\'');
        sb.append(", itemCount=").append(itemCount);
        sb.append(", catalogId=").append(catalogId);
        sb.append(", subCategoryId=").append(subCategoryId);
        sb.append(", isCacheEnable=").append(isCacheEnable);
        sb.append(", lastSyncTime='").append(lastSyncTime).append('\'');
        sb.append(", jsonId=").append(jsonId);
        sb.append(", advIdList=").append(advIdList);
        sb.append(", searchCategory='").append(searchCategory).append('\'');
        sb.append(", isTemplate=").append(isTemplate);
        sb.append(", blogId=").append(blogId);
        sb.append(", package_name='").append(package_name).append('\'');
        sb.append(", countryCode='").append(countryCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
