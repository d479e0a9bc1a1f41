/*
 * Holds one blog entry for Gson and Java serialization: a title, an image path, a link and the
 * image's width and height. Each field's JSON key equals its name, and @Expose lets Gson include
 * the field when it is configured to skip unexposed ones. Values are set through the constructor
 * or the setters and read through the getters, with no checks on any of them.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LearnBlog implements Serializable {

    @SerializedName("blogTitle")
    @Expose
    private String blogTitle;

    @SerializedName("blogImagePath")
    @Expose
    private String blogImagePath;

    @SerializedName("blogLink")
    @Expose
    private String blogLink;

    /**
     * Kept as int; when the key is missing from the JSON being read, the field keeps its Java
     * default of 0.
     */
    @SerializedName("blogImageWidth")
    @Expose
    private int blogImageWidth;

    @SerializedName("blogImageHeight")
    @Expose
    private int blogImageHeight;

    /**
     * Takes the values in field order; nothing is checked, so null strings pass straight through.
     */
    public LearnBlog(String blogTitle, String blogImagePath, String blogLink, int blogImageWidth, int blogImageHeight) {
        this.blogTitle = blogTitle;
        this.blogImagePath = blogImagePath;
        this.blogLink = blogLink;
        this.blogImageWidth = blogImageWidth;
        this.blogImageHeight = blogImageHeight;
    }

    /**
     * @return The blogImageHeight
     */
    public int getBlogImageHeight() {
        return blogImageHeight;
    }

    /**
     * @return The blogImagePath
     */
    public String getBlogImagePath() {
        return blogImagePath;
    }

    /**
     * @return The blogImageWidth
     */
    public int getBlogImageWidth() {
        return blogImageWidth;
    }

    /**
     * @return The blogLink
     */
    public String getBlogLink() {
        return blogLink;
    }

    /**
     * @return The blogTitle
     */
    public String getBlogTitle() {
        return blogTitle;
    }

    /**
     * @param blogImageHeight The blogImageHeight
     */
    public void setBlogImageHeight(int blogImageHeight) {
        this.blogImageHeight = blogImageHeight;
    }

    /**
     * @param blogImagePath The blogImagePath
     */
    public void setBlogImagePath(String blogImagePath) {
        this.blogImagePath = blogImagePath;
    }

    /**
     * @param blogImageWidth The blogImageWidth
     */
    public void setBlogImageWidth(int blogImageWidth) {
        this.blogImageWidth = blogImageWidth;
    }

    /**
     * @param blogLink The blogLink
     */
    public void setBlogLink(String blogLink) {
        this.blogLink = blogLink;
    }

    /**
     * @param blogTitle The blogTitle
     */
    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }


    /**
     * Strings are wrapped in single quotes and a null prints as 'null'; e.g.
     * LearnBlog{blogTitle='Tips', blogImagePath='a.png', blogLink='x', blogImageWidth=640,
     * blogImageHeight=360}.
     */
    @Override
    public String toString() {
        return "LearnBlog{" +
                "blogTitle='" + blogTitle + '\'' +
                ", blogImagePath='" + blogImagePath + '\'' +
                ", blogLink='" + blogLink + '\'' +
                ", blogImageWidth=" + blogImageWidth +
                ", blogImageHeight=" + blogImageHeight +
                '}';
    }
}
