/*
 * Holds one saved multi-page design record as a Gson bean, with each field written and read under
 * the snake_case key in its annotation. All three constructors start from the same defaults, and
 * one of them also fills the record from a DesignItemJson. That constructor takes the user uuid
 * from the current session, reads the page size from a JSON map of images, and turns the export
 * type text into a number. clone, copy and setAllValue carry field values from one instance to
 * another. The page list is passed by reference in all three, so both instances then share one
 * list.
 */
package unnamed;

import com.core.session.SessionManager;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import static com.core.constants.ApiConstants.apiBaseWithH2Alt;
import static com.core.constants.ApiConstants.stringResourceMapType;

public class MultiPageJsonList implements Serializable, Cloneable {
    /**
     * Page entries of the design; null until a setter or Gson fills it, and shared, not
     * duplicated, by clone, copy and setAllValue.
     */
    @SerializedName("jsonListObjArrayList")
    @Expose
    private ArrayList<JsonListObj> jsonListObjArrayList = null;
    /**
     * setAllValue leaves this field as it was, while clone and copy carry it over.
     */
    @SerializedName("reEdit_Id")
    @Expose
    private Integer reEdit_Id;
    /**
     * A primitive, so it is false unless set and can never be null, unlike the Boolean flags
     * further down.
     */
    @SerializedName("is_show_last_edit_dialog")
    @Expose
    private boolean isShowLastEditDialog;
    @SerializedName("json_id")
    @Expose
    private Integer jsonId;
    @SerializedName("is_offline")
    @Expose
    private Integer isOffline;
    /**
     * 0 by default; the DesignItemJson constructor stores 1 for "pdf", 2 for "png" and 0 for
     * anything else.
     */
    @SerializedName("export_type")

    @Expose
    private Integer exportType;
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
     * The DesignItemJson constructor always sets this to 6; the other two constructors leave it
     * null.
     */
    @SerializedName("manual_design_status")
    @Expose
    private Integer manualDesignStatus;
    @SerializedName("design_id")

    @Expose
    private String designId;
    @SerializedName("user_uuid")

    @Expose
    private String uuid;
    @SerializedName("created_at")

    @Expose
    private String createdTime;
    @SerializedName("updated_at")

    @Expose
    private String updatedTime;
    @SerializedName("is_preview_generated")
    @Expose
    private Boolean isPreviewGenerated;
    @SerializedName("is_preview_original")
    @Expose
    private Boolean isPreviewOriginal;
    @SerializedName("is_selected")
    @Expose
    private Boolean isSelected;

    /**
     * Width and height are primitive floats, so they stay 0 unless a setter or the image map
     * supplies a size.
     */
    @SerializedName("width")
    @Expose
    private float width;
    @SerializedName("height")
    @Expose
    private float height;

    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;

    @SerializedName("src_design_id")
    @Expose
    private String srcDesignId;



    /**
     * Leaves every field not set here null, including jsonId, designId and uuid; copy() builds on
     * this constructor and then overwrites each field.
     */
    public MultiPageJsonList(){
        isShowLastEditDialog=false;
        isOffline = 0;
        exportType = 0;
        designName = "Untitled Design";
        totalPages = 0;
        srcDesignId = "";
        isPreviewOriginal = true;
        isPreviewGenerated = true;
        isSelected = false;
    }

