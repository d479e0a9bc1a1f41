/*
 * Sets an animated attribute on a view by reflection. It builds the setter name from "set" plus
 * the attribute name, picks the parameter type from the attribute's type code and converts the
 * float values to that type. The two color types take linear RGBA values, gamma-encode the three
 * color channels, clamp each channel to 0–255 with clampChannel and pack them as ARGB.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ColorPropertyApplier {
    /**
     * Clamps to 0..255 without branches. The first line zeroes negative input (value >> 31 is -1,
     * so the mask is 0) and subtracts 255. The second line keeps that difference only when it is
     * negative, then adds 255 back. Examples: 300 gives 45, which becomes 0, so the result is 255;
     * -5 gives -255, so the result is 0; 100 gives -155, so the result is 100.
     */
    public static int clampChannel(int value) {
        int shifted = (value & (~(value >> 31))) - 255;
        return ((shifted & (shifted >> 31)) + 255) | 0;
    }

    public static void applyProperty(CustomAttribute attribute, View view, float[] values) {
        Class<?> cls = view.getClass();
        String methodName = StringHelpers.newBuilderFrom("set").append(attribute.name).toString();
        try {
            // Picks the setter signature that matches the attribute type; colors are gamma-encoded (1 / 2.2).
            switch (attribute.type) {
                case 1:
                    Method intSetter = cls.getMethod(methodName, new Class[]{Integer.TYPE});
                    intSetter.invoke(view, new Object[]{Integer.valueOf((int) values[0])});
                    return;
                case 2:
                case 7:
                    Method floatSetter = cls.getMethod(methodName, new Class[]{Float.TYPE});
                    floatSetter.invoke(view, new Object[]{Float.valueOf(values[0])});
                    return;
                case 3:
                    Method colorSetter = cls.getMethod(methodName, new Class[]{Integer.TYPE});
                    // Red, green and blue are raised to 1/2.2 before scaling. For 0.5 that gives
                    // about 0.7297, times 255 is 186.07, truncated to 186. Alpha in values[3] is
                    // scaled linearly. Each channel is clamped before it is shifted into its byte.
                    int red = clampChannel((int) (((float) Math.pow((double) values[0], 0.45454545454545453)) * 255.0f));
                    int green = clampChannel((int) (((float) Math.pow((double) values[1], 0.45454545454545453)) * 255.0f));
                    int blue = clampChannel((int) (((float) Math.pow((double) values[2], 0.45454545454545453)) * 255.0f));
                    colorSetter.invoke(view, new Object[]{Integer.valueOf(blue | (clampChannel((int) (values[3] * 255.0f)) << 24) | (red << 16) | (green << 8))});
                    return;
                case 4:
                    Method drawableSetter = cls.getMethod(methodName, new Class[]{Drawable.class});
                    int drawableRed = clampChannel((int) (((float) Math.pow((double) values[0], 0.45454545454545453)) * 255.0f));
                    int drawableGreen = clampChannel((int) (((float) Math.pow((double) values[1], 0.45454545454545453)) * 255.0f));
                    int drawableBlue = clampChannel((int) (((float) Math.pow((double) values[2], 0.45454545454545453)) * 255.0f));
                    int drawableColor = drawableBlue | (clampChannel((int) (values[3] * 255.0f)) << 24) | (drawableRed << 16) | (drawableGreen << 8);
                    // Uses the same ARGB packing as case 3, but delivers the color as a new
                    // ColorDrawable for setters that take a Drawable.
                    ColorDrawable colorDrawable = new ColorDrawable();
                    colorDrawable.setColor(drawableColor);
                    drawableSetter.invoke(view, new Object[]{colorDrawable});
                    return;
                case 5:
                    // This RuntimeException is not one of the caught reflection exceptions, so it
                    // propagates to the caller.
                    throw new RuntimeException("unable to interpolate strings " + attribute.name);
                case 6:
                    Method booleanSetter = cls.getMethod(methodName, new Class[]{Boolean.TYPE});
                    // Values above 0.5 map to true. Exactly 0.5 maps to false.
                    booleanSetter.invoke(view, new Object[]{Boolean.valueOf(values[0] > 0.5f)});
                    return;
                default:
                    return;
            }
        } catch (NoSuchMethodException e) {
            // A missing or inaccessible setter, or a setter that throws, is only printed. No
            // exception reaches the caller.
            ViewNames.getName(view);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            ViewNames.getName(view);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
