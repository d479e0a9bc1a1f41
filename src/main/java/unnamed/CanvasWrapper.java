/*
 * Adapts an Android Canvas to the Canvas2 interface, forwarding each call to whatever canvas the
 * mutable canvas field holds; it starts as CanvasHolder.sharedCanvas and can be swapped with
 * setCanvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class CanvasWrapper implements Canvas2 {
    public Canvas canvas = CanvasHolder.sharedCanvas;

    public CanvasWrapper() {
        Rect rect = new Rect();
        Rect rect2 = new Rect();
    }

    @Override // unnamed.Canvas2
    public void translate(float f, float f2) {
        this.canvas.translate(f, f2);
    }

    @Override // unnamed.Canvas2
    public void drawBounds(DrawBounds drawBounds, PaintHolder paintHolder) {
        // DrawBounds edges map straight onto left, top, right and bottom; a null paint fails the
        // Intrinsics check with an exception naming "paint".
        Intrinsics.checkNotNullParameter(paintHolder, "paint");
        drawRect(drawBounds.left, drawBounds.top, drawBounds.right, drawBounds.bottom, paintHolder);
    }

    @Override // unnamed.Canvas2
    public void restore() {
        this.canvas.restore();
    }

    @Override // unnamed.Canvas2
    public void pushClip() {
        // pushClip sets CanvasHelper's enabled flag to true and popClip sets it to false; nested
        // pushes are not counted, so a single popClip turns it off.
        CanvasHelper.setEnabled(this.canvas, true);
    }

    @Override
    public void save() {
        canvas.save();
    }

    @Override // unnamed.Canvas2
    public void popClip() {
        CanvasHelper.setEnabled(this.canvas, false);
    }

    public final void drawRect(float f, float f2, float f3, float f4, PaintHolder paintHolder) {
        Intrinsics.checkNotNullParameter(paintHolder, "paint");
        Paint paint = paintHolder.paint;
        this.canvas.drawRect(f, f2, f3, f4, paint);
    }

    public final void setCanvas(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "<set-?>");
        this.canvas = canvas;
    }
}
