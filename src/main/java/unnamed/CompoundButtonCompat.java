/*
 * Reads a CompoundButton's button drawable on any platform level and wraps the tint getters and
 * setters. From API 23 the public getter is used. Below that, the private mButtonDrawable field is
 * looked up by reflection once, cached in static state shared by all callers, and read on each
 * call.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

public final class CompoundButtonCompat {
    /**
     * Holds the reflected field, or null when the lookup or a later read failed.
     */
    public static Field sButtonDrawableField;
    /**
     * Set after the first lookup attempt, whether or not it succeeded.
     */
    public static boolean sButtonDrawableFieldFetched;

    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        // The public getter is available from API 23, so no reflection is needed.
        if (Build.VERSION.SDK_INT >= 23) {
            return Api23Impl.getButtonDrawable(compoundButton);
        }
        if (!sButtonDrawableFieldFetched) {
            try {
                (sButtonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable")).setAccessible(true);
            } catch (NoSuchFieldException e) {
                // the field stays unset; the lookup is not retried
            }
            // The flag is set even when the lookup failed, so the lookup runs at most once per
            // process.
            sButtonDrawableFieldFetched = true;
        }
        Field field = sButtonDrawableField;
        if (field != null) {
            try {
                return (Drawable) field.get(compoundButton);
            } catch (IllegalAccessException e) {
                // Dropping the field after an access failure means every later call below API 23
                // returns null without trying reflection again.
                sButtonDrawableField = null;
                return null;
            }
        }
        return null;
    }

    /**
     * These are plain pass-throughs to the tint accessors CompoundButton has from API 21, and
     * callers do the level check themselves.
     */
    public static final class Api21Impl {
        public static ColorStateList getButtonTintList(CompoundButton compoundButton) {
            return compoundButton.getButtonTintList();
        }

        public static PorterDuff.Mode getButtonTintMode(CompoundButton compoundButton) {
            return compoundButton.getButtonTintMode();
        }

        public static void setButtonTintList(CompoundButton compoundButton, ColorStateList colorStateList) {
            compoundButton.setButtonTintList(colorStateList);
        }

        public static void setButtonTintMode(CompoundButton compoundButton, PorterDuff.Mode mode) {
            compoundButton.setButtonTintMode(mode);
        }
    }

    public static final class Api23Impl {
        public static Drawable getButtonDrawable(CompoundButton compoundButton) {
            return compoundButton.getButtonDrawable();
        }
    }
}
