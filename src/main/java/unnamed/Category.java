/*
 * Gson model for one category entry. Each field is bound to a JSON key by @SerializedName and
 * marked @Expose, so it takes part when Gson is set to use only exposed fields. As a Serializable,
 * an instance can also be placed whole in a Bundle or Intent. Numbers are boxed Integers, so a key
 * missing from the JSON leaves the field null rather than 0, and unboxing such a field throws.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;

    @Expose
    @SerializedName("compressed_img")
    private String compressedImg;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;
    @Expose
    @SerializedName("is_free")
    private Integer isFree;
    @Expose
    @SerializedName("original_img")
    private String originalImg;
    @Expose
    @SerializedName("thumbnail_img")
    private String thumbnailImg;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;


    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("is_offline")
    private Integer is_offline;

    /**
     * Starts as false. Because Category() runs the field initializers, Gson keeps false when
     * is_Selected is absent, but the Boolean constructor or setSelected can still store null.
     */
    @Expose
    @SerializedName("is_Selected")
    private Boolean isSelected = false;

    @Expose
    @SerializedName("offline_json")
    private String offline_json;
    @Expose
    @SerializedName("gradient_id")
    private Integer gradient_id;


    public Category() {
    }

    /**
     * Sets only the catalog id, name and gradient id; the image, flag, offline and timestamp
     * fields stay null.
     */
    public Category(Integer catalogId, String name, Integer gradient_id) {

        this.catalogId = catalogId;
        this.name = name;
        this.gradient_id = gradient_id;
    }


    /**
     * Same as the three-argument form, but also sets isSelected, and null is accepted there.
     */
    public Category(Integer catalogId, String name, Integer gradient_id, Boolean isSelected) {

        this.catalogId = catalogId;
        this.name = name;
        this.gradient_id = gradient_id;
        this.isSelected = isSelected;
    }

    /**
     * Overload resolution picks this form for a String fourth argument and the isSelected form for
     * a Boolean one. A bare null as the fourth argument matches both and needs a cast to compile.
     */
    public Category(Integer catalogId, String name, Integer is_offline, String offline_json) {

        this.catalogId = catalogId;
        this.name = name;
        this.is_offline = is_offline;
        this.offline_json = offline_json;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public Integer getGradient_id() {
        return gradient_id;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getIs_offline() {
        return is_offline;
    }

    public String getName() {
        return name;
    }

    public String getOffline_json() {
        return offline_json;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public void setGradient_id(Integer gradient_id) {
        this.gradient_id = gradient_id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIs_offline(Integer is_offline) {
        this.is_offline = is_offline;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffline_json(String offline_json) {
        this.offline_json = offline_json;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @NonNull
    @Override
    public String toString() {
        // The text leaves out isSelected and updatedAt, so two categories that differ only in
        // those fields print alike.
        return "Category{" +
                "id=" + id +
                ", catalogId=" + catalogId +
                ", name='" + name + '\'' +
                ", thumbnailImg='" + thumbnailImg + '\'' +
                ", compressedImg='" + compressedImg + '\'' +
                ", originalImg='" + originalImg + '\'' +
                ", isFree=" + isFree +
                ", isFeatured=" + isFeatured +
                ", is_offline=" + is_offline +
                ", offline_json='" + offline_json + '\'' +
                ", gradient_id=" + gradient_id +
                '}';
    }
}
