// Stand-in for PageIndicatorView (the library is not served here): a row of one dot per page of
// the bound ViewPager, the selected page's dot drawn in the theme's accent colour, the others in
// grey. With AnimationType.WORM the selected dot follows the page scroll; with NONE it jumps.
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private final DataSetObserver countObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };
    private ViewPager viewPager;
    private AnimationType animationType = AnimationType.NONE;
    private int count;
    private int selected;
    private float offset;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
        unselectedPaint.setColor(0xFFBDBDBD);
        TypedArray accent = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        selectedPaint.setColor(accent.getColor(0, 0xFF3F51B5));
        accent.recycle();
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null) {
                adapter.registerDataSetObserver(countObserver);
            }
            selected = pager.getCurrentItem();
        }
        offset = 0;
        updateCount();
    }

    public void setAnimationType(AnimationType type) {
        animationType = type != null ? type : AnimationType.NONE;
        invalidate();
    }

    private void updateCount() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        count = adapter != null ? adapter.getCount() : 0;
        selected = Math.max(0, Math.min(selected, count - 1));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float step = 2 * radius + spacing;
        float rowWidth = count * 2 * radius + (count - 1) * spacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, y, radius, unselectedPaint);
        }
        float position = animationType == AnimationType.WORM ? selected + offset : selected;
        // With WORM the library draws a worm that stretches between the two dots as the page
        // scrolls. Here the same selected circle just slides from one dot toward the next.
        canvas.drawCircle(left + Math.min(position, count - 1) * step, y, radius, selectedPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (animationType == AnimationType.WORM) {
            selected = position;
            offset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (animationType != AnimationType.WORM) {
            selected = position;
            offset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            selected = viewPager.getCurrentItem();
            offset = 0;
            invalidate();
        }
    }
}
