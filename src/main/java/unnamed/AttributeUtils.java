/*
 * Reads attributes for an element being parsed from XML, returning a default given by the caller,
 * null or an empty color when the attribute is absent from the android namespace of the parser's
 * current tag. Values come from a TypedArray built by obtainAttributes; hasAttribute only decides
 * whether to look there.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class AttributeUtils {

    /**
     * Obtains the attributes styled by the given theme, or unstyled when there is no theme.
     *
     * @param resources     the current resources
     * @param theme         the current theme
     * @param set           the parser
     * @param atts          the set of attributes to obtain
     * @return a corresponding TypedArray
     */
    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet set,
                                              int[] atts) {
        // Styled attributes use no default style attribute or resource (both 0), so only the set
        // and the theme supply values.
        return null == theme 
                ? resources.obtainAttributes(set, atts) 
                : theme.obtainStyledAttributes(set, atts, 0, 0);
    }

    public static String getStringAttr(TypedArray array, XmlPullParser parser,
                                       String attrName, int index) {
        // An absent attribute yields null, even if the TypedArray could supply a themed value.
        if (!hasAttribute(parser, attrName)) {
            return null;
        }

        return array.getString(index);
    }

    public static ColorResource getThemedResource(TypedArray array,
                                                  XmlPullParser parser,
                                                  Resources.Theme theme, String attrName,
                                                  int index) {
        // An absent attribute gives an empty ColorResource holding color 0.
        if (!hasAttribute(parser, attrName)) {
            return new ColorResource(null, null, 0);
        }

        TypedValue v = new TypedValue();
        array.getValue(index, v);
        // Inline color values are wrapped directly; anything else is treated as a resource
        // reference.
        if (v.type >= TypedValue.TYPE_FIRST_COLOR_INT && v.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // Color
            return new ColorResource(null, null, v.data);
        } else {
            Resources resources = array.getResources();
            // The id is 0 when the value is not a reference; a resolution failure of any kind is
            // swallowed and falls back to the empty ColorResource.
            int resourceId = array.getResourceId(index, 0);
            ColorResource color = null;
            try {
                color = ColorResource.fromResource(resources, resourceId, theme);
            } catch (Exception ex) {
            }
            return color != null
                    ? color
                    : new ColorResource(null, null, 0);
        }
    }

    public static int getIntAttr(TypedArray array, XmlPullParser parser,
                                 String attrName, int index, int defaultValue) {
        if (!hasAttribute(parser, attrName)) {
            return defaultValue;
        }

        return array.getInt(index, defaultValue);
    }

    public static float getFloatAttr(TypedArray array, XmlPullParser parser,
                                     String attrName, int index, float defaultValue) {
        if (!hasAttribute(parser, attrName)) {
            return defaultValue;
        }

        return array.getFloat(index, defaultValue);
    }

    public static boolean hasAttribute(XmlPullParser parser, String attr) {
        // Only attributes in the android namespace count; an attribute with the same name in
        // another namespace reads as absent.
        String value = parser.getAttributeValue("http://schemas.android.com/apk/res/android", attr);
        return value != null;
    }
}
