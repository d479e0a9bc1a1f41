package com.ui.view.zoom_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame that zooms (pinch, or in code) and pans its content between minZoom and maxZoom. The
 * zoom listeners hear every zoom step, the end of each zoom and the end of each gesture; the
 * touch listener sees every touch on the layout.
 */
public class ZoomLayout extends FrameLayout {
    public interface OnZoomListener {
        void onZoom(float scale);

        void onZoomEnd(float scale);

        void onZoomSettled();
    }

    public interface OnTouchLayoutListener {
        boolean isTouchInside(MotionEvent event);

        void onLayoutTouch(MotionEvent event);
    }

    public float minZoom = 1.0f;
    public float maxZoom = 4.0f;
    public boolean zoomEnabled = true;
    public List<OnZoomListener> zoomListeners = new ArrayList<>();
    private OnTouchLayoutListener touchLayoutListener;
    private float zoom = 1.0f;
    private float targetZoom = 1.0f;
    private float panX;
    private float panY;
    private boolean clamp = true;
    private boolean disableChildTouch;
    private int zoomAnimationDuration = 250;
    private ValueAnimator animator;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;
    private final RectF drawRect = new RectF();

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomEnabled) {
                    return false;
                }
                float next = Math.max(minZoom, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                zoomAround(next, detector.getFocusX(), detector.getFocusY());
                dispatchZoom(false);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                dispatchZoom(true);
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoom <= minZoom) {
                    return false;
                }
                moveTo(panX - distanceX, panY - distanceY);
                return true;
            }
        });
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getCurrentZoom() {
        return zoom;
    }

    /** The zoom the zoom buttons show: where a running zoom animation ends. */
    public float getBtnCurrentZoom() {
        return targetZoom;
    }

    public int getZoomAnimationDuration() {
        return zoomAnimationDuration;
    }

    public void setZoomAnimationDuration(int duration) {
        this.zoomAnimationDuration = duration;
    }

    public void setClamp(boolean clamp) {
        this.clamp = clamp;
    }

    public void setDisableChildTouchAtRunTime(boolean disable) {
        this.disableChildTouch = disable;
    }

    public void setSetOnTouchLayout(OnTouchLayoutListener listener) {
        this.touchLayoutListener = listener;
    }

    /** Where the content is drawn now, in this layout's coordinates. */
    public RectF getDrawRect() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        float width = child != null ? child.getWidth() : getWidth();
        float height = child != null ? child.getHeight() : getHeight();
        float left = child != null ? child.getLeft() : 0f;
        float top = child != null ? child.getTop() : 0f;
        drawRect.set(left + panX, top + panY, left + panX + width * zoom, top + panY + height * zoom);
        return drawRect;
    }

    /** Zooms to scale around the centre, animated over the zoom animation duration. */
    public void setScale(float scale) {
        zoomTo(scale, true);
    }

    public void zoomTo(float scale, boolean animate) {
        final float end = Math.max(minZoom, Math.min(maxZoom, scale));
        targetZoom = end;
        if (animator != null) {
            animator.cancel();
        }
        final float pivotX = getWidth() / 2f;
        final float pivotY = getHeight() / 2f;
        if (!animate || zoomAnimationDuration <= 1) {
            zoomAround(end, pivotX, pivotY);
            dispatchZoom(true);
            dispatchSettled();
            return;
        }
        animator = ValueAnimator.ofFloat(zoom, end);
        animator.setDuration(zoomAnimationDuration);
        animator.addUpdateListener(animation -> {
            zoomAround((float) animation.getAnimatedValue(), pivotX, pivotY);
            dispatchZoom(animation.getAnimatedFraction() >= 1f);
            if (animation.getAnimatedFraction() >= 1f) {
                dispatchSettled();
            }
        });
        animator.start();
    }

    public void moveTo(float x, float y) {
        panX = x;
        panY = y;
        applyTransform();
    }

    private void zoomAround(float next, float focusX, float focusY) {
        // Keeps the content point under the focus where it is.
        panX = focusX - (focusX - panX) * next / zoom;
        panY = focusY - (focusY - panY) * next / zoom;
        zoom = next;
        if (animator == null || !animator.isRunning()) {
            targetZoom = next;
        }
        applyTransform();
    }

    private void applyTransform() {
        if (clamp) {
            float minX = Math.min(0f, getWidth() - getWidth() * zoom);
            float minY = Math.min(0f, getHeight() - getHeight() * zoom);
            panX = Math.max(minX, Math.min(0f, panX));
            panY = Math.max(minY, Math.min(0f, panY));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setPivotX(0f);
            child.setPivotY(0f);
            child.setScaleX(zoom);
            child.setScaleY(zoom);
            child.setTranslationX(panX);
            child.setTranslationY(panY);
        }
    }

    private void dispatchZoom(boolean end) {
        if (zoomListeners == null) {
            return;
        }
        for (OnZoomListener listener : new ArrayList<>(zoomListeners)) {
            if (end) {
                listener.onZoomEnd(zoom);
            } else {
                listener.onZoom(zoom);
            }
        }
    }

    private void dispatchSettled() {
        if (zoomListeners == null) {
            return;
        }
        for (OnZoomListener listener : new ArrayList<>(zoomListeners)) {
            listener.onZoomSettled();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (disableChildTouch) {
            return true;
        }
        return zoomEnabled && event.getPointerCount() > 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchLayoutListener != null) {
            touchLayoutListener.onLayoutTouch(event);
        }
        boolean handled = false;
        if (zoomEnabled) {
            handled = scaleDetector.onTouchEvent(event);
            handled = panDetector.onTouchEvent(event) || handled;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dispatchSettled();
        }
        return handled || action == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}
