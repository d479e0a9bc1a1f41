package unnamed;

import android.graphics.Picture;
import android.graphics.RectF;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

/**
 * Wraps the parsed document in svg. Members that read the root element throw
 * IllegalArgumentException when the document is empty.
 */
public final class SvgImage {
    public SVG svg;
    /** The root's opacity, 0 to 1, applied as a style sheet when the document is rendered. */
    public Float opacity;

    public SvgImage(SVG svg) {
        this.svg = svg;
    }

    public static SvgImage fromString(String svgString) throws SVGParseException {
        // Internal entities are enabled, as the library's parser does by default.
        return new SvgImage(SVG.getFromString(svgString));
    }

    public final float getWidth() {
        return this.svg.getDocumentWidth();
    }

    public final float getHeight() {
        return this.svg.getDocumentHeight();
    }

    /**
     * The root's viewBox as left, top, right and bottom. For example, a viewBox of 10 20 100 50
     * gives RectF(10, 20, 110, 70). The result is null when the root has no viewBox.
     */
    public final RectF getBoundingBox() {
        return this.svg.getDocumentViewBox();
    }

    public final void setWidth(float newWidth) {
        this.svg.setDocumentWidth(newWidth);
    }

    public final void setHeight(float newHeight) {
        this.svg.setDocumentHeight(newHeight);
    }

    public final void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    private RenderOptions renderOptions() {
        RenderOptions options = RenderOptions.create();
        return this.opacity != null ? options.css("svg { opacity: " + this.opacity + " }") : options;
    }

    /**
     * Always returns an ended Picture of the given size. An empty document yields one with nothing
     * drawn.
     */
    public final Picture renderToPicture(int width, int height) {
        return this.svg.renderToPicture(width, height, renderOptions());
    }

    /**
     * Size order: both root width and height set in an absolute unit, then width plus viewBox,
     * then height plus viewBox, else 512 by 512. The root must not be null here.
     */
    public final Picture toPicture() {
        return this.svg.renderToPicture(renderOptions());
    }
}
