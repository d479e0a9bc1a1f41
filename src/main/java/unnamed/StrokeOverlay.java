/*
 * Renderer that keeps, besides the base paint, its own anti-aliased stroke-style paint whose width
 * comes from the item spec's strokeWidth.
 */
package unnamed;

import android.graphics.Paint;

public final class StrokeOverlay extends PaintRenderer
{
    public Paint strokePaint;
    
    public StrokeOverlay(final Paint paint, final ItemSpec itemSpec) {
        super(paint, itemSpec);
        (this.strokePaint = new Paint()).setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(itemSpec.strokeWidth);
    }
}
