package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of an upload (an image or a font): the stored file under "data".
 */
public class UploadResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private UploadData data;

    public UploadData getData() {
        return this.data;
    }

    public void setData(UploadData data) {
        this.data = data;
    }

    /** A stored font (the font fields) or image (its original and webp paths). */
    public static class UploadData extends FontItem2 {
        @SerializedName("original_path")
        @Expose
        private String originalPath;
        @SerializedName("webp_path")
        @Expose
        private String webpPath;
        @SerializedName("file_name")
        @Expose
        private String fileName;

        public String getOriginalPath() {
            return this.originalPath;
        }

        public String getWebpPath() {
            return this.webpPath;
        }

        public String getFileName() {
            return this.fileName;
        }
    }
}
