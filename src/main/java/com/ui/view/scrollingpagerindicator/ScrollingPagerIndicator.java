package com.ui.view.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of dots, one per page, the current one larger and darker; while the pages scroll the
 * highlight moves between the two dots by the scroll offset.
 */
public class ScrollingPagerIndicator extends View {
    /** What the editors pass when they attach a pager. */
    public interface PagerAttacher<T> {
    }

    /** What the editors pass when they attach a pager. */
    public interface b<T> {
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float spacing;
    public int dotColor = Color.parseColor("#BDBDBD");
    public int selectedDotColor = Color.parseColor("#424242");
    private int dotCount;
    private int currentPosition;
    private float offset;
    private ViewPager2 pager;
    private ViewPager2.OnPageChangeCallback pageCallback;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 3f * density;
        spacing = 8f * density;
    }

    public void setDotCount(int count) {
        dotCount = Math.max(0, count);
        if (currentPosition >= dotCount) {
            currentPosition = Math.max(0, dotCount - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = Math.max(0, Math.min(position, Math.max(0, dotCount - 1)));
        offset = 0f;
        invalidate();
    }

    /** offset (0 to 1) is how far the pages have moved from position to the next one. */
    public void updateScroll(float offset, int position) {
        this.offset = Math.max(0f, Math.min(1f, offset));
        this.currentPosition = Math.max(0, Math.min(position, Math.max(0, dotCount - 1)));
        invalidate();
    }

    /** Follows the pager: its page count, its current page and its scrolling. */
    public <T> void b(T pager, PagerAttacher<T> attacher) {
        if (this.pager != null && pageCallback != null) {
            this.pager.unregisterOnPageChangeCallback(pageCallback);
        }
        if (!(pager instanceof ViewPager2)) {
            return;
        }
        this.pager = (ViewPager2) pager;
        pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                syncCount();
                updateScroll(positionOffset, position);
            }

            @Override
            public void onPageSelected(int position) {
                syncCount();
                setCurrentPosition(position);
            }
        };
        this.pager.registerOnPageChangeCallback(pageCallback);
        syncCount();
        setCurrentPosition(this.pager.getCurrentItem());
    }

    private void syncCount() {
        if (pager != null && pager.getAdapter() != null && pager.getAdapter().getItemCount() != dotCount) {
            setDotCount(pager.getAdapter().getItemCount());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(dotCount * 2 * dotRadius * 1.5f + Math.max(0, dotCount - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(4 * dotRadius * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dotCount <= 0) {
            return;
        }
        float step = 2 * dotRadius * 1.5f + spacing;
        float total = dotCount * 2 * dotRadius * 1.5f + (dotCount - 1) * spacing;
        float startX = (getWidth() - total) / 2f + dotRadius * 1.5f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < dotCount; i++) {
            // The current dot shrinks and the next grows as the pages scroll.
            float weight = i == currentPosition ? 1f - offset : (i == currentPosition + 1 ? offset : 0f);
            paint.setColor(blend(dotColor, selectedDotColor, weight));
            canvas.drawCircle(startX + i * step, cy, dotRadius * (1f + 0.5f * weight), paint);
        }
    }

    private static int blend(int from, int to, float weight) {
        float w = Math.max(0f, Math.min(1f, weight));
        int a = Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * w);
        int r = Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * w);
        int g = Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * w);
        int bl = Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * w);
        return Color.argb(a, r, g, bl);
    }
}
