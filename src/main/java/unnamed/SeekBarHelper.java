/*
 * Extends a progress-bar drawable helper with the AppCompat seek bar attributes: the thumb, the
 * tick mark drawable, and the tick mark tint and tint mode. applyAttributes reads these from the
 * view's styled attributes, installs the tick mark on the seek bar and records any tint.
 * updateTickMarkTint applies the recorded tint to the tick mark, and drawTickMarks paints that
 * mark once per step. The tint fields persist across calls, so a later applyAttributes without
 * tint attributes keeps the earlier tint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

/** Applies the thumb and tick mark attributes of a {@link SeekBar} and draws its tick marks. */
public final class SeekBarHelper extends ProgressBarDrawableHelper
{
    /**
     * Current tick mark drawable. Tinting replaces it with a wrapped, mutated copy, and it is null
     * when the style sets no tick mark.
     */
    public Drawable tickMark;

    /** The seek bar whose thumb and tick marks are handled. */
    public final SeekBar seekBar;
    /**
     * Each has-flag records that a tint or mode was set, apart from the value itself, so an
     * explicitly set null tint list is still passed on.
     */
    public boolean hasTickMarkTint = false;
    public ColorStateList tickMarkTintList = null;
    public boolean hasTickMarkTintMode = false;
    public PorterDuff.Mode tickMarkTintMode = null;

    public SeekBarHelper(SeekBar seekBar)
    {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public final void applyAttributes(AttributeSet newAttrs, int defStyleAttr)
    {
        super.applyAttributes(newAttrs, defStyleAttr);
        int colorAttr;
        PorterDuff.Mode mode;
        Context context = seekBar.getContext();
        int[] attrs = androidx.appcompat.R.styleable.AppCompatSeekBar;
        // Attributes are resolved against defStyleAttr with no default style resource; the array
        // is recycled at the end of this method.
        TintTypedArray array = TintTypedArray.obtainStyledAttributes(context, newAttrs, attrs, defStyleAttr, 0);
        ViewCompat.saveAttributeDataForStyleable(seekBar, seekBar.getContext(), attrs, newAttrs, array.getWrappedTypeArray(), defStyleAttr, 0);
        // The thumb is replaced only when the attribute yields a drawable; otherwise the seek bar
        // keeps its current thumb.
        Drawable drawable = array.getDrawableIfKnown(androidx.appcompat.R.styleable.AppCompatSeekBar_android_thumb);
        if (drawable != null) {
            seekBar.setThumb(drawable);
        }
        drawable = array.getDrawable(androidx.appcompat.R.styleable.AppCompatSeekBar_tickMark);
        Drawable oldTickMark = tickMark;
        // The old tick mark's callback is cleared so it no longer invalidates the seek bar once
        // replaced.
        if (oldTickMark != null) {
            oldTickMark.setCallback(null);
        }
        tickMark = drawable;
        if (drawable != null) {
            // The new tick mark takes the seek bar as its callback, the view's layout direction
            // and, if stateful, the view's current drawable state.
            drawable.setCallback(seekBar);
            DrawableCompat.setLayoutDirection(drawable, ViewCompat.getLayoutDirection(seekBar));
            if (drawable.isStateful()) {
                drawable.setState(seekBar.getDrawableState());
            }
            // This call still uses the tint flags from any earlier call, because this call's tint
            // attributes are read further down; the call at the end applies the new ones.
            updateTickMarkTint();
        }
        seekBar.invalidate();
        colorAttr = androidx.appcompat.R.styleable.AppCompatSeekBar_tickMarkTintMode;
        if (array.hasValue(colorAttr) )
        {
            // The int is parsed into a PorterDuff mode; a value the parser does not recognise
            // falls back to the current tickMarkTintMode.
            mode = DrawableUtils.parseTintMode(array.getInt(colorAttr, -1), tickMarkTintMode);
            tickMarkTintMode = mode;
            hasTickMarkTintMode = true;
        }
        colorAttr = androidx.appcompat.R.styleable.AppCompatSeekBar_tickMarkTint;
        if (array.hasValue(colorAttr) ) {
            tickMarkTintList = array.getColorStateList(colorAttr);
            hasTickMarkTint = true;
        }
        // The typed array is recycled before tinting, since everything needed has already been
        // copied into fields.
        array.recycle();
        updateTickMarkTint();
    }

        /** Applies the tick mark tint and tint mode, if set, to a mutated copy of the tick mark. */
    public final void updateTickMarkTint()
    {
        final Drawable tickMark = this.tickMark;
        if (tickMark != null) {
            // Nothing is changed unless a tint list or tint mode has been recorded, so an untinted
            // tick mark stays exactly as loaded.
            if (hasTickMarkTint || hasTickMarkTintMode)
            {
                // mutate gives this drawable its own state, so tinting it does not alter other
                // drawables loaded from the same resource.
                Object obj = tickMark.mutate();

                // The wrapped drawable replaces the field, so later draws and tint calls use the
                // wrapper.
                this.tickMark = DrawableCompat.wrap((Drawable)obj);
                if (hasTickMarkTint) {
                    DrawableCompat.setTintList(this.tickMark, tickMarkTintList);
                }
                if (hasTickMarkTintMode) {
                    DrawableCompat.setTintMode(this.tickMark, tickMarkTintMode);
                }
                // The wrapper gets the view's current state so a state-dependent tint list
                // resolves to the right colour.
                if (this.tickMark.isStateful()) {
                    this.tickMark.setState(seekBar.getDrawableState());
                }
            }
        }
    }

    /** Draws one tick mark for each step, spread evenly across the seek bar's content width. */
    public final void drawTickMarks(Canvas canvas)
    {
        if (this.tickMark != null) {
            final int max = seekBar.getMax();
            // A max of 1 or less draws no tick marks at all.
            if (max <= 1) {
                return;
            }
            // Bounds are centred on the origin: half the intrinsic width and height each way, or 1
            // pixel when a size is negative, meaning unknown. For example, a 10 by 6 drawable gets
            // bounds -5, -3, 5, 3.
            final int intrinsicWidth = this.tickMark.getIntrinsicWidth();
            int n;
            if (intrinsicWidth >= 0) {
                n = intrinsicWidth / 2;
            }
            else {
                n = 1;
            }
            final int intrinsicHeight = this.tickMark.getIntrinsicHeight();
            int n2;
            if (intrinsicHeight >= 0) {
                n2 = intrinsicHeight / 2;
            }
            else {
                n2 = 1;
            }
            this.tickMark.setBounds(-n, -n2, n, n2);
            // Step spacing is the content width divided by max, kept as a float. For example,
            // width 220 with 10 padding each side and max 4 gives (220 - 20) / 4 = 50.
            final float n3 = (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / (float)max;
            final int save = canvas.save();
            // The origin moves to the left content edge at half the view height, so each centred
            // mark sits on its step position.
            canvas.translate((float)seekBar.getPaddingLeft(), (float)(seekBar.getHeight() / 2));
            // max + 1 marks are drawn, one per value from 0 to max. With the example above that is
            // 5 marks, at 0, 50, 100, 150 and 200, the last on the right content edge.
            for (int i = 0; i <= max; ++i) {
                this.tickMark.draw(canvas);
                canvas.translate(n3, 0.0f);
            }
            // Restoring undoes the translations so later drawing on the canvas is not shifted.
            canvas.restoreToCount(save);
        }
    }
}