    /**
     * designItem must not be null, because its getters are called right away; the defaults are set
     * first so any field not filled below still has a value.
     */
    public MultiPageJsonList(DesignItemJson designItem) {
        isShowLastEditDialog=false;
        isOffline = 0;
        exportType = 0;
        designName = "Untitled Design";
        totalPages = 0;
        srcDesignId = "";
        isPreviewOriginal = true;
        isPreviewGenerated = true;
        isSelected = false;

        Objects.toString(designItem);

        setDesignId(designItem.getDesignId());
        setFolderId(designItem.getFolderId());
        setDesignName(designItem.getDesignName());
        setShowLastEditDialog(false);
        // Builds the stored image path by joining the base constant in front of the item's own
        // sample image path.
        setSampleImage(apiBaseWithH2Alt + designItem.getSampleImage());
        // The owner uuid comes from the session singleton, not from designItem, so the session
        // must already know the user.
        setUuid(SessionManager.getInstance().getUserUuid());

        setUpdatedTime(designItem.getUpdatedAt());
        setCreatedTime(designItem.getCreatedAt());

        // Every record built from a DesignItemJson gets the fixed status 6, whatever the item
        // held.
        setManualDesignStatus(6);

        String multipleImageJson = designItem.getMultipleImages();

        // Creating object from json-string
        HashMap<String, ResourceEntry> resource_map = new Gson().fromJson(multipleImageJson, stringResourceMapType);
        // When the JSON gives no map, or an empty one, this block is skipped and width and height
        // keep their default 0.
        if (resource_map != null && resource_map.size() > 0) {
            // Define the Iterator with resource_map
            Iterator<String> iterator = resource_map.keySet().iterator();
            // The map holds at least one entry at this point, so the iterator always yields a key
            // and this starting value is always replaced.
            String key = "";

            // Only the first key is used
            if (iterator.hasNext()) {
                key = iterator.next();
            }

            // Only this one entry sets the page size; the other entries in the map are read but
            // not used.
            ResourceEntry instClass = resource_map.get(key);
            if (instClass != null) {
                instClass.toString();
                setHeight(instClass.getHeight());
                setWidth(instClass.getWidth());
            } else {
                // A key that maps to a null entry gets a fallback size of 1024 by 1024.
                setHeight(1024);
                setWidth(1024);
            }
        }

        // A null or empty export type stores 0, the same value as an unknown type.
        if (designItem.getExportType() != null && !designItem.getExportType().isEmpty()) {
            // pdf -> 1, png -> 2, jpg and anything else -> 0
            int exportTypeValue = 0;
            // The switch matches exact, case-sensitive text, so "pdf" stores 1 while "PDF" or
            // "jpg" falls to default and stores 0.
            switch (designItem.getExportType()) {
                case "pdf":
                    exportTypeValue = 1;
                    break;
                case "png":
                    exportTypeValue = 2;
                    break;
                default:
                    break;
            }
            setExportType(exportTypeValue);
        } else {
            setExportType(0);
        }

        // The page count and the three flags come last, so these values hold whatever the steps
        // above did.
        setTotalPages(designItem.getTotalPages());
        setPreviewOriginal(true);
        setPreviewGenerated(true);
        setSelected(false);
    }


    /**
     * Gives a record with the usual defaults and only its json id set, and every other field left
     * null.
     */
    public MultiPageJsonList(Integer json_id) {
        isShowLastEditDialog=false;
        isOffline = 0;
        exportType = 0;
        designName = "Untitled Design";
        totalPages = 0;
        srcDesignId = "";
        isPreviewOriginal = true;
        isPreviewGenerated = true;
        isSelected = false;
        this.jsonId = json_id;
    }

