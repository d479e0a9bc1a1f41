/*
 * ReplacementSpan that scales a rasterized glyph to the line's font height. getSize takes the
 * paint's ascent-to-descent distance and divides it by the glyph's stored height to get a scale.
 * It returns the stored width times that scale, and copies the paint's metrics into the caller's
 * FontMetricsInt so the line keeps its normal height. The scale and width fields hold the values
 * from the last getSize call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class GlyphSpan extends ReplacementSpan {
    public final GlyphRasterizer rasterizer;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Holds -1 until getSize has run once.
     */
    public short width = -1;
    public float scale = 1.0f;

    public GlyphSpan(GlyphRasterizer rasterizer) {
        if (rasterizer == null) throw new NullPointerException("rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final int getSize(Paint paint, @SuppressLint("UnknownNullness") CharSequence text,
                       int start, int end, Paint.FontMetricsInt outMetrics) {
        paint.getFontMetricsInt(fontMetrics);
        // For example, ascent -28 and descent 8 give a height of 36.
        float height = (Math.abs(fontMetrics.descent - fontMetrics.ascent)) * 1.0f;

        // short fields 14 and 12 of the metadata table, 0 when absent
        GlyphMetadata metadata = rasterizer.getMetadata();
        int heightOffset = metadata.fieldOffset(14);
        // A stored height of 72 gives a scale of 0.5. When field 14 is absent the divisor is 0,
        // and float division then yields Infinity, or NaN for a zero height, instead of throwing.
        scale = height / (heightOffset != 0 ? metadata.buffer.getShort(heightOffset + metadata.position) : (short) 0);

        GlyphMetadata heightMetadata = rasterizer.getMetadata();
        int unusedHeightOffset = heightMetadata.fieldOffset(14);
        if (unusedHeightOffset != 0) {
            heightMetadata.buffer.getShort(unusedHeightOffset + heightMetadata.position);
        }

        GlyphMetadata widthMetadata = rasterizer.getMetadata();
        int widthOffset = widthMetadata.fieldOffset(12);
        // With a scale of 0.5 and a stored width of 60, width becomes 30; the float is truncated
        // toward zero and then narrowed to a short.
        width = (short) (int) ((widthOffset != 0 ? widthMetadata.buffer.getShort(widthOffset + widthMetadata.position) : (short) 0) * scale);

        // outMetrics can be null when the caller only wants the width.
        if (outMetrics != null) {
            outMetrics.ascent = fontMetrics.ascent;
            outMetrics.descent = fontMetrics.descent;
            outMetrics.top = fontMetrics.top;
            outMetrics.bottom = fontMetrics.bottom;
        }
        return width;
    }
}
