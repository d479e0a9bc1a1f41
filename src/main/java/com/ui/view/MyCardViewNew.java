package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * The card that holds a design page: it keeps the design's aspect ratio, as large as its parent
 * allows, and remembers where the page's image is saved.
 */
public class MyCardViewNew extends CardView {
    /** Implemented by the editor screens that host the card. */
    public interface CardListener {
    }

    /** Implemented by the editor screens that host the card. */
    public interface Listener {
    }

    public float aspectRatio;
    public float designWidth;
    public float designHeight;
    public String saveFilePath;

    public MyCardViewNew(Context context) {
        super(context);
    }

    public MyCardViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCardViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** ratio is width / height of the design, whose size is width x height. */
    public void setAspectRatio(float ratio, float width, float height) {
        this.aspectRatio = ratio;
        this.designWidth = width;
        this.designHeight = height;
        requestLayout();
    }

    public void setSaveFilePath(String path) {
        this.saveFilePath = path;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            maxHeight = Math.round(maxWidth / aspectRatio);
        }
        int width = maxWidth;
        int height = Math.round(width / aspectRatio);
        if (height > maxHeight) {
            height = maxHeight;
            width = Math.round(height * aspectRatio);
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
