/*
 * Gson model of a blog list response: a status code, a message and a cause, plus a list of blog
 * entries. Each field carries @Expose and @SerializedName, so it is read under the JSON key shown
 * whether or not the Gson instance filters on @Expose. Of the top-level fields, only the entry
 * list has a getter. Each BlogItem holds one entry's id, title and subtitle, several image
 * strings, its size and an active flag, with plain getters and setters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BlogResponse {
    @Expose
    @SerializedName("cause")
    private String cause;

    @Expose
    @SerializedName("code")
    private Integer code;

    /**
     * Stays null when the JSON has no data key, so callers of getData must handle null as well as
     * an empty list.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<BlogItem> data = null;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Returns the field itself rather than a copy, so changes made by the caller show up in this
     * response.
     */
    public final ArrayList<BlogItem> getData() {
        return data;
    }


    /**
     * Non-static inner class, so building one directly needs an enclosing instance, as in
     * response.new BlogItem().
     */
    public class BlogItem implements Serializable {
        /**
         * Fields are boxed Integers, so a missing or null JSON value reads back as null rather
         * than 0.
         */
        @Expose
        @SerializedName("blog_id")
        private Integer blogId;

        /**
         * Kept as a raw string; any JSON inside it is not parsed by this class.
         */
        @Expose
        @SerializedName("blog_json")
        private String blogJson;

        @Expose
        @SerializedName("compressed_img")
        private String compressedImg;

        /**
         * Height and width may be null, so guard against null and zero before computing an aspect
         * ratio.
         */
        @Expose
        @SerializedName("height")
        private Integer height;

        @Expose
        @SerializedName("is_active")
        private Integer isActive;

        @Expose
        @SerializedName("original_img")
        private String originalImg;

        @Expose
        @SerializedName("subtitle")
        private String subtitle;

        @Expose
        @SerializedName("thumbnail_img")
        private String thumbnailImg;

        @Expose
        @SerializedName("title")
        private String title;

        /**
         * The WebP variants sit alongside the other image strings, and nothing here chooses
         * between them.
         */
        @Expose
        @SerializedName("webp_original_img")
        private String webpOriginalImg;

        @Expose
        @SerializedName("webp_thumbnail_img")
        private String webpThumbnailImg;

        @Expose
        @SerializedName("width")
        private Integer width;

        public Integer getBlogId() {
            return blogId;
        }

        public String getBlogJson() {
            return blogJson;
        }

        public String getCompressedImg() {
            return compressedImg;
        }

        public Integer getHeight() {
            return height;
        }

        public Integer getIsActive() {
            return isActive;
        }

        public String getOriginalImg() {
            return originalImg;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getThumbnailImg() {
            return thumbnailImg;
        }

        public String getTitle() {
            return title;
        }

        public String getWebpOriginalImg() {
            return webpOriginalImg;
        }

        public String getWebpThumbnailImg() {
            return webpThumbnailImg;
        }

        public Integer getWidth() {
            return width;
        }


        /**
         * The setters store values as given and do no validation.
         */
        public void setBlogId(Integer blogId) {
            this.blogId = blogId;
        }

        public void setBlogJson(String blogJson) {
            this.blogJson = blogJson;
        }

        public void setCompressedImg(String compressedImg) {
            this.compressedImg = compressedImg;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public void setIsActive(Integer isActive) {
            this.isActive = isActive;
        }

        public void setOriginalImg(String originalImg) {
            this.originalImg = originalImg;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setThumbnailImg(String thumbnailImg) {
            this.thumbnailImg = thumbnailImg;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWebpOriginalImg(String webpOriginalImg) {
            this.webpOriginalImg = webpOriginalImg;
        }

        public void setWebpThumbnailImg(String webpThumbnailImg) {
            this.webpThumbnailImg = webpThumbnailImg;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }


    }
}
