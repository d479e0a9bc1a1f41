package com.ui.view.rulerpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.RulerView;
import unnamed.StateListener;

/**
 * A value picker made of a RulerView that scrolls sideways under a fixed centre line: the tick
 * under the line is the value. Dragging reports each new value to the listener with fromUser
 * true; when the ruler comes to rest it snaps to the nearest tick and the listener hears
 * onFinished. a(value) moves the ruler from code without reporting.
 */
public class RulerValuePicker extends FrameLayout {
    private static final int IDLE_CHECK_MS = 80;
    private final RulerView rulerView;
    private final HorizontalScrollView scrollView;
    private final View leftSpacer, rightSpacer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // No caller sets a range; the zoom control steps up to 1024 and down to getMinValue().
    private final int minValue = 0;
    private final int maxValue = 1024;
    private int currentValue = 0;
    private boolean fromUser;
    private boolean touching;
    private int lastScrollX = -1;
    private StateListener listener;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (touching) {
                return;
            }
            if (scrollView.getScrollX() != lastScrollX) {
                lastScrollX = scrollView.getScrollX();
                postDelayed(this, IDLE_CHECK_MS);
                return;
            }
            scrollView.smoothScrollTo(toScrollX(currentValue), 0);
            if (fromUser) {
                fromUser = false;
                if (listener != null) {
                    listener.onFinished();
                }
            }
        }
    };

    public RulerValuePicker(Context context) {
        this(context, null);
    }

    public RulerValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        rulerView = new RulerView(context);
        rulerView.textColor = Color.DKGRAY;
        rulerView.majorColor = Color.DKGRAY;
        rulerView.minorColor = Color.GRAY;
        rulerView.textSize = (int) (12 * getResources().getDisplayMetrics().scaledDensity);
        rulerView.initPaints();
        indicatorPaint.setColor(Color.RED);
        indicatorPaint.setStrokeWidth(4f);

        scrollView = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                onRulerScrolled(l);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    touching = true;
                    fromUser = true;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    touching = false;
                    lastScrollX = -1;
                    RulerValuePicker.this.postDelayed(idleCheck, IDLE_CHECK_MS);
                }
                return super.onTouchEvent(event);
            }
        };
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);

        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        leftSpacer = new View(context);
        rightSpacer = new View(context);
        strip.addView(leftSpacer, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        strip.addView(rulerView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        strip.addView(rightSpacer, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        scrollView.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        applyRange();
    }

    private void applyRange() {
        // RulerView draws labels startOffset + i for i below tickCount - startOffset, so the
        // last tick is tickCount - 1.
        rulerView.startOffset = minValue;
        rulerView.tickCount = maxValue + 1;
        rulerView.requestLayout();
        rulerView.invalidate();
    }

    private int toScrollX(int value) {
        return (value - minValue) * rulerView.tickSpacing;
    }

    private void onRulerScrolled(int scrollX) {
        int value = minValue + Math.round(scrollX / (float) rulerView.tickSpacing);
        value = Math.max(minValue, Math.min(maxValue, value));
        if (value != currentValue) {
            currentValue = value;
            if (listener != null) {
                listener.onStateChanged(value, fromUser);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half a width of blank space at each end lets the first and last tick reach the line.
        leftSpacer.getLayoutParams().width = w / 2;
        rightSpacer.getLayoutParams().width = w - w / 2;
        leftSpacer.requestLayout();
        rightSpacer.requestLayout();
        post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(toScrollX(currentValue), 0);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float x = getWidth() / 2f;
        canvas.drawLine(x, 0, x, getHeight(), indicatorPaint);
    }

    /**
     * Moves the ruler to value, kept within the range.
     */
    public void a(int value) {
        int target = Math.max(minValue, Math.min(maxValue, value));
        fromUser = false;
        currentValue = target;
        scrollView.scrollTo(toScrollX(target), 0);
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setValuePickerListener(StateListener listener) {
        this.listener = listener;
    }
}
