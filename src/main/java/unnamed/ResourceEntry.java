package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One stored file: its local path and the file name the server keeps it under. As a value of a
 * design's multiple-images map it also carries the image's width and height.
 */
public class ResourceEntry implements Serializable {
    @SerializedName("upload_resource_file")
    @Expose
    private String uploadResourceFile;
    @SerializedName("resource_path")
    @Expose
    private String resourcePath;
    @SerializedName("width")
    @Expose
    private float width;
    @SerializedName("height")
    @Expose
    private float height;

    public ResourceEntry() {
    }

    public ResourceEntry(String uploadResourceFile, String resourcePath) {
        this.uploadResourceFile = uploadResourceFile;
        this.resourcePath = resourcePath;
    }

    public String getUploadResourceFile() {
        return this.uploadResourceFile;
    }

    public String getResourcePath() {
        return this.resourcePath;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    @Override
    public String toString() {
        return "ResourceEntry{uploadResourceFile='" + this.uploadResourceFile + "', resourcePath='" + this.resourcePath + "', width=" + this.width + ", height=" + this.height + "}";
    }
}
