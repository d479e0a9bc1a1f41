/*
 * Static helpers with no shared state: name lookups for small 1-based int codes, a parser from
 * gradient spread names to codes, and string concatenation shortcuts. It also holds a fixed
 * provider iterator for the coroutine main dispatcher, seek bar helpers, warning logging and a
 * purchase save. Each method works only on its arguments and the objects passed in.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.Purchase;
import com.google.android.exoplayer2.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class CommonUtils2 {
    /**
     * Maps 1 to "Document" and 2 to "RenderOptions"; any other value gives the four-letter text
     * "null", not a null reference.
     */
    public static String getDocumentTypeName(int type) {
        return type == 1 ? "Document" : type == 2 ? "RenderOptions" : "null";
    }

    /**
     * Codes 1 to 8 map in order from UNKNOWN to BASELINE; anything else, including 0, gives the
     * text "null".
     */
    public static String getRelativeRuleName(int type) {
        return type == 1 ? "UNKNOWN" : type == 2 ? "HORIZONTAL_DIMENSION" : type == 3 ? "VERTICAL_DIMENSION" : type == 4 ? "LEFT" : type == 5 ? "RIGHT" : type == 6 ? "TOP" : type == 7 ? "BOTTOM" : type == 8 ? "BASELINE" : "null";
    }

    /**
     * Uses the same 1-to-6 mapping as requireNetworkTypeName, but an unknown code yields the text
     * "null" instead of throwing.
     */
    public static String getNetworkTypeName(int type) {
        return type == 1 ? "NOT_REQUIRED" : type == 2 ? "CONNECTED" : type == 3 ? "UNMETERED" : type == 4 ? "NOT_ROAMING" : type == 5 ? "METERED" : type == 6 ? "TEMPORARILY_UNMETERED" : "null";
    }

    /**
     * Returns 1 for "pad", 2 for "reflect" and 3 for "repeat". Matching is exact and
     * case-sensitive, so "Pad" throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static int parseGradientSpread(String str) {
        if (str != null) {
            if (str.equals("pad")) {
                return 1;
            }
            if (str.equals("reflect")) {
                return 2;
            }
            if (!str.equals("repeat")) {
                throw new IllegalArgumentException("No enum constant com.optimumbrew.obglide.core.svg.androidsvg.utils.SVGBase.GradientSpread.".concat(str));
            }
        } else {
            throw new NullPointerException("Name is null");
        }
        // Only "repeat" reaches here, because every other non-null value has already thrown.
        return 3;
    }

    /**
     * Builds a new array holding 1 through 8 on each call, the same range that getRelativeRuleName
     * names.
     */
    public static int[] _values() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8};
    }

    /**
     * "US-ASCII" gives 1, any name starting with "UTF-" gives 2, and everything else gives 3. The
     * checks are case-sensitive, and a null name throws NullPointerException.
     */
    public static int getCharsetCategory(String str) {
        if (str.equals("US-ASCII")) {
            return 1;
        }
        return str.startsWith("UTF-") ? 2 : 3;
    }

    /**
     * For example, base 3, exponent 2 and addend 16 give sqrt(9 + 16) = 5; a negative sum gives
     * NaN.
     */
    public static double sqrtOfPowPlus(double base, double exponent, double addend) {
        return Math.sqrt(Math.pow(base, exponent) + addend);
    }

    /**
     * The dimension resource is read in pixels and then divided by f10; an f10 of 0 gives
     * infinity, or NaN when the dimension is also 0.
     */
    public static float dimensionDivided(EditorFragment editorFragment, int i, float f10) {
        return editorFragment.getResources().getDimension(i) / f10;
    }

    /**
     * Int addition wraps silently on overflow.
     */
    public static int sumFour(int i10, int i11, int i12, int i13) {
        return i10 + i11 + i12 + i13;
    }

    /**
     * The first getCode result is discarded; the returned value comes from the second call.
     */
    public static int getCode(ApiError apiError) {
        apiError.getCode();
        return apiError.getCode();
    }

    /**
     * owner.getClass() only throws NullPointerException when owner is null; the transaction always
     * comes from fragmentManager.
     */
    public static FragmentTransaction beginTransaction(FragmentManager owner, FragmentManager fragmentManager) {
        owner.getClass();
        return fragmentManager.beginTransaction();
    }

    /**
     * An index outside the font family list throws IndexOutOfBoundsException.
     */
    public static Object get(FontListResponse response, int i) {
        return response.getData().getFontFamily().get(i);
    }

    /**
     * The resource's page id is used as the list index.
     */
    public static Object get(UserUploadResource userUploadResource, ArrayList arrayList) {
        return arrayList.get(userUploadResource.getPageId());
    }

    /**
     * i only sets the builder's starting capacity, so (16, "a", "b") gives "ab" just as any
     * capacity would.
     */
    public static String concatWithCapacity(int i, String str, String str2) {
        return new StringBuilder(i).append(str).append(str2).toString();
    }

    /**
     * For example, ("w=", 4, " h=", 3, "") gives "w=4 h=3".
     */
    public static String concatFive(String str, int i, String str2, int i10, String str3) {
        return str + i + str2 + i10 + str3;
    }

    public static String getProductId(String str, long j) {
        return str + j;
    }

    public static String getBuilder(String str, String str2) {
        return str + str2;
    }

    /**
     * Appends to the caller's builder, so sb keeps the added text after the call returns.
     */
    public static String append(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Like append, but adds three strings, again changing the caller's builder in place.
     */
    public static String getProductIdResponse(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a string so the caller can keep appending.
     */
    public static StringBuilder getErrorLog(String str, int i, String str2, int i10, String str3) {
        return new StringBuilder().append(str).append(i).append(str2).append(i10).append(str3);
    }

    public static StringBuilder getSetDocument(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * Returns an iterator over a one-element list holding an AndroidDispatcherFactory. Any
     * Throwable raised while building it is rethrown as ServiceConfigurationError with the same
     * message and cause.
     */
    public static Iterator loadProviders() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static void showProgress(SeekBar seekBar, TextView textView) {
        textView.setText(String.valueOf(seekBar.getProgress()));
    }

    /**
     * Adds i to the current progress; the platform clamps setProgress to the bar's range.
     */
    public static void addProgress(AppCompatSeekBar appCompatSeekBar, int i) {
        appCompatSeekBar.setProgress(appCompatSeekBar.getProgress() + i);
    }

    /**
     * Logs through ExoPlayer's Log wrapper, unlike logAdWarning, which calls android.util.Log
     * directly.
     */
    public static void logWarning(String str, int i, String tag) {
        Log.w(tag, str + i);
    }

    public static void logWarning(String str, String str2, String tag) {
        Log.w(tag, str + str2);
    }

    /**
     * getInstance() is called and its result only passed to getClass(), which throws if it is
     * null; the purchase is then stored through the static updatePurchase.
     */
    public static void savePurchase(boolean z10, boolean z11, boolean z12, Purchase purchase) {
        PrefsStore.getInstance().getClass();
        PrefsStore.updatePurchase(z10, z11, z12, purchase);
    }

    public static void logAdWarning(String str, int i, String tag) {
        android.util.Log.w(tag, str + i);
    }

    /**
     * Strict lookup: codes 1 to 6 give the same names as getNetworkTypeName, and any other code
     * reaches throw null, which raises NullPointerException.
     */
    public static String requireNetworkTypeName(int type) {
        if (type == 1) {
            return "NOT_REQUIRED";
        }
        if (type == 2) {
            return "CONNECTED";
        }
        if (type == 3) {
            return "UNMETERED";
        }
        if (type == 4) {
            return "NOT_ROAMING";
        }
        if (type == 5) {
            return "METERED";
        }
        if (type != 6) {
            throw null;
        }
        return "TEMPORARILY_UNMETERED";
    }

    /**
     * 1, 2 and 3 map to OFFER_PLAN, BASE_PLAN and ONE_TIME; anything else gives the text "null".
     */
    public static String getOfferTypeName(int i) {
        return i == 1 ? "OFFER_PLAN" : i == 2 ? "BASE_PLAN" : i == 3 ? "ONE_TIME" : "null";
    }

    /** The square root of value raised to power, plus addend: sqrt(value^power + addend). */
    public static double sqrtOfPowerPlus(double value, double power, double addend) {
        // Same computation as sqrtOfPowPlus; for example, 2, 3 and 1 give sqrt(8 + 1) = 3.
        return Math.sqrt(Math.pow(value, power) + addend);
    }
}
