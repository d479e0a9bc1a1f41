/*
 * Holds one font catalog entry as read from JSON by Gson, with each exposed field mapped to a
 * snake_case key. It also has two fields kept only in memory: a loaded Typeface and an expanded
 * flag for the UI. setAllValues copies one entry onto another so an object already in a list can
 * be refreshed in place. Numeric flags are boxed, so a missing key leaves them null unless a
 * default is set here.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FontFamily implements Serializable {

    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("webp_thumbnail_img")
    @Expose
    private String webpThumbnailImg;
    @SerializedName("thumbnail_img")
    @Expose
    private String thumbnailImg;
    @SerializedName("compressed_img")
    @Expose
    private String compressedImg;
    @SerializedName("original_img")
    @Expose
    private String originalImg;
    @SerializedName("is_free")
    @Expose
    private Integer isFree;
    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Defaults to 0, which stays when the JSON has no is_offline key, since Gson builds the object
     * through the no-arg constructor.
     */
    @SerializedName("is_offline")
    @Expose
    private Integer isOffline = 0;
    /**
     * Null until set, not an empty list, so readers must check for null.
     */
    @SerializedName("font_list")
    @Expose
    private ArrayList<FontItem2> fontList = null;
    /**
     * Same default pattern: false unless the JSON supplies the key.
     */
    @Expose
    @SerializedName("is_corrupted_catalog")
    private Boolean isCorruptedCatalog = false;

    /* Store Typeface*/
    private Typeface typeface;

    @Expose
    @SerializedName("search_text")
    private Float searchText;

    private boolean isExpand = false;

    @Expose
    @SerializedName("temp_id")
    private Integer tempId;

    /**
     * Gson uses this constructor, which is what lets the field initializers above take effect.
     */
    public FontFamily() {
    }

    /**
     * Sets only the id; every other field keeps its default.
     */
    public FontFamily(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    /**
     * Returns the boxed value, which may be null if the JSON held null.
     */
    public Boolean getCorruptedCatalog() {
        return isCorruptedCatalog;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this entry.
     */
    public ArrayList<FontItem2> getFontList() {
        return fontList;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public String getName() {
        return name;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public Float getSearchText() {
        return searchText;
    }

    public Integer getTempId() {
        return tempId;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getWebpThumbnailImg() {
        return webpThumbnailImg;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Copies every field except isExpand, including catalogId, so after a refresh the target takes
     * the source's id and keeps its own expanded state. The copy is shallow: the font list and
     * typeface are shared with the source, not duplicated.
     */
    public void setAllValues(FontFamily obFontFamily) {
        this.searchText = obFontFamily.getSearchText();
        this.name = obFontFamily.getName();
        this.catalogId = obFontFamily.getCatalogId();
        this.webpThumbnailImg = obFontFamily.getWebpThumbnailImg();
        this.thumbnailImg = obFontFamily.getThumbnailImg();
        this.compressedImg = obFontFamily.getCompressedImg();
        this.originalImg = obFontFamily.getOriginalImg();
        this.isFree = obFontFamily.getIsFree();
        this.isFeatured = obFontFamily.getIsFeatured();
        this.updatedAt = obFontFamily.getUpdatedAt();
        this.isOffline = obFontFamily.getIsOffline();
        this.fontList = obFontFamily.getFontList();
        this.isCorruptedCatalog = obFontFamily.getCorruptedCatalog();
        // Typeface is never read from JSON, so this copies whatever was loaded into the source.
        this.typeface = obFontFamily.getTypeface();
        this.tempId = obFontFamily.getTempId();
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public void setCorruptedCatalog(Boolean corruptedCatalog) {
        isCorruptedCatalog = corruptedCatalog;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFontList(ArrayList<FontItem2> fontList) {
        this.fontList = fontList;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setSearchText(Float searchText) {
        this.searchText = searchText;
    }

    public void setTempId(Integer tempId) {
        this.tempId = tempId;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWebpThumbnailImg(String webpThumbnailImg) {
        this.webpThumbnailImg = webpThumbnailImg;
    }

    /**
     * Prints every field, including each font in fontList through its own toString, under the
     * label ObFontFamily rather than the class name.
     */
    @Override
    public String toString() {
        return "ObFontFamily{" +
                "catalogId=" + catalogId +
                ", name='" + name + '\'' +
                ", webpThumbnailImg='" + webpThumbnailImg + '\'' +
                ", thumbnailImg='" + thumbnailImg + '\'' +
                ", compressedImg='" + compressedImg + '\'' +
                ", originalImg='" + originalImg + '\'' +
                ", isFree=" + isFree +
                ", isFeatured=" + isFeatured +
                ", updatedAt='" + updatedAt + '\'' +
                ", isOffline=" + isOffline +
                ", fontList=" + fontList +
                ", isCorruptedCatalog=" + isCorruptedCatalog +
                ", typeface=" + typeface +
                ", searchText=" + searchText +
                ", isExpand=" + isExpand +
                ", tempId=" + tempId +
                '}';
    }
}
