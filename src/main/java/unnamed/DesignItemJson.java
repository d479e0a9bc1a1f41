/*
 * Gson model of one entry in the user's cloud design list: each snake_case JSON key maps to a
 * field through @SerializedName, and the getters and setters only read and write those fields.
 * Every field is a String or a wrapper type, so a key missing from the response leaves its field
 * null rather than a default value.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One design of the user's cloud design list.
 */
public class DesignItemJson implements Serializable {
    @SerializedName("design_id")
    @Expose
    private String designId;
    @SerializedName("folder_id")
    @Expose
    private String folderId;
    @SerializedName("design_name")
    @Expose
    private String designName;
    @SerializedName("sample_image")
    @Expose
    private String sampleImage;
    /**
     * Held as one String exactly as it appears in the JSON; Gson does not split it into a list
     * here.
     */
    @SerializedName("multiple_images")
    @Expose
    private String multipleImages;
    @SerializedName("export_type")
    @Expose
    private String exportType;
    /**
     * Integer rather than int so an absent total_pages stays null; callers that unbox it must
     * check for null first.
     */
    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;
    /**
     * Both timestamps stay as raw strings; no date parsing happens in this class.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getDesignId() {
        return this.designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public String getFolderId() {
        return this.folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getDesignName() {
        return this.designName;
    }

    public void setDesignName(String designName) {
        this.designName = designName;
    }

    public String getSampleImage() {
        return this.sampleImage;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public String getMultipleImages() {
        return this.multipleImages;
    }

    public void setMultipleImages(String multipleImages) {
        this.multipleImages = multipleImages;
    }

    public String getExportType() {
        return this.exportType;
    }

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }

    public Integer getTotalPages() {
        return this.totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with any null field shown as the word null.
        return "DesignItemJson{" + "designId=" + this.designId + ", " + "folderId=" + this.folderId + ", " + "designName=" + this.designName + ", " + "sampleImage=" + this.sampleImage + ", " + "multipleImages=" + this.multipleImages + ", " + "exportType=" + this.exportType + ", " + "totalPages=" + this.totalPages + ", " + "createdAt=" + this.createdAt + ", " + "updatedAt=" + this.updatedAt + "}";
    }
}
