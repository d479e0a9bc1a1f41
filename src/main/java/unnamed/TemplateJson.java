/*
 * Gson fills the two field lists. clone returns a copy with new lists whose entries are FontItem
 * clones, so changing the copy's lists or their entries leaves the source unchanged, as far as
 * FontItem.clone copies. toString prints both lists.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The fields of an infographic template: its heading fields and the fields of each item.
 */
public class TemplateJson implements Serializable, Cloneable {
    @SerializedName("heading_fields")
    @Expose
    private ArrayList<FontItem> headingFields;
    @SerializedName("item_fields")
    @Expose
    private ArrayList<FontItem> itemFields;

    public ArrayList<FontItem> getHeadingFields() {
        return this.headingFields;
    }

    public void setHeadingFields(ArrayList<FontItem> headingFields) {
        this.headingFields = headingFields;
    }

    public ArrayList<FontItem> getItemFields() {
        return this.itemFields;
    }

    public void setItemFields(ArrayList<FontItem> itemFields) {
        this.itemFields = itemFields;
    }

    @Override
    public TemplateJson clone() {
        try {
            // Object.clone copies the fields shallowly; both lists are then replaced, so the copy
            // shares no list with the source.
            TemplateJson copy = (TemplateJson) super.clone();
            copy.headingFields = copy(this.headingFields);
            copy.itemFields = copy(this.itemFields);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Object.clone cannot fail here because the class is Cloneable, so this exception can
            // come only from FontItem.clone; it is rethrown unchecked as an AssertionError.
            throw new AssertionError(e);
        }
    }

    private static ArrayList<FontItem> copy(ArrayList<FontItem> fields) throws CloneNotSupportedException {
        // A missing list stays null rather than becoming empty, so the copy keeps the difference
        // between "absent" and "no fields".
        if (fields == null) {
            return null;
        }
        ArrayList<FontItem> out = new ArrayList<>();
        for (FontItem field : fields) {
            // Null entries keep their places: [a, null, b] is copied as [a', null, b'].
            out.add(field != null ? field.clone() : null);
        }
        return out;
    }

    @Override
    public String toString() {
        return "TemplateJson{" + "headingFields=" + this.headingFields + ", " + "itemFields=" + this.itemFields + "}";
    }
}
