/*
 * Describes one resource uploaded by a user for a design page: its page and design ids, local
 * path, upload file name, re-edit id, resource kind and uploaded flag. Gson maps each field to the
 * snake_case key in its annotation, and the class is also Java Serializable. Callers build it with
 * the no-argument constructor and setters, the six-argument constructor, or the copy constructor,
 * and toString gives a one-line dump of every field.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserUploadResource implements Serializable {

  @SerializedName("page_id")
  @Expose
  private Integer pageId;

  @SerializedName("design_id")
  @Expose
  private String designId;

  @SerializedName("resource_path")
  @Expose
  private String resourcePath;

  @SerializedName("upload_resource_file")
  @Expose
  private String uploadResourceFile;

  /**
   * Defaults to -1 whenever a constructor does not set it; the six-argument constructor and the
   * copy constructor both overwrite it.
   */
  @SerializedName("reedit_id")
  @Expose
  private Integer reEditId = -1;

  @SerializedName("resource_type")
  @Expose
  private ResourceType resourceType;

  /**
   * Starts false; of the constructors, only the copy constructor carries over another value.
   */
  @SerializedName("is_uploaded")
  @Expose
  private Boolean isUploaded = false;

  /**
   * With this constructor present, Gson builds the object through it, so the field defaults apply
   * and a JSON object without reedit_id or is_uploaded yields -1 and false.
   */
  public UserUploadResource() {
  }

  public Integer getPageId() {
    return pageId;
  }

  public void setPageId(Integer pageId) {
    this.pageId = pageId;
  }

  public String getDesignId() {
    return designId;
  }

  public void setDesignId(String designId) {
    this.designId = designId;
  }

  public String getResourcePath() {
    return resourcePath;
  }

  public void setResourcePath(String resourcePath) {
    this.resourcePath = resourcePath;
  }

  public String getUploadResourceFile() {
    return uploadResourceFile;
  }

  public void setUploadResourceFile(String uploadResourceFile) {
    this.uploadResourceFile = uploadResourceFile;
  }

  public Integer getReEditId() {
    return reEditId;
  }

  public void setReEditId(Integer reEditId) {
    this.reEditId = reEditId;
  }

  public ResourceType getResourceType() {
    return resourceType;
  }

  public void setResourceType(ResourceType resourceType) {
    this.resourceType = resourceType;
  }

  public UserUploadResource(Integer pageId, String designId, String resourcePath, String uploadResourceFile, Integer reEditId, ResourceType resourceType) {
    this.pageId = pageId;
    this.designId = designId;
    this.resourcePath = resourcePath;
    this.uploadResourceFile = uploadResourceFile;
    this.reEditId = reEditId;
    this.resourceType = resourceType;
    // A resource built from explicit values always starts as not uploaded, even if the caller is
    // creating one for a file already sent.
    this.isUploaded = false;
  }

  /**
   * Copies each field by reference through the getters, including isUploaded; a null copy argument
   * throws NullPointerException.
   */
  public UserUploadResource(UserUploadResource copy) {
    pageId = copy.getPageId();
    designId = copy.getDesignId();
    resourcePath = copy.getResourcePath();
    uploadResourceFile = copy.getUploadResourceFile();
    reEditId = copy.getReEditId();
    resourceType = copy.getResourceType();
    isUploaded = copy.getUploaded();
  }

  public Boolean getUploaded() {
    return isUploaded;
  }

  public void setUploaded(Boolean uploaded) {
    isUploaded = uploaded;
  }

  /**
   * Gson and Java serialization both store these constants by name, so renaming one breaks reading
   * data written with the old name.
   */
  public enum ResourceType {
    SAMPLE_IMAGE,
    BACKGROUND_IMAGE,
    FRAME_STICKER_IMAGE,
    FRAME_IMAGE,
    STICKER_IMAGE,
    IMAGE_STICKER_IMAGE,
    BACKGROUND_TEXTURE_IMAGE,
    TEXT_TEXTURE_IMAGE,
    TEXT_FONT,
    STICKER_MASK_IMAGE;
  }

  @Override
  public String toString() {
    // The three string fields are each followed by a quote and the next label, passed to
    // ListUtils.appendThree, while the other values are appended straight to the builder.
    final StringBuilder builder = StringHelpers.newBuilderFrom("UserUploadResource{pageId=");
    builder.append(this.pageId);
    builder.append(", designId='");
    ListUtils.appendThree(builder, this.designId, '\'', ", resourcePath='");
    ListUtils.appendThree(builder, this.resourcePath, '\'', ", uploadResourceFile='");
    ListUtils.appendThree(builder, this.uploadResourceFile, '\'', ", reEditId=");
    builder.append(this.reEditId);
    builder.append(", resourceType=");
    builder.append(this.resourceType);
    builder.append(", isUploaded=");
    builder.append(this.isUploaded);
    builder.append('}');
    return builder.toString();
  }
}
