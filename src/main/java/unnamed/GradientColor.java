/*
 * Gson model of a gradient: its colors, type, shape, angle, radius, a radius percentage and a free
 * flag. The JSON key "orientation" fills the angle field. @Expose only has an effect when the Gson
 * instance is set to exclude fields that lack it.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The implicit no-argument constructor lets Gson run the field initializers, so keys missing from
 * the JSON keep the defaults below, while the boxed gradientType and shape stay null.
 */
public class GradientColor implements Serializable {
    @SerializedName("color_array")
    @Expose
    private int[] colorArray;
    @SerializedName("gradient_type")
    @Expose
    private Integer gradientType;
    @SerializedName("shape")
    @Expose
    private Integer shape;
    @SerializedName("orientation")
    @Expose
    private int angle = 0;
    @SerializedName("gradient_radius")
    @Expose
    private float gradientRadius = 0.1f;
    @SerializedName("calculated_gradient_radius_percentage")
    @Expose
    private float calculatedGradientRadiusPercentage = 0.10f;
    @SerializedName("isFree")
    @Expose
    private int isFree = 1;

    public int getAngle() {
        return angle;
    }

    public float getCalculatedGradientRadiusPercentage() {
        return calculatedGradientRadiusPercentage;
    }

    /**
     * Returns the stored array itself, so changes by the caller show up in this object.
     */
    public int[] getColorArray() {
        return colorArray;
    }

    public float getGradientRadius() {
        return gradientRadius;
    }

    public Integer getGradientType() {
        return gradientType;
    }

    public int getIsFree() {
        return isFree;
    }

    public Integer getShape() {
        return shape;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setCalculatedGradientRadiusPercentage(float calculatedGradientRadiusPercentage) {
        this.calculatedGradientRadiusPercentage = calculatedGradientRadiusPercentage;
    }

    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
    }

    public void setGradientRadius(float gradientRadius) {
        this.gradientRadius = gradientRadius;
    }

    public void setGradientType(Integer gradientType) {
        this.gradientType = gradientType;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setShape(Integer shape) {
        this.shape = shape;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the colors as values instead of an array reference.
        return "ObColorPickerGradientColor{" +
                "colorArray=" + Arrays.toString(colorArray) +
                ", gradientType=" + gradientType +
                ", shape=" + shape +
                ", angle=" + angle +
                ", gradientRadius=" + gradientRadius +
                ", calculatedGradientRadiusPercentage=" + calculatedGradientRadiusPercentage +
                ", isFree=" + isFree +
                '}';
    }
}
