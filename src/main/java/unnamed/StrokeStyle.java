/*
 * Holds stroke settings that Gson maps to JSON through the @SerializedName keys, with @Expose on
 * every field. The flag fields are boxed Integers, so a key missing from the JSON leaves the field
 * null rather than 0. Getters and setters store values without checks.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StrokeStyle implements Serializable {

    @SerializedName("isStrokeEnable")
    @Expose
    private Integer isStrokeEnable;
    @SerializedName("strokeColor")
    @Expose
    private String strokeColor;
    /**
     * The accessor names differ from the field and JSON key: isLine is read through getStrokeLine
     * and set through setStrokeLine. isDots, isDash and isTriangle follow the same pattern.
     */
    @SerializedName("isLine")
    @Expose
    private Integer isLine;
    @SerializedName("isDots")
    @Expose
    private Integer isDots;
    @SerializedName("isDash")
    @Expose
    private Integer isDash;
    @SerializedName("isTriangle")
    @Expose
    private Integer isTriangle;
    /**
     * Opacity is an Integer and width a Float; neither range is checked here.
     */
    @SerializedName("strokeOpacity")
    @Expose
    private Integer strokeOpacity;
    @SerializedName("strokeWidth")
    @Expose
    private Float strokeWidth;

    /**
     * @return The isStrokeEnable
     */
    public Integer getIsStrokeEnable() {
        return isStrokeEnable;
    }

    /**
     * @param isStrokeEnable The isStrokeEnable
     */
    public void setIsStrokeEnable(Integer isStrokeEnable) {
        this.isStrokeEnable = isStrokeEnable;
    }

    /**
     * @return The strokeColor
     */
    public String getStrokeColor() {
        return strokeColor;
    }

    /**
     * @param strokeColor The strokeColor
     */
    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * @return The isLine
     */
    public Integer getStrokeLine() {
        // Returns the value stored under the JSON key isLine.
        return isLine;
    }

    /**
     * @param isLine The isLine
     */
    public void setStrokeLine(Integer isLine) {
        this.isLine = isLine;
    }

    /**
     * @return The isDots
     */
    public Integer getStrokeDots() {
        return isDots;
    }

    /**
     * @param isDots The isDots
     */
    public void setStrokeDots(Integer isDots) {
        this.isDots = isDots;
    }

    /**
     * @return The isDash
     */
    public Integer getStrokeDash() {
        return isDash;
    }

    /**
     * @param isDash The isDash
     */
    public void setStrokeDash(Integer isDash) {
        this.isDash = isDash;
    }

    /**
     * @return The isTriangle
     */
    public Integer getStrokeTriangle() {
        return isTriangle;
    }

    /**
     * @param isTriangle The isTriangle
     */
    public void setStrokeTriangle(Integer isTriangle) {
        this.isTriangle = isTriangle;
    }

    /**
     * @return The strokeOpacity
     */
    public Integer getStrokeOpacity() {
        return strokeOpacity;
    }

    /**
     * @param strokeOpacity The strokeOpacity
     */
    public void setStrokeOpacity(Integer strokeOpacity) {
        this.strokeOpacity = strokeOpacity;
    }

    /**
     * @return The strokeWidth
     */
    public Float getStrokeWidth() {
        // May be null when the key was absent, and unboxing it to float would then throw.
        return strokeWidth;
    }

    /**
     * @param strokeWidth The strokeWidth
     */
    public void setStrokeWidth(Float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }



    @Override
    public String toString() {
        // The output starts with "Stroke{" rather than the class name, and lists the fields in a
        // different order from their declarations.
        final StringBuilder sb = new StringBuilder("Stroke{");
        sb.append("isStrokeEnable=").append(isStrokeEnable);
        sb.append(", isLine=").append(isLine);
        sb.append(", isDots=").append(isDots);
        sb.append(", isDash=").append(isDash);
        sb.append(", isTriangle=").append(isTriangle);
        sb.append(", strokeColor='").append(strokeColor).append('\'');
        sb.append(", strokeWidth=").append(strokeWidth);
        sb.append(", strokeOpacity=").append(strokeOpacity);
        sb.append('}');
        return sb.toString();
    }
}
