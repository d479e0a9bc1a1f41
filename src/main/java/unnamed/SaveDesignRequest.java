/*
 * Gson model of the body sent when a cloud design is saved or updated. Each field maps to the
 * snake_case key in its SerializedName annotation, and @Expose includes it when Gson is built to
 * need that mark. Every field except isJsonEncryptionEnable starts null, and by default Gson
 * leaves null fields out of the JSON it writes, so unset values are simply absent from the body.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Body of saving or updating a cloud design: its id and name, pages, images and sample image.
 */
public class SaveDesignRequest implements Serializable {
    @SerializedName("design_id")
    @Expose
    private String designId;
    @SerializedName("design_name")
    @Expose
    private String designName;
    @SerializedName("export_type")
    @Expose
    private String exportType;
    /**
     * Starts at 0 rather than null, so the key is sent even if no caller sets it; setting it to
     * null drops it again.
     */
    @SerializedName("is_json_encryption_enable")
    @Expose
    private Integer isJsonEncryptionEnable = 0;
    @SerializedName("sample_img")
    @Expose
    private String sampleImg;
    /**
     * Serialized as a JSON object whose keys are these strings and whose values are nested
     * PageSize objects.
     */
    @SerializedName("multiple_images")
    @Expose
    private HashMap<String, PageSize> multipleImages;
    /**
     * Page order, user images, deleted images and the design JSON are plain strings, so any
     * structure inside them must be encoded by the caller before setting.
     */
    @SerializedName("pages_sequence")
    @Expose
    private String pageSequence;
    @SerializedName("user_images")
    @Expose
    private String userImages;
    @SerializedName("deleted_images")
    @Expose
    private String deletedImagesList;
    @SerializedName("json_data")
    @Expose
    private String jsonData;

    public void setJson_data(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getDesignId() {
        return this.designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public String getDesignName() {
        return this.designName;
    }

    public void setDesignName(String designName) {
        this.designName = designName;
    }

    public String getExportType() {
        return this.exportType;
    }

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }

    public Integer getIsJsonEncryptionEnable() {
        return this.isJsonEncryptionEnable;
    }

    public void setIsJsonEncryptionEnable(Integer isJsonEncryptionEnable) {
        this.isJsonEncryptionEnable = isJsonEncryptionEnable;
    }

    public String getSampleImg() {
        return this.sampleImg;
    }

    public void setSampleImg(String sampleImg) {
        this.sampleImg = sampleImg;
    }

    public HashMap<String, PageSize> getMultipleImages() {
        return this.multipleImages;
    }

    public void setMultipleImages(HashMap<String, PageSize> multipleImages) {
        this.multipleImages = multipleImages;
    }

    public String getPageSequence() {
        return this.pageSequence;
    }

    public void setPageSequence(String pageSequence) {
        this.pageSequence = pageSequence;
    }

    public String getUserImages() {
        return this.userImages;
    }

    public void setUserImages(String userImages) {
        this.userImages = userImages;
    }

    public String getDeletedImagesList() {
        return this.deletedImagesList;
    }

    public void setDeletedImagesList(String deletedImagesList) {
        this.deletedImagesList = deletedImagesList;
    }

    @Override
    public String toString() {
        // jsonData is left out, so printing the request does not print the design JSON; the map
        // shows through PageSize's own toString.
        return "SaveDesignRequest{" + "designId=" + this.designId + ", " + "designName=" + this.designName + ", " + "exportType=" + this.exportType + ", " + "isJsonEncryptionEnable=" + this.isJsonEncryptionEnable + ", " + "sampleImg=" + this.sampleImg + ", " + "multipleImages=" + this.multipleImages + ", " + "pageSequence=" + this.pageSequence + ", " + "userImages=" + this.userImages + ", " + "deletedImagesList=" + this.deletedImagesList + "}";
    }
}
