/*
 * Gson model of one blog post. Only the id can be set in code, through the constructor. Title,
 * subtitle and image come only from JSON, so a constructed Blog has them null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One blog post of the learn-design list (getBlogListByUser's "result"); id -11 marks the loading row. */
public class Blog implements Serializable {

    @SerializedName("blog_id")
    @Expose
    private Integer blogId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("compressed_img")
    @Expose
    private String compressedImg;

    public Blog(Integer blogId) {
        this.blogId = blogId;
    }

    /**
     * This is a boxed Integer and may be null. BlogAdapter null-checks it before comparing it with
     * -11.
     */
    public Integer getBlogId() {
        return blogId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCompressedImg() {
        return compressedImg;
    }
}
