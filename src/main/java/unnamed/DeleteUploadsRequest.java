package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the delete-uploaded-images call: the upload ids (comma separated).
 */
public class DeleteUploadsRequest implements Serializable {
    @SerializedName("upload_ids")
    @Expose
    private String uploadIds;

    public String getUploadIds() {
        return this.uploadIds;
    }

    public void setUploadIds(String uploadIds) {
        this.uploadIds = uploadIds;
    }

    @Override
    public String toString() {
        return "DeleteUploadsRequest{" + "uploadIds=" + this.uploadIds + "}";
    }
}
