/*
 * A Gson body with three string fields written under snake_case keys. It is Serializable, so it
 * can also travel in a Bundle or Intent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of moving designs out of a folder: the designs, the folder they leave and the one they go to (empty for none).
 */
public class FolderRemoveRequest implements Serializable {
    @SerializedName("design_ids")
    @Expose
    private String designIds;
    @SerializedName("source_folder_id")
    @Expose
    private String sourceFolderId;
    @SerializedName("des_folder_id")
    @Expose
    private String desFolderId;

    public String getDesignIds() {
        return this.designIds;
    }

    public void setDesignIds(String designIds) {
        this.designIds = designIds;
    }

    public String getSourceFolderId() {
        return this.sourceFolderId;
    }

    public void setSourceFolderId(String sourceFolderId) {
        this.sourceFolderId = sourceFolderId;
    }

    public String getDesFolderId() {
        return this.desFolderId;
    }

    public void setDesFolderId(String desFolderId) {
        this.desFolderId = desFolderId;
    }

    /**
     * Lists the three fields for logging. Fields that are null print as "null".
     */
    @Override
    public String toString() {
        return "FolderRemoveRequest{" + "designIds=" + this.designIds + ", " + "sourceFolderId=" + this.sourceFolderId + ", " + "desFolderId=" + this.desFolderId + "}";
    }
}
