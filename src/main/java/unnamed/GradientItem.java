/*
 * Gson-mapped gradient whose boxed fields stay null when their JSON keys are missing. The copy
 * constructor and clone both give a copy with its own colour array.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A gradient as a design stores it for text, background or brush: its colours, type (linear,
 * radial, sweep), angle and radius, and whether it is free.
 */
public class GradientItem implements Serializable, Cloneable {
    @SerializedName("colors")
    @Expose
    private int[] colorList;
    @SerializedName("type")
    @Expose
    private Integer gradientType;
    @SerializedName("angle")
    @Expose
    private Float angle;
    @SerializedName("gradient_radius")
    @Expose
    private Float gradientRadius;
    @SerializedName("is_free")
    @Expose
    private Integer isFree;

    public GradientItem() {
    }

    /**
     * A null source leaves every field null.
     */
    public GradientItem(GradientItem other) {
        if (other != null) {
            // The colour array is cloned so that editing one copy's colours does not change the
            // other. The boxed Integer and Float values are immutable and can be shared.
            this.colorList = other.colorList != null ? other.colorList.clone() : null;
            this.gradientType = other.gradientType;
            this.angle = other.angle;
            this.gradientRadius = other.gradientRadius;
            this.isFree = other.isFree;
        }
    }

    public int[] getColorList() {
        // This returns the live array, so changing its elements changes this item.
        return this.colorList;
    }

    public void setColorList(int[] colorList) {
        this.colorList = colorList;
    }

    public Integer getGradientType() {
        return this.gradientType;
    }

    public void setGradientType(Integer gradientType) {
        this.gradientType = gradientType;
    }

    public Float getAngle() {
        return this.angle;
    }

    public void setAngle(Float angle) {
        this.angle = angle;
    }

    public Float getGradientRadius() {
        return this.gradientRadius;
    }

    public void setGradientRadius(Float gradientRadius) {
        this.gradientRadius = gradientRadius;
    }

    public Integer getIsFree() {
        return this.isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    @Override
    public GradientItem clone() {
        // clone goes through the copy constructor instead of Object.clone, so the array is copied
        // and no CloneNotSupportedException can arise.
        return new GradientItem(this);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the colour values instead of the array's identity.
        return "GradientItem{colorList=" + Arrays.toString(this.colorList) + ", gradientType=" + this.gradientType + ", angle=" + this.angle
                + ", gradientRadius=" + this.gradientRadius + ", isFree=" + this.isFree + "}";
    }
}
