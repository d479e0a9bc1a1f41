/*
 * Holds one shape's settings as read from and written to JSON by Gson, and can be copied with
 * clone. Each field is @Expose-marked and mapped by @SerializedName, so it takes part in Gson
 * serialization even when exposure filtering is on. The JSON keys mix origin_x and origin_y with
 * camel-case xPos and yPos.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShapeConfig implements Serializable, Cloneable {
    /**
     * Alpha, radius, theta, type and both positions are kept as strings, as they appear in the
     * JSON, and stay null when absent.
     */
    @Expose
    @SerializedName(value = "alpha")
    private String alpha;
    @Expose
    @SerializedName(value = "curve")
    private double curve;
    /**
     * curve and the origins are doubles, so an absent key leaves them at 0.0.
     */
    @Expose
    @SerializedName(value = "origin_x")
    private double originX;
    @Expose
    @SerializedName(value = "origin_y")
    private double originY;
    @Expose
    @SerializedName(value = "radius")
    private String radius;
    @Expose
    @SerializedName(value = "theta")
    private String theta;
    @Expose
    @SerializedName(value = "type")
    private String type;
    @Expose
    @SerializedName(value = "xPos")
    private String xPos;
    @Expose
    @SerializedName(value = "yPos")
    private String yPos;

    @Override
    public ShapeConfig clone() throws CloneNotSupportedException {
        // super.clone already copies every field; the reassignments below copy the same values,
        // and since strings and doubles are immutable the copy is fully independent.
        ShapeConfig copy = (ShapeConfig)super.clone();
        copy.yPos = this.yPos;
        copy.xPos = this.xPos;
        copy.type = this.type;
        copy.radius = this.radius;
        copy.alpha = this.alpha;
        copy.theta = this.theta;
        copy.originX = this.originX;
        copy.originY = this.originY;
        copy.curve = this.curve;
        return copy;
    }

    public String getAlpha() {
        return this.alpha;
    }

    public double getCurve() {
        return this.curve;
    }

    public double getOriginX() {
        return this.originX;
    }

    public double getOriginY() {
        return this.originY;
    }

    public String getRadius() {
        return this.radius;
    }

    public String getTheta() {
        return this.theta;
    }

    public String getType() {
        return this.type;
    }

    public String getXPos() {
        return this.xPos;
    }

    public String getYPos() {
        return this.yPos;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public void setCurve(double curve) {
        this.curve = curve;
    }

    public void setOriginX(double originX) {
        this.originX = originX;
    }

    public void setOriginY(double originY) {
        this.originY = originY;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setTheta(String theta) {
        this.theta = theta;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setXPos(String xPos) {
        this.xPos = xPos;
    }

    public void setYPos(String yPos) {
        this.yPos = yPos;
    }
}
