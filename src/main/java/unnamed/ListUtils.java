/*
 * Static helpers with no shared state apart from one constant: mappings between small int codes
 * and strings, a copied number sequence, float arithmetic, string building, view inflation, and
 * shortcuts for resources, sessions, snack bars and logging.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.core.session.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ListUtils {
    /**
     * Source that the copy helpers read from. They return new arrays, so changing a returned array
     * leaves this one intact.
     */
    public static final int[] DEFAULT_SEQUENCE = {1, 2, 3, 4, 5, 6, 7, 8, 9};

    /**
     * Codes 1 and 2 map to the sort keywords; any other code reaches throw null, which throws
     * NullPointerException.
     */
    public static String sortOrderName(int i) {
        switch (i) {
            case 1:
                return "ASC";
            case 2:
                return "DESC";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 5 map to event names, for example 4 gives INTERSTITIAL_4; any other code throws
     * NullPointerException.
     */
    public static String eventName(int i) {
        if (i == 1) {
            return "CARD_CLICK";
        }
        if (i == 2) {
            return "SAVE";
        }
        if (i == 3) {
            return "INSIDE_EDITOR";
        }
        if (i == 4) {
            return "INTERSTITIAL_4";
        }
        if (i != 5) {
            throw null;
        }
        return "INTERSTITIAL_5";
    }

    /**
     * Turns a 1-based code into an index, e.g. 3 becomes 2. Zero throws NullPointerException,
     * while negatives pass through, with -1 giving -2.
     */
    public static int toZeroBased(int i) {
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }

    /**
     * Inverse of unitFromName for codes 1 to 9; any code outside that range returns the
     * four-letter string null rather than a null reference.
     */
    public static String unitName(int i) {
        if (i == 1) {
            return "px";
        }
        if (i == 2) {
            return "em";
        }
        if (i == 3) {
            return "ex";
        }
        if (i == 4) {
            return "in";
        }
        if (i == 5) {
            return "cm";
        }
        if (i == 6) {
            return "mm";
        }
        if (i == 7) {
            return "pt";
        }
        if (i == 8) {
            return "pc";
        }
        if (i != 9) {
            return "null";
        }
        return "percent";
    }

    /**
     * Makes an exact, case-sensitive match against the nine unit names. Null throws
     * NullPointerException and an unknown name throws IllegalArgumentException.
     */
    public static int unitFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        } else if (name.equals("px")) {
            return 1;
        } else {
            if (name.equals("em")) {
                return 2;
            }
            if (name.equals("ex")) {
                return 3;
            }
            if (name.equals("in")) {
                return 4;
            }
            if (name.equals("cm")) {
                return 5;
            }
            if (name.equals("mm")) {
                return 6;
            }
            if (name.equals("pt")) {
                return 7;
            }
            if (name.equals("pc")) {
                return 8;
            }
            if (name.equals("percent")) {
                return 9;
            }
            throw new IllegalArgumentException("No enum constant com.optimumbrew.obglide.core.svg.androidsvg.utils.SVGBase.Unit.".concat(name));
        }
    }

    /**
     * Copies the first count values of the sequence, e.g. 3 gives {1, 2, 3}. A count above 9 makes
     * arraycopy throw ArrayIndexOutOfBoundsException, and a negative count fails at array
     * creation.
     */
    public static int[] copySequencePrefix(int count) {
        int[] sequenceCopy = new int[count];
        System.arraycopy(ListUtils.DEFAULT_SEQUENCE, 0, sequenceCopy, 0, count);
        return sequenceCopy;
    }

    public static int[] _values() {
        return copySequencePrefix(9);
    }

    /**
     * Shifts, then scales, then offsets: value 5, start 2, scale 3 and offset 1 give (5 - 2) * 3 +
     * 1 = 10.
     */
    public static float mapRange(float value, float start, float scale, float offset) {
        return ((value - start) * scale) + offset;
    }

    public static int currentSessionCount() {
        return SessionManager.getInstance().getSessionCount();
    }

    /**
     * Adds seed to the raw float bits and then multiplies, with int overflow wrapping silently;
     * for example 0.0f, seed 1 and multiplier 31 give 31.
     */
    public static int hashFloat(float value, int seed, int multiplier) {
        return (Float.floatToIntBits(value) + seed) * multiplier;
    }

    public static int fontFamilyCount(FontListResponse response) {
        return response.getData().getFontFamily().size();
    }

    public static FontFamily getFontFamilyItem(FontListResponse response, int index) {
        return response.getData().getFontFamily().get(index);
    }

    public static kotlinx.coroutines.internal.Symbol makeTokenPair(String str, String i) {
        new kotlinx.coroutines.internal.Symbol(str);
        return new kotlinx.coroutines.internal.Symbol(i);
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundleWithId = new Bundle();
        bundleWithId.putString(key, value);
        return bundleWithId;
    }

    public static View inflateView(ViewGroup viewGroup, int layoutId, ViewGroup root) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, root);
    }

    public static View inflateViewAttached(ViewGroup viewGroup, int layoutId, ViewGroup container, boolean attachToParent) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, container, attachToParent);
    }

    /**
     * The index is counted back from the end, so i must be negative: -1 returns the last item, and
     * 0 or a positive i throws IndexOutOfBoundsException.
     */
    public static <T> T getFromEnd(ArrayList<T> list, int i) {
        return list.get(list.size() + i);
    }

    /**
     * Appends the view, its adapter, layout manager and context to the builder, and returns the
     * whole builder's text, not just the added part.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concatWithClass(String prefix, Class<?> clazz, String suffix) {
        return prefix + clazz + suffix;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendLongAndString(StringBuilder sb, long l, String str) {
        sb.append(l);
        sb.append(str);
        return sb.toString();
    }

    public static String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder joinFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Returns an iterator over one Android dispatcher factory; any Throwable while creating it is
     * rethrown as ServiceConfigurationError with the same message and cause.
     */
    public static Iterator<kotlinx.coroutines.internal.MainDispatcherFactory> loadServices() {
        try {
            return Arrays.asList((kotlinx.coroutines.internal.MainDispatcherFactory) new kotlinx.coroutines.android.AndroidDispatcherFactory()).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * The first value comes before the map, then key-value pairs follow; a repeated key keeps only
     * the later value.
     */
    public static void putFourEntries(int v1, HashMap<String, Integer> target, String k1, int v2, String k2, int v3, String k3, int v4, String k4) {
        target.put(k1, v1);
        target.put(k2, v2);
        target.put(k3, v3);
        target.put(k4, v4);
    }

    public static void showDesignSnackBar(Activity activity, int resId,  CloudMyDesignFragment fragment){
        fragment.showSnackBar(activity.getResources().getString(resId));
    }

    public static void showHandlerSnackBar(Activity activity,int resId, CloudMyDesignFragment handler) {
        handler.showSnackBar(activity.getResources().getString(resId));
    }

    public static void setTextColorFromRes(Activity activity, int colorRes, TextView textView) {
        textView.setTextColor(activity.getResources().getColor(colorRes));
    }

    /**
     * Returns only for null; any non-null value throws ClassCastException.
     */
    public static void checkNull(Object value) {
        if(value != null)
            throw new ClassCastException();
    }

    public static void logMessage(String k1, String k2, String k3) {
        // The third argument goes first to the logger, and the first two are joined as the second
        // argument.
        Logger.log(k3, k1 + k2);
    }

    public static void appendThree(StringBuilder writer, String s1, char c, String s2) {
        writer
                .append(s1)
                .append(c)
                .append(s2);
    }

    public static boolean isResourcePathMatch(UserUploadResource resource, String valString){
        return valString.equals(AppUtils.getFileName(resource.getResourcePath()));
    }

    /**
     * Adds before dividing: x 2, scale 4, translate 3 and x1 1 give (2 + 4) / 3 + 1 = 3. A
     * translate of 0 yields infinity or NaN.
     */
    public static float mapScaled(float x, float scale, float translate, float x1) {
        float n = x + scale;
        n = n / translate + x1;
        return n;
    }
}
