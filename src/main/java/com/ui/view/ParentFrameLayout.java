package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The frame around an image of a design. A touch on the frame itself (not taken by its image) is
 * reported to the listener as touched, and a move past the touch slop as dragged.
 */
public class ParentFrameLayout extends FrameLayout {
    public interface ParentTouchCallback {
        void onDragged();

        void onFrameTouched();
    }

    public int frameId = -1;
    public ParentTouchCallback listener;
    private float downX;
    private float downY;
    private boolean dragging;

    public ParentFrameLayout(Context context) {
        super(context);
    }

    public ParentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setOnParentVideoFrameLayoutOperationListener(ParentTouchCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                if (listener != null) {
                    listener.onFrameTouched();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    if (listener != null) {
                        listener.onDragged();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
