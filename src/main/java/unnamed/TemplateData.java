/*
 * Serializable template model mapped to JSON by Gson annotations, where only fields marked with
 * @Expose take part when exposure filtering is on. Plain getters and setters reach each field,
 * with the document size fields named originHeight and originWidth. clone gives the copy its own
 * palette, template JSON and form value lists, while strings, floats and the palette id are shared
 * or copied by value. cloneList is the helper that copies one list of FormValue items for both the
 * heading and the item rows.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class TemplateData implements Serializable, Cloneable {
    @Expose
    @SerializedName("font_name")
    private String fontName;
    @Expose
    @SerializedName("heading_data")
    private ArrayList<FormValue> headingData;
    @Expose
    @SerializedName("height")
    private String height;
    @Expose
    @SerializedName("item_data")
    private ArrayList<ArrayList<FormValue>> itemData;

    /**
     * documentHeight and documentWidth are floats, while height and width are held as strings.
     */
    @Expose
    @SerializedName("documentHeight")
    private float documentHeight;

    @Expose
    @SerializedName("documentWidth")
    private float documentWidth;

    /**
     * The field maps to the "palette" key and is read through getPalette and setPalette.
     */
    @Expose
    @SerializedName("palette")
    private DesignTemplate IGColorPalette;

    @Expose
    @SerializedName("palette_id")
    private Integer paletteId;

    @Expose
    @SerializedName("prefix_url")
    private String prefixUrl;

    @Expose
    @SerializedName("template_json")
    private TemplateJson templateJson;
    @Expose
    @SerializedName("width")
    private String width;

    /**
     * Always returns a new list, empty for null input; an item whose clone throws is skipped, so
     * three items with one failure give two, and every element must be a FormValue or the cast
     * throws.
     */
    public static ArrayList cloneList(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                try {
                    arrayList2.add(((FormValue) it.next()).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return arrayList2;
    }

    public String getFontName() {
        return this.fontName;
    }

    public ArrayList<FormValue> getHeadingData() {
        return this.headingData;
    }

    public String getHeight() {
        return this.height;
    }

    public ArrayList<ArrayList<FormValue>> getItemData() {
        return this.itemData;
    }

    public float getOriginHeight() {
        return this.documentHeight;
    }

    public float getOriginWidth() {
        return this.documentWidth;
    }

    public DesignTemplate getPalette() {
        return this.IGColorPalette;
    }

    public Integer getPaletteId() {
        return this.paletteId;
    }

    public String getPrefixUrl() {
        return this.prefixUrl;
    }

    public TemplateJson getTemplateJson() {
        return this.templateJson;
    }

    public String getWidth() {
        return this.width;
    }

    public void setFontName(String str) {
        this.fontName = str;
    }

    public void setHeadingData(ArrayList<FormValue> arrayList) {
        this.headingData = arrayList;
    }

    public void setHeight(String str) {
        this.height = str;
    }

    public void setItemData(ArrayList<ArrayList<FormValue>> arrayList) {
        this.itemData = arrayList;
    }

    public void setOriginHeight(float f) {
        this.documentHeight = f;
    }

    public void setOriginWidth(float f) {
        this.documentWidth = f;
    }

    public void setPalette(DesignTemplate designTemplate) {
        this.IGColorPalette = designTemplate;
    }

    public void setPaletteId(Integer num) {
        this.paletteId = num;
    }

    public void setPrefixUrl(String str) {
        this.prefixUrl = str;
    }

    public void setTemplateJson(TemplateJson templateJson) {
        this.templateJson = templateJson;
    }

    public void setWidth(String str) {
        this.width = str;
    }

    @Override
    public TemplateData clone() throws CloneNotSupportedException {
        // super.clone copies every field shallowly first; the lines below replace the mutable ones
        // with copies and reassign the rest to the same values.
        TemplateData templateData = (TemplateData) super.clone();
        templateData.prefixUrl = this.prefixUrl;
        templateData.paletteId = this.paletteId;
        templateData.width = this.width;
        DesignTemplate designTemplate = this.IGColorPalette;
        if (designTemplate != null) {
            templateData.IGColorPalette = designTemplate.clone();
        } else {
            templateData.IGColorPalette = null;
        }
        // A null headingData becomes an empty list in the copy, so a clone can differ from its
        // source on null checks.
        templateData.headingData = cloneList(this.headingData);

        TemplateJson templateJson = this.templateJson;
        if (templateJson != null) {
            templateData.templateJson = templateJson.clone();
        } else {
            templateData.templateJson = null;
        }
        // Each inner row is copied through cloneList, so a null row becomes an empty one, and a
        // null itemData becomes an empty outer list.
        ArrayList<ArrayList<FormValue>> itemData = this.itemData;
        ArrayList<ArrayList<FormValue>> arrayList = new ArrayList<>();
        if (itemData != null) {
            for (ArrayList<FormValue> clone2 : itemData) {
                try {
                    arrayList.add(cloneList(clone2));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        templateData.itemData = arrayList;
        templateData.fontName = this.fontName;
        templateData.height = this.height;
        templateData.documentHeight = this.documentHeight;
        templateData.documentWidth = this.documentWidth;
        return templateData;
    }
}
