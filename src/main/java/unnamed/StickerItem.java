/*
 * Holds one catalog image as read from JSON through Gson. Each field is bound to its snake_case
 * key. width, height and isFree have defaults that stay in place when their keys are missing.
 * isFree is an Integer, and StickerAdapter2 treats the value 1 as free.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image of a catalog (stickers, backgrounds, samples): its id, image files, size and whether it is free.
 */
public class StickerItem implements Serializable {
    @SerializedName("img_id")
    @Expose
    private Integer imgId;
    @SerializedName("compressed_img")
    @Expose
    private String compressedImg;
    @SerializedName("original_img")
    @Expose
    private String originalImg;
    @SerializedName("thumbnail_img")
    @Expose
    private String thumbnailImg;
    @SerializedName("sample_image")
    @Expose
    private String sampleImage;
    /**
     * The 0f defaults stay in place when Gson builds the object through the no-argument
     * constructor and the key is missing. An explicit JSON null sets the field to null.
     */
    @SerializedName("width")
    @Expose
    private Float width = 0f;
    @SerializedName("height")
    @Expose
    private Float height = 0f;
    /**
     * Only the value 1 counts as free in StickerAdapter2.isFreeItem. The default 0, a null and any
     * other number do not.
     */
    @SerializedName("is_free")
    @Expose
    private Integer isFree = 0;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public StickerItem() {
    }

    /** A placeholder item (id -11 marks the loading row of a list). */
    public StickerItem(Integer imgId) {
        // Every other field keeps its default: null for the image addresses, 0f for the sizes and
        // 0 for isFree.
        this.imgId = imgId;
    }

    public Integer getImgId() {
        return this.imgId;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }

    public String getCompressedImg() {
        return this.compressedImg;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public String getOriginalImg() {
        return this.originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public String getThumbnailImg() {
        return this.thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public String getSampleImage() {
        return this.sampleImage;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public Float getWidth() {
        return this.width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public Float getHeight() {
        return this.height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Integer getIsFree() {
        return this.isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        // Lists every field by name, printing null fields as "null".
        return "StickerItem{" + "imgId=" + this.imgId + ", " + "compressedImg=" + this.compressedImg + ", " + "originalImg=" + this.originalImg + ", " + "thumbnailImg=" + this.thumbnailImg + ", " + "sampleImage=" + this.sampleImage + ", " + "width=" + this.width + ", " + "height=" + this.height + ", " + "isFree=" + this.isFree + ", " + "updatedAt=" + this.updatedAt + "}";
    }
}
