/*
 * Holds one saved design as a Gson-mapped model, with each field tied to a snake_case JSON key;
 * @Expose only has effect when the Gson instance is set to honor it. A model can be built empty,
 * from an id, or as a shallow copy of another model, and setAllValue overwrites most fields of an
 * existing instance from another one. Both page lists, the working list and the sync list, are
 * assigned by reference on every copy path, so a change made through one model is seen through the
 * other.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesignModel implements Serializable {

    /**
     * Leaves every field null except designName and exportType, which keep their initial values.
     */
    public DesignModel() {
        
    }

    /**
     * Sets only the id; the designName and exportType initial values still apply.
     */
    public DesignModel(String designId){
        this.designId = designId;
    }

    @Expose
    @SerializedName("design_id")
    private String designId;

    @Expose
    @SerializedName("user_uuid")
    private String uuid;

    @Expose
    @SerializedName("jsonListObjArrayList")
    private MultiPageJsonList jsonListObjArrayList;

    @Expose
    @SerializedName("sample_image")
    private String sampleImage;

    @Expose
    @SerializedName("folder_id")
    private String folderId;

    /**
     * Initial name for new designs; the copy constructor and setAllValue replace it with the
     * source's value, even when that value is null.
     */
    @Expose
    @SerializedName("design_name")
    private String designName="Untitled Design";

    /**
     * Boxed, so it stays null until set, and unboxing a null value from the getter would throw.
     */
    @Expose
    @SerializedName("auto_design_status")
    private Integer autoSaveDesignStatus;

    @Expose
    @SerializedName("manual_design_status")
    private Integer manualDesignStatus;

    @Expose
    @SerializedName("sync_json_data")
    private MultiPageJsonList syncJsonData;

    @Expose
    @SerializedName("created_time")
    private String createdTime;

    @Expose
    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * Starts as jpg; like designName, it is replaced on copy even when the source holds null.
     */
    @Expose
    @SerializedName("export_type")
    private String exportType = "jpg";

    @Expose
    @SerializedName("deleted_images_list")
    private String deletedImagesList;

    /**
     * Shallow copy. Both MultiPageJsonList fields point to the source's objects, so editing a draft
     * shows in both models. The defaults are overwritten, even with null.
     */
    public DesignModel(DesignModel designModelBase) {
        // A null source throws NullPointerException here, before any field has been set.
        this.jsonListObjArrayList = designModelBase.getMultiPageJsonList();
        this.sampleImage = designModelBase.getSampleImage();
        this.folderId = designModelBase.getFolderId();
        this.designName = designModelBase.getDesignName();
        this.autoSaveDesignStatus = designModelBase.getAutoSaveDesignStatus();
        this.manualDesignStatus = designModelBase.getManualDesignStatus();
        this.designId = designModelBase.getDesignId();
        this.uuid = designModelBase.getUuid();
        this.syncJsonData = designModelBase.getSyncJsonData();
        this.updatedTime = designModelBase.getUpdatedTime();
        this.createdTime = designModelBase.getCreatedTime();
        this.exportType = designModelBase.getExportType();
        this.deletedImagesList = designModelBase.getDeletedImagesList();
    }

    public Integer getAutoSaveDesignStatus() {
        return this.autoSaveDesignStatus;
    }

    public String getCreatedTime() {
        return this.createdTime;
    }

    public String getDeletedImagesList() {
        return this.deletedImagesList;
    }

    public String getDesignId() {
        return this.designId;
    }

    public String getDesignName() {
        return this.designName;
    }

    public String getExportType() {
        return this.exportType;
    }

    public String getFolderId() {
        return this.folderId;
    }

    public Integer getManualDesignStatus() {
        return this.manualDesignStatus;
    }

    public MultiPageJsonList getMultiPageJsonList() {
        return this.jsonListObjArrayList;
    }

    public String getSampleImage() {
        return this.sampleImage;
    }

    public MultiPageJsonList getSyncJsonData() {
        return this.syncJsonData;
    }

    public String getUpdatedTime() {
        return this.updatedTime;
    }

    public String getUuid() {
        return this.uuid;
    }

    /**
     * Copies through the setters in the same order as the copy constructor, but deletedImagesList
     * is skipped and keeps its prior value. Page lists are assigned by reference, and a null
     * argument throws NullPointerException on the first getter call.
     */
    public void setAllValue(DesignModel designModelBase) {
        setMultiPageJsonList(designModelBase.getMultiPageJsonList());
        setSampleImage(designModelBase.getSampleImage());
        setFolderId(designModelBase.getFolderId());
        setDesignName(designModelBase.getDesignName());
        setAutoSaveDesignStatus(designModelBase.getAutoSaveDesignStatus());
        setManualDesignStatus(designModelBase.getManualDesignStatus());
        setDesignId(designModelBase.getDesignId());
        setUuid(designModelBase.getUuid());
        setSyncJsonData(designModelBase.getSyncJsonData());
        setCreatedTime(designModelBase.getCreatedTime());
        setUpdatedTime(designModelBase.getUpdatedTime());
        setExportType(designModelBase.getExportType());
    }

    public void setAutoSaveDesignStatus(Integer uri) {
        this.autoSaveDesignStatus = uri;
    }

    public void setCreatedTime(String str) {
        this.createdTime = str;
    }

    public void setDeletedImagesList(String str) {
        this.deletedImagesList = str;
    }

    public void setDesignId(String str) {
        this.designId = str;
    }

    public void setDesignName(String str) {
        this.designName = str;
    }

    public void setExportType(String str) {
        this.exportType = str;
    }

    public void setFolderId(String str) {
        this.folderId = str;
    }

    public void setManualDesignStatus(Integer uri) {
        this.manualDesignStatus = uri;
    }

    public void setMultiPageJsonList(MultiPageJsonList list) {
        this.jsonListObjArrayList = list;
    }

    public void setSampleImage(String str) {
        this.sampleImage = str;
    }

    public void setSyncJsonData(MultiPageJsonList jsonSyncObjectsDataDesignModel) {
        this.syncJsonData = jsonSyncObjectsDataDesignModel;
    }

    public void setUpdatedTime(String str) {
        this.updatedTime = str;
    }

    public void setUuid(String str) {
        this.uuid = str;
    }

    /**
     * The header reads MyDesignModel, the two status fields print as currentDesignStatus and
     * designStatus, and deletedImagesList is left out, so the text matches neither the field names
     * nor the JSON keys.
     */
    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MyDesignModel{jsonListObjArrayList=");
        sb.append(this.jsonListObjArrayList);
        sb.append(", sampleImage='");
        ListUtils.appendThree(sb, this.sampleImage, '\'', ", folderId='");
        ListUtils.appendThree(sb, this.folderId, '\'', ", designName='");
        ListUtils.appendThree(sb, this.designName, '\'', ", currentDesignStatus=");
        sb.append(this.autoSaveDesignStatus);
        sb.append(", designStatus=");
        sb.append(this.manualDesignStatus);
        sb.append(", designId='");
        ListUtils.appendThree(sb, this.designId, '\'', ", uuid='");
        ListUtils.appendThree(sb, this.uuid, '\'', ", syncJsonData=");
        sb.append(this.syncJsonData);
        sb.append(", createdTime='");
        ListUtils.appendThree(sb, this.createdTime, '\'', ", updatedTime='");
        ListUtils.appendThree(sb, this.updatedTime, '\'', ", exportType='");
        // exportType is appended directly rather than through appendThree, then followed by its
        // closing quote and the brace.
        sb.append(this.exportType);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
