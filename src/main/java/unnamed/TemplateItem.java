/*
 * Gson data model for one template entry, with each field mapped to the JSON key in its
 * @SerializedName. Getters and setters read and write the fields directly, without checks or
 * copies. Numeric fields are boxed Integers, so a key missing from the JSON leaves null. isOffline
 * starts false and the image list starts null. Being Serializable, instances can also go through
 * Java serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TemplateItem implements Serializable {

    @SerializedName("category_id") @Expose
    private Integer categoryId;

    @SerializedName("compressed_img") @Expose
    private String compressedImg;

    @SerializedName("is_featured") @Expose
    private Integer isFeatured;

    /**
     * An absent key leaves this null, so callers must check for null before unboxing it to an int.
     */
    @SerializedName("is_free") @Expose
    private Integer isFree;

    @SerializedName("is_ios_free") @Expose
    private Integer isIosFree;

    @SerializedName("original_img") @Expose
    private String originalImg;

    @SerializedName("sub_category_id") @Expose
    private Integer subCategoryId;

    @SerializedName("updated_at") @Expose
    private String updatedAt;

    @SerializedName("webp_original_img") @Expose
    private String webpOriginalImg;

    @SerializedName("webp_thumbnail_img") @Expose
    private String webpThumbNailImg;

    /**
     * Gson uses the public no-arg constructor, so this false default remains when the key is
     * absent.
     */
    @SerializedName("is_offline") @Expose
    private boolean isOffline = false;

    /**
     * The nested sticker list stays null until it is set or present in the JSON, so check it
     * before iterating.
     */
    @SerializedName("image_list") @Expose
    private ArrayList<StickerItem> ImageList = null;

    @SerializedName("catalog_id") @Expose
    private Integer catalogId;

    @SerializedName("name") @Expose
    private String name;

    @SerializedName("thumbnail_img") @Expose
    private String thumbnailImg;

    public TemplateItem() {
    }

    /**
     * Fills only these three fields and leaves the rest at their defaults.
     */
    public TemplateItem(Integer catalogId, String name, String thumbnailImg) {
        this.catalogId = catalogId;
        this.name = name;
        this.thumbnailImg = thumbnailImg;
    }

    public Integer getCatalogId() {
        return this.catalogId;
    }

    public Integer getCategoryId() {
        return this.categoryId;
    }

    public String getCompressedImg() {
        return this.compressedImg;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this item.
     */
    public ArrayList<StickerItem> getImageList() {
        return this.ImageList;
    }

    public Integer getIsFeatured() {
        return this.isFeatured;
    }

    public Integer getIsFree() {
        return this.isFree;
    }

    public Integer getIsIosFree() {
        return this.isIosFree;
    }

    public String getName() {
        return this.name;
    }

    public String getOriginalImg() {
        return this.originalImg;
    }

    public Integer getSubCategoryId() {
        return this.subCategoryId;
    }

    public String getThumbnailImg() {
        return this.thumbnailImg;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public String getWebpOriginalImg() {
        return this.webpOriginalImg;
    }

    public String getWebpThumbNailImg() {
        return this.webpThumbNailImg;
    }

    public boolean isOffline() {
        return this.isOffline;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    /**
     * Keeps the given reference without copying, so later changes to that list are seen here.
     */
    public void setImageList(ArrayList<StickerItem> imageList) {
        this.ImageList = imageList;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIsIosFree(Integer isIosFree) {
        this.isIosFree = isIosFree;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The setter drops the "is" prefix that the getter isOffline keeps.
     */
    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWebpOriginalImg(String webpOriginalImg) {
        this.webpOriginalImg = webpOriginalImg;
    }

    public void setWebpThumbNailImg(String webpThumbNailImg) {
        this.webpThumbNailImg = webpThumbNailImg;
    }
}
