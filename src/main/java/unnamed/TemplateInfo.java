/*
 * Serializable, cloneable pair of nullable category and template ids, mapped by Gson to the
 * category_id and template_id keys.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemplateInfo implements Serializable, Cloneable {
    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
    @Expose
    @SerializedName("template_id")
    private Integer templateId;

    @Override
    public TemplateInfo clone() throws CloneNotSupportedException {
        // super.clone already copies both fields; since Integer is immutable, sharing the
        // references gives an independent copy, and as the class implements Cloneable the declared
        // exception is not thrown here.
        final TemplateInfo copy = (TemplateInfo) super.clone();
        copy.categoryId = categoryId;
        copy.templateId = templateId;
        return copy;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }
}
