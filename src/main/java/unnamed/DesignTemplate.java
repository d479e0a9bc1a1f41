/*
 * Gson data model of a design template record: each field is read from and written to the JSON key
 * in its SerializedName, and the class is otherwise plain getters and setters plus a clone. Expose
 * marks every field, so all of them are kept when Gson is built to handle only exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DesignTemplate implements Serializable, Cloneable {

    /**
     * fill and text start null and stay null when the JSON has no such key, so callers of getFill
     * and getText must handle null.
     */
    @SerializedName("fill")
    @Expose
    private List<String> fill = null;
    @SerializedName("static")
    @Expose
    private String staticFill;
    @SerializedName("premium")
    @Expose
    private Integer premium;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("text")
    @Expose
    private List<String> text = null;
    @SerializedName("background")
    @Expose
    private String background;
    /**
     * ownerId and deletedAt are typed Object, so Gson chooses the Java type from whatever JSON
     * value arrives, including null.
     */
    @SerializedName("owner_id")
    @Expose
    private Object ownerId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;

    /**
     * super.clone already copies every field, so the assignments below repeat that copy; the
     * result is shallow, and the clone shares the same fill and text list objects with the
     * original, so adding to one list shows in both.
     */
    @Override
    public DesignTemplate clone() throws CloneNotSupportedException {
        DesignTemplate cloned = (DesignTemplate) super.clone();
        cloned.mode = mode;
        cloned.staticFill = staticFill;
        cloned.premium = premium;
        cloned.updatedAt = updatedAt;
        cloned.background = background;
        cloned.ownerId = ownerId;
        cloned.createdAt = createdAt;
        cloned.id = id;
        cloned.text = text;
        cloned.fill = fill;
        cloned.deletedAt = deletedAt;
        return cloned;
    }

    public String getBackground() {
        return background;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public List<String> getFill() {
        return fill;
    }

    public Integer getId() {
        return id;
    }

    public String getMode() {
        return mode;
    }

    public Object getOwnerId() {
        return ownerId;
    }

    public Integer getPremium() {
        return premium;
    }

    public String getStaticFill() {
        return staticFill;
    }

    public List<String> getText() {
        return text;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }


    public void setBackground(String background) {
        this.background = background;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    /**
     * Setters store the given reference as is, so a list passed to setFill or setText stays shared
     * with the caller.
     */
    public void setFill(List<String> fill) {
        this.fill = fill;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOwnerId(Object ownerId) {
        this.ownerId = ownerId;
    }

    public void setPremium(Integer premium) {
        this.premium = premium;
    }

    public void setStaticFill(String staticFill) {
        this.staticFill = staticFill;
    }

    public void setText(List<String> text) {
        this.text = text;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
