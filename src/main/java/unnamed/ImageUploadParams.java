package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The JSON part sent with a design image upload: "1" marks the design's sample image, "0" any
 * other image.
 */
public class ImageUploadParams {
    @SerializedName("is_sample_image")
    @Expose
    private String isSampleImage;

    public void setIsSampleImage(String isSampleImage) {
        this.isSampleImage = isSampleImage;
    }
}
