package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the remove-folders call: the folder ids (comma separated) and whether their designs move out first (1) or go too.
 */
public class DeleteFolderRequest implements Serializable {
    @SerializedName("folder_ids")
    @Expose
    private String folderIds;
    @SerializedName("design_be_moved")
    @Expose
    private Integer designBeMoved = 0;

    public String getFolderIds() {
        return this.folderIds;
    }

    public void setFolderIds(String folderIds) {
        this.folderIds = folderIds;
    }

    public Integer getDesignBeMoved() {
        return this.designBeMoved;
    }

    public void setDesignBeMoved(Integer designBeMoved) {
        this.designBeMoved = designBeMoved;
    }

    @Override
    public String toString() {
        return "DeleteFolderRequest{" + "folderIds=" + this.folderIds + ", " + "designBeMoved=" + this.designBeMoved + "}";
    }
}
