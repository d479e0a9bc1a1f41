/*
 * Gives Drawable operations one entry point across platform levels. Nested holders call the
 * platform methods directly; the compat methods choose between them by SDK level and, below level
 * 23, look up the layout-direction methods by reflection. Each lookup result lives in a static
 * Method field paired with a flag, so the lookup is tried once; a failed invocation clears the
 * Method so later calls take the fallback. Tint calls go to the level-29 holder with no version
 * check.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.AttributeSet;

import java.io.IOException;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DrawableCompat {
    /**
     * Reflected getter; null when the lookup failed or an invocation threw.
     */
    public static Method getLayoutDirectionMethod;
    /**
     * Set after the first lookup attempt, whether or not it found the method.
     */
    public static boolean getLayoutDirectionChecked;
    public static Method setLayoutDirectionMethod;
    public static boolean setLayoutDirectionChecked;

    public static final class Api21Impl {
        public static int getAlpha(Drawable drawable) {
            return drawable.getAlpha();
        }

        public static Drawable getChild(DrawableContainer.DrawableContainerState drawableContainerState, int i) {
            return drawableContainerState.getChild(i);
        }

        public static Drawable getInsetChild(InsetDrawable insetDrawable) {
            return insetDrawable.getDrawable();
        }

        public static boolean isAutoMirrored(Drawable drawable) {
            return drawable.isAutoMirrored();
        }

        public static void setAutoMirrored(Drawable drawable, boolean z) {
            drawable.setAutoMirrored(z);
        }
    }

    public static final class Api23Impl {
        public static int getLayoutDirection(Drawable drawable) {
            return drawable.getLayoutDirection();
        }

        public static boolean setLayoutDirection(Drawable drawable, int i) {
            return drawable.setLayoutDirection(i);
        }
    }

    public static final class Api29Impl {
        public static void applyTheme(Drawable drawable, Resources.Theme theme) {
            drawable.applyTheme(theme);
        }

        public static boolean canApplyTheme(Drawable drawable) {
            return drawable.canApplyTheme();
        }

        public static ColorFilter getColorFilter(Drawable drawable) {
            return drawable.getColorFilter();
        }

        public static void inflateDrawable(Drawable drawable, Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
            drawable.inflate(resources, xmlPullParser, attributeSet, theme);
        }

        public static void setHotspot(Drawable drawable, float f, float f2) {
            drawable.setHotspot(f, f2);
        }

        public static void setHotspotBounds(Drawable drawable, int i, int i2, int i3, int i4) {
            drawable.setHotspotBounds(i, i2, i3, i4);
        }

        public static void setTint(Drawable drawable, int i) {
            drawable.setTint(i);
        }

        public static void setTintList(Drawable drawable, ColorStateList colorStateList) {
            drawable.setTintList(colorStateList);
        }

        public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
            drawable.setTintMode(mode);
        }
    }

    public static void clearColorFilterRecursively(Drawable drawable) {
        // From level 23 only the drawable itself is cleared; below that the call also walks into
        // children so nested drawables lose their filters too.
        if (Build.VERSION.SDK_INT >= 23) {
            drawable.clearColorFilter();
        } else {
            drawable.clearColorFilter();
            if (drawable instanceof InsetDrawable) {
                clearColorFilterRecursively(Api21Impl.getInsetChild((InsetDrawable) drawable));
            } else if (drawable instanceof WrappingDrawable) {
                clearColorFilterRecursively(((WrappingDrawable) drawable).getWrappedDrawable());
            } else if (drawable instanceof DrawableContainer) {
                // The container's constant state holds its children; a null state means no
                // children are visited.
                DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) ((DrawableContainer) drawable).getConstantState();
                if (drawableContainerState != null) {
                    int childCount = drawableContainerState.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        Drawable child = Api21Impl.getChild(drawableContainerState, i);
                        // Null child slots are skipped rather than passed on.
                        if (child != null) {
                            clearColorFilterRecursively(child);
                        }
                    }
                }
            }
        }
    }

    public static int getLayoutDirectionCompat(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Api23Impl.getLayoutDirection(drawable);
        }
        // The flag is set even when the lookup throws, so getDeclaredMethod is tried at most once.
        if (!getLayoutDirectionChecked) {
            try {
                Method declaredMethod = Drawable.class.getDeclaredMethod("getLayoutDirection");
                getLayoutDirectionMethod = declaredMethod;
                // setAccessible lets invoke reach the method even if it is not public.
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException unused) {
            }
            getLayoutDirectionChecked = true;
        }
        Method method = getLayoutDirectionMethod;
        if (method != null) {
            try {
                return ((Integer) method.invoke(drawable, new Object[0])).intValue();
            } catch (Exception unused2) {
                // Dropping the Method makes every later call return 0 without retrying reflection.
                getLayoutDirectionMethod = null;
            }
        }
        // 0 is returned when the method is unavailable or its invocation failed.
        return 0;
    }

    public static boolean setLayoutDirectionCompat(Drawable drawable, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Api23Impl.setLayoutDirection(drawable, i);
        }
        if (!setLayoutDirectionChecked) {
            try {
                Method declaredMethod = Drawable.class.getDeclaredMethod("setLayoutDirection", Integer.TYPE);
                setLayoutDirectionMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException unused) {
            }
            // Same once-only lookup as the getter, for the setter taking one int.
            setLayoutDirectionChecked = true;
        }
        Method method = setLayoutDirectionMethod;
        if (method != null) {
            try {
                method.invoke(drawable, Integer.valueOf(i));
                // Below level 23, true means only that the reflective call did not throw.
                return true;
            } catch (Exception unused2) {
                // Cleared so later calls return false immediately.
                setLayoutDirectionMethod = null;
            }
        }
        return false;
    }

    public static void setTintCompat(Drawable drawable, int i) {
        // No SDK check here; the platform setTint is called directly.
        Api29Impl.setTint(drawable, i);
    }

    public static void setTintListCompat(Drawable drawable, ColorStateList colorStateList) {
        Api29Impl.setTintList(drawable, colorStateList);
    }

    public static void setTintModeCompat(Drawable drawable, PorterDuff.Mode mode) {
        Api29Impl.setTintMode(drawable, mode);
    }

    public static <T extends Drawable> T unwrapDrawable(Drawable drawable) {
        if (drawable instanceof WrappingDrawable) {
            // The cast to T is unchecked; a mismatch surfaces as ClassCastException where the
            // caller assigns the result.
            return (T) ((WrappingDrawable) drawable).getWrappedDrawable();
        }
        return (T) drawable;
    }

    public static Drawable wrapDrawable(Drawable drawable) {
        // From level 23 the drawable is returned unchanged; below it, a drawable that is not
        // already a TintableDrawable is wrapped in a TintWrapperDrawable, otherwise returned as
        // is.
        return Build.VERSION.SDK_INT >= 23 ? drawable : !(drawable instanceof TintableDrawable) ? new TintWrapperDrawable(drawable) : drawable;
    }
}
