/*
 * A horizontal ruler view that draws tick marks down from its top edge. Every fifth tick is long,
 * uses the accent paint and is labelled with startOffset plus its index; the others are short.
 * onMeasure sets the width from tickCount, startOffset and tickSpacing and takes both tick lengths
 * from the measured height, so the ticks have zero length until the first measure pass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class RulerView extends View {
    public int viewHeight;

    public Paint linePaint;

    public Paint accentLinePaint;

    public Paint textPaint;

    public int tickSpacing = 14;

    public int startOffset = 0;

    public int tickCount = 100;

    public float majorRatio = 0.6F;

    public float minorRatio = 0.4F;

    public int majorTickLength = 0;

    public int minorTickLength = 0;

    public int textColor = -1;

    public int majorColor = -1;

    public int minorColor = -1;

    public int textSize = 36;

    public float strokeWidth = 4.0F;

    public RulerView(Context context) {
        super(context);
        initPaints();
    }

    public final void drawTick(Canvas paramCanvas, int paramInt) {
        int i = this.tickSpacing;
        paramCanvas.drawLine(i * paramInt, 0.0F, i * paramInt, this.minorTickLength, this.linePaint);
    }

    /**
     * Builds the three paints with flag 1, Paint.ANTI_ALIAS_FLAG, from the current colour, stroke
     * and text-size fields. Changing those fields has no effect until this runs again.
     */
    public final void initPaints() {
        Paint paint2 = new Paint(1);
        this.linePaint = paint2;
        paint2.setColor(this.minorColor);
        this.linePaint.setStrokeWidth(this.strokeWidth);
        this.linePaint.setStyle(Paint.Style.STROKE);
        Paint paint1 = new Paint(1);
        this.accentLinePaint = paint1;
        paint1.setColor(this.majorColor);
        this.accentLinePaint.setStrokeWidth(this.strokeWidth);
        this.accentLinePaint.setStyle(Paint.Style.STROKE);
        Paint paint3 = new Paint(1);
        this.textPaint = paint3;
        paint3.setColor(this.textColor);
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        invalidate();
        requestLayout();
    }

    @Override
    public final void onDraw(Canvas paramCanvas) {
        // Index i runs from 1 to tickCount - startOffset - 1. With the defaults 100 and 0 that is
        // 99 ticks; the long ones at 5, 10, ..., 95 are labelled "5" to "95" at x = 14 * i, with
        // the text baseline one text size below the tick's end.
        for (int i = 1; i < this.tickCount - this.startOffset; i++) {
            if (i % 5 == 0) {
                float f = this.tickSpacing * i;
                paramCanvas.drawLine(f, 0.0F, f, this.majorTickLength, this.accentLinePaint);
                String str = String.valueOf(this.startOffset + i);
                f = (this.tickSpacing * i);
                paramCanvas.drawText(str, f, (this.textPaint.getTextSize() + this.majorTickLength), this.textPaint);
                continue;
            }
            drawTick(paramCanvas, i);
        }
        // Short ticks at x = 0 and at the last whole spacing inside the width close both ends. A
        // width of 1386 with spacing 14 gives index 99, at x = 1386.
        drawTick(paramCanvas, 0);
        drawTick(paramCanvas, getWidth() / this.tickSpacing);
        super.onDraw(paramCanvas);
    }

    @Override
    public final void onMeasure(int paramInt1, int paramInt2) {
        int i = View.MeasureSpec.getSize(paramInt2);
        this.viewHeight = i;
        // The incoming width spec is ignored. With the defaults the width is (100 - 0 - 1) * 14 =
        // 1386 px, and a height of 100 gives long ticks of 60 px and short ticks of 40 px.
        paramInt1 = (this.tickCount - this.startOffset - 1) * this.tickSpacing;
        this.majorTickLength = (int)(this.majorRatio * i);
        this.minorTickLength = (int)(i * this.minorRatio);
        setMeasuredDimension(paramInt1, i);
    }
}
