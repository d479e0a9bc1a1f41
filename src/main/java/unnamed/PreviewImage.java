/*
 * Gson-mapped, serializable model for a sample image and its size, read from the JSON keys
 * sample_image, width and height.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreviewImage implements Serializable {

    @SerializedName("sample_image")
    @Expose
    private String sampleImage;

    @SerializedName("height")
    @Expose
    private float height;
    @SerializedName("width")
    @Expose
    private float width;


    /**
     * The no-argument constructor lets Gson and other reflective code create an empty instance
     * before the fields are filled.
     */
    public PreviewImage() {

    }

    /**
     * The argument order is image, width, height, unlike the field order.
     */
    public PreviewImage( String sampleImage, float width, float height) {
        this.sampleImage = sampleImage;
        this.height = height;
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public String getSampleImage() {
        return sampleImage;
    }

    public float getWidth() {
        return width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "previewImage{" +
                "sampleImage='" + sampleImage + '\'' +
                ", height=" + height +
                ", width=" + width +
                '}';
    }
}