    /**
     * super.clone() already copies every field one to one, so the assignments after it write the
     * same values again. The clone shares the page list with this instance.
     */
    @Override
    public MultiPageJsonList clone() throws CloneNotSupportedException {
        MultiPageJsonList object = (MultiPageJsonList) super.clone();
        object.jsonListObjArrayList = this.jsonListObjArrayList;
        object.isOffline = this.isOffline;
        object.reEdit_Id = this.reEdit_Id;
        object.exportType = this.exportType;
        object.jsonId = this.jsonId;
        object.designId = this.designId;
        object.folderId = this.folderId;
        object.designName = this.designName;
        object.sampleImage = this.sampleImage;
        object.manualDesignStatus = this.manualDesignStatus;
        object.uuid = this.uuid;
        object.updatedTime = this.updatedTime;
        object.createdTime = this.createdTime;
        object.isPreviewOriginal = this.isPreviewOriginal;
        object.width = this.width;
        object.height = this.height;
        object.totalPages = this.totalPages;
        object.isShowLastEditDialog = this.isShowLastEditDialog;
        object.isPreviewGenerated = this.isPreviewGenerated;
        object.isSelected = this.isSelected;
        object.srcDesignId = this.srcDesignId;
        return object;
    }
    /**
     * Copies through the setters onto a new default instance, reEdit_Id included. The new record
     * holds the same page list object as this one.
     */
    public MultiPageJsonList copy() {
        MultiPageJsonList jsonObj = new MultiPageJsonList();
        jsonObj.setJsonListObjArrayList(this.jsonListObjArrayList);
        jsonObj.setIsOffline(this.isOffline);
        jsonObj.setReEdit_Id(this.reEdit_Id);
        jsonObj.setExportType(this.exportType);
        jsonObj.setJsonId(this.jsonId);
        jsonObj.setDesignId(this.designId);
        jsonObj.setFolderId(this.folderId);
        jsonObj.setDesignName(this.designName);
        jsonObj.setSampleImage(this.sampleImage);
        jsonObj.setManualDesignStatus(this.manualDesignStatus);
        jsonObj.setUuid(this.uuid);
        jsonObj.setUpdatedTime(this.updatedTime);
        jsonObj.setCreatedTime(this.createdTime);
        jsonObj.setPreviewOriginal(this.isPreviewOriginal);
        jsonObj.setWidth(this.width);
        jsonObj.setHeight(this.height);
        jsonObj.setTotalPages(this.totalPages);
        jsonObj.setShowLastEditDialog(this.isShowLastEditDialog);
        jsonObj.setPreviewGenerated(this.isPreviewGenerated);
        jsonObj.setSelected(this.isSelected);
        jsonObj.setSrcDesignId(this.srcDesignId);
        return jsonObj;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDesignId() {
        return designId;
    }

    public String getDesignName() {
        return designName;
    }

    public Integer getExportType() {
        return exportType;
    }

    public String getFolderId() {
        return folderId;
    }

    public float getHeight() {
        return height;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public ArrayList<JsonListObj> getJsonListObjArrayList() {
        return jsonListObjArrayList;
    }

    public Integer getManualDesignStatus() {
        return manualDesignStatus;
    }

    public Boolean getPreviewGenerated() {
        return isPreviewGenerated;
    }

    public Boolean getPreviewOriginal() {
        return isPreviewOriginal;
    }

    public Integer getReEdit_Id() {
        return reEdit_Id;
    }

    public String getSampleImage() {
        return sampleImage;
    }

    /**
     * Returns a primitive boolean, so callers never have to handle null here.
     */
    public boolean getShowLastEditDialog() {
        return isShowLastEditDialog;
    }

    public String getSrcDesignId() {
        return srcDesignId;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getUuid() {
        return uuid;
    }

    public float getWidth() {
        return width;
    }

    /**
     * Returns a Boolean that is false by default but becomes null after setSelected(null), so
     * unboxing it in a condition can throw.
     */
    public Boolean isSelected() {
        return isSelected;
    }

    /**
     * Overwrites this record in place with every field of jsonObj except reEdit_Id. jsonObj must
     * not be null, and afterwards both records hold the same page list.
     */
    public void setAllValue(MultiPageJsonList jsonObj) {
        this.setJsonListObjArrayList(jsonObj.getJsonListObjArrayList());
        this.setIsOffline(jsonObj.getIsOffline());
        this.setExportType(jsonObj.getExportType());
        this.setJsonId(jsonObj.getJsonId());
        this.setDesignId(jsonObj.getDesignId());
        this.setFolderId(jsonObj.getFolderId());
        this.setDesignName(jsonObj.getDesignName());
        this.setSampleImage(jsonObj.getSampleImage());
        this.setManualDesignStatus(jsonObj.getManualDesignStatus());
        this.setUuid(jsonObj.getUuid());
        this.setUpdatedTime(jsonObj.getUpdatedTime());
        this.setCreatedTime(jsonObj.getCreatedTime());
        this.setPreviewOriginal(jsonObj.getPreviewOriginal());
        this.setWidth(jsonObj.getWidth());
        this.setHeight(jsonObj.getHeight());
        this.setTotalPages(jsonObj.getTotalPages());
        this.setShowLastEditDialog(jsonObj.getShowLastEditDialog());
        this.setPreviewGenerated(jsonObj.getPreviewGenerated());
        this.setSelected(jsonObj.isSelected());
        this.setSrcDesignId(jsonObj.getSrcDesignId());
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public void setDesignName(String designName) {
        this.designName = designName;
    }

    public void setExportType(Integer exportType) {
        this.exportType = exportType;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public void setJsonListObjArrayList(ArrayList<JsonListObj> jsonListObjArrayList) {
        this.jsonListObjArrayList = jsonListObjArrayList;
    }

    public void setManualDesignStatus(Integer manualDesignStatus) {
        this.manualDesignStatus = manualDesignStatus;
    }

    public void setPreviewGenerated(Boolean previewGenerated) {
        isPreviewGenerated = previewGenerated;
    }

    public void setPreviewOriginal(Boolean previewOriginal) {
        isPreviewOriginal = previewOriginal;
    }

    public void setReEdit_Id(Integer reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    /**
     * Takes a primitive, so setAllValue and copy cannot pass null into this flag.
     */
    public void setShowLastEditDialog(boolean showLastEditDialog) {
        isShowLastEditDialog = showLastEditDialog;
    }

    public void setSrcDesignId(String srcDesignId) {
        this.srcDesignId = srcDesignId;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Leaves out width, height, totalPages, the preview flags and isSelected, so two records that
     * print the same can still differ in these fields.
     */
    @Override
    public String toString() {
        return "MultiPageJsonList{" +
                "jsonListObjArrayList=" + jsonListObjArrayList +
                ", reEdit_Id=" + reEdit_Id +
                ", isShowLastEditDialog=" + isShowLastEditDialog +
                ", jsonId=" + jsonId +
                ", isOffline=" + isOffline +
                ", exportType=" + exportType +
                ", folderId='" + folderId + '\'' +
                ", designName='" + designName + '\'' +
                ", sampleImage='" + sampleImage + '\'' +
                ", manualDesignStatus=" + manualDesignStatus +
                ", designId='" + designId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", updatedTime='" + updatedTime + '\'' +
                ", srcDesignId='" + srcDesignId + '\'' +
                '}';
    }
}
