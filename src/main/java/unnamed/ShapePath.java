/*
 * Gson data model of one shape path: fill, stroke width and dash, startCr and endCr, and a list of
 * point configurations, each read from the JSON key in its SerializedName. Its clone copies the
 * point list element by element.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShapePath implements Serializable, Cloneable {
    @SerializedName("fill")
    @Expose
    private String fill;
    @SerializedName("stroke_width")
    @Expose
    private Float strokeWidth;
    @SerializedName("stroke_dash")
    @Expose
    private String strokeDash;
    @SerializedName("start_cr")
    @Expose
    private Float startCr;
    @SerializedName("points")
    @Expose
    private List<ShapeConfig> points;
    @SerializedName("end_cr")
    @Expose
    private Float endCr;

    /**
     * Scalar fields are immutable wrappers or strings, so sharing them is enough; points gets a
     * new list holding a clone of each ShapeConfig, so editing the clone's points does not change
     * the original.
     */
    @Override
    public ShapePath clone() throws CloneNotSupportedException {
        ShapePath clonedShapePath = (ShapePath) super.clone();
        clonedShapePath.startCr = startCr;
        clonedShapePath.strokeWidth = strokeWidth;
        clonedShapePath.strokeDash = strokeDash;
        clonedShapePath.endCr = endCr;
        clonedShapePath.fill = fill;

        List<ShapeConfig> shapeConfigs = points;
        ArrayList<ShapeConfig> shapeConfigsNew = new ArrayList<>();
        // A null points list comes back as an empty list in the clone, and a null element would
        // make shapeConfig.clone throw NullPointerException.
        if (shapeConfigs != null) {
            for (ShapeConfig shapeConfig : shapeConfigs) {
                shapeConfigsNew.add(shapeConfig.clone());
            }
        }
        clonedShapePath.points = shapeConfigsNew;
        return clonedShapePath;
    }
    public Float getEndCr() {
        return endCr;
    }

    public String getFill() {
        return fill;
    }

    public List<ShapeConfig> getPoints() {
        return points;
    }

    public Float getStartCr() {
        return startCr;
    }

    public String getStrokeDash() {
        return strokeDash;
    }

    public Float getStrokeWidth() {
        return strokeWidth;
    }


    public void setEndCr(Float endCr) {
        this.endCr = endCr;
    }

    public void setFill(String fill) {
        this.fill = fill;
    }

    /**
     * setPoints keeps the caller's list reference; only clone makes a separate copy.
     */
    public void setPoints(List<ShapeConfig> points) {
        this.points = points;
    }

    public void setStartCr(Float startCr) {
        this.startCr = startCr;
    }

    public void setStrokeDash(String strokeDash) {
        this.strokeDash = strokeDash;
    }

    public void setStrokeWidth(Float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
