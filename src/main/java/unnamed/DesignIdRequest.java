/*
 * Gson-mapped request body that carries a single design id, which callers set before the object is
 * serialized into a request.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of a call about one cloud design.
 */
public class DesignIdRequest implements Serializable {
    @SerializedName("design_id")
    @Expose
    private String designId;

    public String getDesignId() {
        return this.designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    @Override
    public String toString() {
        return "DesignIdRequest{" + "designId=" + this.designId + "}";
    }
}
