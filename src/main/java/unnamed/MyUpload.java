/*
 * Holds one upload record that Gson reads and writes through the @Expose and @SerializedName
 * fields, with defaults kept for keys that are absent. The no-argument and id constructors leave
 * those defaults in place. The copy constructor turns a server record into a display entry with
 * full image URLs and a status, and setAllValue overwrites every field from another instance. All
 * fields are boxed numbers, Booleans or Strings, so the Serializable instance needs no custom
 * serialization code.
 */
package unnamed;

import com.core.constants.ApiConstants;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyUpload implements Serializable, Cloneable {
    @Expose
    @SerializedName("content_type")
    private Integer contentType = Integer.valueOf(1);
    @Expose
    @SerializedName("created_at")
    private String createdAt = "";
    @Expose
    @SerializedName("current_res_status")
    private Integer currentResStatus = Integer.valueOf(-1);
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("is_selected")
    private Boolean isSelected = Boolean.valueOf(false);
    @Expose
    @SerializedName("local_original_image")
    private String localWebpThumbnailImg = "";
    @Expose
    @SerializedName("original_height")
    private Integer originalHeight;
    @Expose
    @SerializedName("original_image")
    private String originalImg = "";
    @Expose
    @SerializedName("original_size")
    private Long originalSize;
    @Expose
    @SerializedName("original_width")
    private Integer originalWidth;
    @Expose
    @SerializedName("resource_name")
    private String resourceName = "";
    @Expose
    @SerializedName("updated_at")
    private String updatedAt = "";
    @Expose
    @SerializedName("upload_id")
    private String uploadId = "";
    @Expose
    @SerializedName("webp_thumbnail")
    private String webpThumbnailImg = "";

    /**
     * Only id is set, and every other field keeps the initial value given above.
     */
    public MyUpload(Integer id) {
        this.id = id;
    }

    public Integer getContentType() {
        return this.contentType;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public Integer getCurrentResStatus() {
        return this.currentResStatus;
    }

    public Integer getId() {
        return this.id;
    }

    public Boolean isSelected() {
        return this.isSelected;
    }

    public String getLocalWebpThumbnailImg() {
        return this.localWebpThumbnailImg;
    }

    public Integer getOriginalHeight() {
        return this.originalHeight;
    }

    public String getOriginalImg() {
        return this.originalImg;
    }

    public Long getOriginalSize() {
        return this.originalSize;
    }

    public Integer getOriginalWidth() {
        return this.originalWidth;
    }

    public String getResourceName() {
        return this.resourceName;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public String getUploadId() {
        return this.uploadId;
    }

    public String getWebpThumbnailImg() {
        return this.webpThumbnailImg;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentResStatus(Integer currentResStatus) {
        this.currentResStatus = currentResStatus;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLocalWebpThumbnailImg(String localWebpThumbnailImg) {
        this.localWebpThumbnailImg = localWebpThumbnailImg;
    }

    public void setOriginalHeight(Integer originalHeight) {
        this.originalHeight = originalHeight;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setOriginalSize(Long originalSize) {
        this.originalSize = originalSize;
    }

    public void setOriginalWidth(Integer originalWidth) {
        this.originalWidth = originalWidth;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setWebpThumbnailImg(String webpThumbnailImg) {
        this.webpThumbnailImg = webpThumbnailImg;
    }

    /**
     * Gson builds instances through a no-argument constructor when one exists, so the field
     * initializers run and keys missing from the JSON keep their defaults.
     */
    public MyUpload() {
    }

    @Override
    public String toString() {
        // Fields are written in a fixed order that differs from declaration order: id and uploadId
        // come first and localWebpThumbnailImg comes last, matching the order in setAllValue.
        StringBuilder stringBuilder = StringHelpers.newBuilderFrom("MyUploads{id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", uploadId=");
        stringBuilder.append(this.uploadId);
        stringBuilder.append(", contentType=");
        stringBuilder.append(this.contentType);
        stringBuilder.append(", originalHeight=");
        stringBuilder.append(this.originalHeight);
        stringBuilder.append(", originalWidth=");
        stringBuilder.append(this.originalWidth);
        stringBuilder.append(", originalSize=");
        stringBuilder.append(this.originalSize);
        stringBuilder.append(", resourceName='");
        ListUtils.appendThree(stringBuilder, this.resourceName, '\'', ", webpThumbnailImg='");
        ListUtils.appendThree(stringBuilder, this.webpThumbnailImg, '\'', ", originalImg='");
        ListUtils.appendThree(stringBuilder, this.originalImg, '\'', ", currentResStatus=");
        stringBuilder.append(this.currentResStatus);
        stringBuilder.append(", updatedAt='");
        ListUtils.appendThree(stringBuilder, this.updatedAt, '\'', ", createdAt='");
        ListUtils.appendThree(stringBuilder, this.createdAt, '\'', ", isSelected=");
        stringBuilder.append(this.isSelected);
        stringBuilder.append(", localWebpThumbnailImg=");
        return ListUtils.appendStringAndChar(stringBuilder, this.localWebpThumbnailImg, '}');
    }

    /**
     * Copies every field by reference, including id and isSelected, which the copy constructor
     * does not copy. Sharing the values is harmless because Integer, Long, Boolean and String are
     * immutable. A null argument throws NullPointerException at the first read.
     */
    public void setAllValue(MyUpload myUploads) {
        this.id = myUploads.id;
        this.uploadId = myUploads.uploadId;
        this.contentType = myUploads.contentType;
        this.originalHeight = myUploads.originalHeight;
        this.originalWidth = myUploads.originalWidth;
        this.originalSize = myUploads.originalSize;
        this.resourceName = myUploads.resourceName;
        this.webpThumbnailImg = myUploads.webpThumbnailImg;
        this.originalImg = myUploads.originalImg;
        this.currentResStatus = myUploads.currentResStatus;
        this.updatedAt = myUploads.updatedAt;
        this.createdAt = myUploads.createdAt;
        this.isSelected = myUploads.isSelected;
        this.localWebpThumbnailImg = myUploads.localWebpThumbnailImg;
    }

    /**
     * Builds an entry from a server record. For an original path "a.png", originalImg becomes
     * ApiConstants.apiBaseWithI + "a.png" and resourceName stays "a.png". The id, sizes
     * and dimensions are not copied, so they stay null; contentType is always 1.
     */
    public MyUpload(MyUpload myUploads) {
        setUploadId(myUploads.getUploadId());
        setContentType(Integer.valueOf(1));
        setCreatedAt(myUploads.getCreatedAt());
        setUpdatedAt(myUploads.getUpdatedAt());
        // String concatenation turns a null path into the prefix followed by the text null, while
        // resourceName receives the null itself.
        setOriginalImg(ApiConstants.apiBaseWithI + myUploads.getOriginalImg());
        setResourceName(myUploads.getOriginalImg());
        // A null or empty thumbnail leaves webpThumbnailImg at its empty default and sets status
        // 2. For example, "t.webp" becomes ApiConstants.apiBaseWithJ + "t.webp" with status 1.
        // isSelected stays at its false default in both cases.
        if (myUploads.getWebpThumbnailImg() == null || myUploads.getWebpThumbnailImg().isEmpty()) {
            setCurrentResStatus(Integer.valueOf(2));
        } else {
            setWebpThumbnailImg(ApiConstants.apiBaseWithJ + myUploads.getWebpThumbnailImg());
            setCurrentResStatus(Integer.valueOf(1));
        }
        // Any local thumbnail on the source is not carried over, so the new entry always starts
        // with an empty one.
        setLocalWebpThumbnailImg("");
    }
}
