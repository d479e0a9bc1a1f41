/*
 * Gson body for deleting uploaded images. Each field is one comma-separated string sent under its
 * snake_case name.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the delete-uploaded-images call: the upload ids and the original and webp file names
 * (each comma separated).
 */
public class DeleteUploadsRequest implements Serializable {
    @SerializedName("upload_ids")
    @Expose
    private String uploadIds;
    /**
     * Set through setOriginalImages and sent under original_images; there is no getter.
     */
    @SerializedName("original_images")
    @Expose
    private String originalImages;
    @SerializedName("webp_thumbnails")
    @Expose
    private String webpThumbnails;

    public String getUploadIds() {
        return this.uploadIds;
    }

    public void setUploadIds(String uploadIds) {
        this.uploadIds = uploadIds;
    }

    public void setOriginalImages(String originalImages) {
        this.originalImages = originalImages;
    }

    public void setWebpThumbnails(String webpThumbnails) {
        this.webpThumbnails = webpThumbnails;
    }

    @Override
    public String toString() {
        // Only the upload ids appear in the text, and the two file-name lists are left out.
        return "DeleteUploadsRequest{" + "uploadIds=" + this.uploadIds + "}";
    }
}
