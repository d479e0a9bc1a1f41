package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of a design image upload: the name the server stored the file under.
 */
public class UploadResult extends ApiResponse {
    @SerializedName("data")
    @Expose
    private Data data;

    public String getUploadedFile() {
        return this.data != null ? this.data.uploadedFile : null;
    }

    @Override
    public String toString() {
        return "UploadResult{uploadedFile='" + getUploadedFile() + "'}";
    }

    public static class Data {
        @SerializedName("uploaded_file")
        @Expose
        private String uploadedFile;
    }
}
