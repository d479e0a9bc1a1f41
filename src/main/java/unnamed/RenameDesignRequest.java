/*
 * Holds the two values a rename sends, the design's id and its new name, which Gson writes under
 * design_id and design_name. Being Serializable, it can also be passed in a Bundle or Intent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of renaming a cloud design.
 */
public class RenameDesignRequest implements Serializable {
    @SerializedName("design_id")
    @Expose
    private String designId;
    @SerializedName("design_name")
    @Expose
    private String designName;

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

    @Override
    public String toString() {
        // Both fields are printed as they are, so a missing id or name shows as the text null.
        return "RenameDesignRequest{" + "designId=" + this.designId + ", " + "designName=" + this.designName + "}";
    }
}
