/*
 * Folder record exchanged as JSON through Gson: each exposed field maps to the snake_case key in
 * its annotation. It has two duplication routes that behave differently: the copy constructor
 * takes a fresh colorId from the global counter ApiConstants.zeroValue and advances it, while
 * clone keeps the source's colorId. Equality is not overridden, so two folders with the same
 * fields are still distinct objects.
 */
package unnamed;

import com.core.constants.ApiConstants;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FolderModel implements Serializable, Cloneable {
    @Expose
    @SerializedName("color_id")
    private Integer colorId = Integer.valueOf(-1);
    @Expose
    @SerializedName("created_at")
    private String createdAt = "";
    @Expose
    @SerializedName("folder_id")
    private String folderId = "";
    @Expose
    @SerializedName("name")
    private String folderName = "";
    /**
     * id and totalDesigns have no default, so they stay null until set or deserialized, and their
     * getters may return null.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("design_ids")
    private String myDesignIds = "";
    @Expose
    @SerializedName("is_selected")
    private Boolean isSelected = Boolean.FALSE;
    @Expose
    @SerializedName("total_design_count")
    private Integer totalDesigns;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt = "";

    public FolderModel() {
    }

    /**
     * Stores the id as given, including null; only the id -33 also sets the name to "New Folder",
     * other ids keep the empty name.
     */
    public FolderModel(Integer num) {
        this.id = num;
        if (num != null && num.intValue() == -33) {
            this.folderName = "New Folder";
        }
    }

    /**
     * Copies every field except colorId; the source must not be null, since its getters are called
     * directly.
     */
    public FolderModel(FolderModel folderModel) {
        this.folderName = folderModel.getFolderName();
        this.folderId = folderModel.getFolderId();
        this.myDesignIds = folderModel.getMyDesignIds();
        this.totalDesigns = folderModel.getTotalDesigns();
        this.createdAt = folderModel.getCreatedAt();
        this.updatedAt = folderModel.getUpdatedAt();
        this.isSelected = folderModel.isSelected();
        this.id = folderModel.getId();
        // Reads the shared counter and then stores it plus one, so consecutive copies get
        // increasing colorIds: with zeroValue at 4, this copy gets 4 and the next gets 5.
        Integer num = ApiConstants.zeroValue;
        this.colorId = num;
        ApiConstants.zeroValue = Integer.valueOf(num.intValue() + 1);
    }

    /**
     * super.clone already copies every field shallowly; the assignments below set the same values
     * again, so a clone keeps the source's colorId and shares its String and Integer objects,
     * which are immutable.
     */
    @Override
    public FolderModel clone() throws CloneNotSupportedException {
        FolderModel folderModel = (FolderModel) super.clone();
        folderModel.id = this.id;
        folderModel.folderName = this.folderName;
        folderModel.folderId = this.folderId;
        folderModel.totalDesigns = this.totalDesigns;
        folderModel.myDesignIds = this.myDesignIds;
        folderModel.updatedAt = this.updatedAt;
        folderModel.createdAt = this.createdAt;
        folderModel.colorId = this.colorId;
        folderModel.isSelected = this.isSelected;
        return folderModel;
    }

    public Integer getColorId() {
        return this.colorId;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getFolderId() {
        return this.folderId;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public Integer getId() {
        return this.id;
    }

    public String getMyDesignIds() {
        return this.myDesignIds;
    }

    public Integer getTotalDesigns() {
        return this.totalDesigns;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public Boolean isSelected() {
        return this.isSelected;
    }

    public void setColorId(Integer num) {
        this.colorId = num;
    }

    public void setCreatedAt(String str) {
        this.createdAt = str;
    }

    public void setFolderId(String str) {
        this.folderId = str;
    }

    public void setFolderName(String str) {
        this.folderName = str;
    }

    public void setId(Integer num) {
        this.id = num;
    }

    public void setMyDesignIds(String str) {
        this.myDesignIds = str;
    }

    public void setSelected(Boolean bool) {
        this.isSelected = bool;
    }

    public void setTotalDesigns(Integer num) {
        this.totalDesigns = num;
    }

    public void setUpdatedAt(String str) {
        this.updatedAt = str;
    }

    /**
     * Text starts with MyFolder{id=, then each appendThree call is handed a field value, a closing
     * quote and the next field's label; colorId and isSelected are appended unquoted and a closing
     * brace ends it.
     */
    @Override
    public String toString() {
        StringBuilder newBuilderFrom = StringHelpers.newBuilderFrom("MyFolder{id=");
        newBuilderFrom.append(this.id);
        newBuilderFrom.append(", folderName='");
        ListUtils.appendThree(newBuilderFrom, this.folderName, '\'', ", folderId='");
        ListUtils.appendThree(newBuilderFrom, this.folderId, '\'', ", totalDesigns=");
        newBuilderFrom.append(this.totalDesigns);
        newBuilderFrom.append(", myDesignIds='");
        ListUtils.appendThree(newBuilderFrom, this.myDesignIds, '\'', ", updatedAt='");
        ListUtils.appendThree(newBuilderFrom, this.updatedAt, '\'', ", createdAt='");
        ListUtils.appendThree(newBuilderFrom, this.createdAt, '\'', ", colorId=");
        newBuilderFrom.append(this.colorId);
        newBuilderFrom.append(", isSelected=");
        newBuilderFrom.append(this.isSelected);
        newBuilderFrom.append('}');
        return newBuilderFrom.toString();
    }
}
