/*
 * Gson-mapped, serializable record of a width, a height and a sample image name; it is filled only
 * through setters and has no getters, so only Gson field access and toString read the values.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The first page's size and sample image, as a value of a saved design's multiple-images map.
 */
public class PageSize implements Serializable {
    @SerializedName("width")
    @Expose
    private float width;
    @SerializedName("height")
    @Expose
    private float height;
    /**
     * The JSON key is snake_case while the field is camelCase, so renaming the field leaves the
     * saved format unchanged.
     */
    @SerializedName("sample_image_name")
    @Expose
    private String sampleImageName;

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setSampleImageName(String sampleImageName) {
        this.sampleImageName = sampleImageName;
    }

    @Override
    public String toString() {
        return "PageSize{width=" + this.width + ", height=" + this.height + ", sampleImageName='" + this.sampleImageName + "'}";
    }
}
