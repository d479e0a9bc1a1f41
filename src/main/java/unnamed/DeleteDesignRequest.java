/*
 * Gson body of the remove-designs request; the fields are written under the given snake_case
 * names, and @Expose keeps them included when Gson only writes exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the remove-designs call: the cloud design ids (comma separated) and their folder.
 */
public class DeleteDesignRequest implements Serializable {
    @SerializedName("design_ids")
    @Expose
    private String designIds;
    @SerializedName("folder_id")
    @Expose
    private String folderId;

    public String getDesignIds() {
        return this.designIds;
    }

    /**
     * Ids are passed as one string, such as "12,15,20"; no splitting or checking happens here.
     */
    public void setDesignIds(String designIds) {
        this.designIds = designIds;
    }

    public String getFolderId() {
        return this.folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }
}
