package unnamed;

import android.graphics.drawable.PictureDrawable;

/** A sticker drawn from an SVG picture, keeping the SVG and the template data it was made from. */
public class SvgDrawableSticker extends DrawableSticker {
    private SvgImage svg;
    private TemplateData infographicJson;

    public SvgDrawableSticker(PictureDrawable drawable, int width, int height) {
        super(drawable, width, height);
    }

    public SvgImage getSVG() {
        return svg;
    }

    public void setSVG(SvgImage svg) {
        this.svg = svg;
    }

    public TemplateData getInfographicJson() {
        return infographicJson;
    }

    public void setInfographicJson(TemplateData infographicJson) {
        this.infographicJson = infographicJson;
    }
}
