package com.ui.eraser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The eraser's cursor, drawn over the image: a circle of the brush radius at the painting point,
 * which sits offset pixels above the finger (touchX, touchY), a dot at the finger, and the lasso
 * outline in path. EraserFragment sets the fields and invalidates; the view takes no touches, so
 * they reach the image below.
 */
public class BrushView extends View {
    public int offset;
    public float touchX, touchY;
    public float radius;
    public final Path path = new Path();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fingerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lassoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3f);
        circlePaint.setColor(Color.RED);
        fingerPaint.setColor(Color.argb(160, 255, 0, 0));
        lassoPaint.setStyle(Paint.Style.STROKE);
        lassoPaint.setStrokeWidth(3f);
        lassoPaint.setColor(Color.BLUE);
        lassoPaint.setPathEffect(new DashPathEffect(new float[]{12f, 8f}, 0f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, lassoPaint);
        canvas.drawCircle(touchX, touchY - offset, radius, circlePaint);
        if (offset > radius) {
            canvas.drawLine(touchX, touchY, touchX, touchY - offset + radius, circlePaint);
        }
        if (offset != 0) {
            canvas.drawCircle(touchX, touchY, 10f, fingerPaint);
        }
    }
}
