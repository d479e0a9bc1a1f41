/*
 * Collects unrelated static helpers for arithmetic, string and builder assembly, map and
 * collection filling, logging and crash reporting, plus integer-to-name lookups; as an instance it
 * rebuilds track-selector parameters from a bundle and ignores track-selection invalidation. None
 * of the helpers keep state.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final public class StringHelpers implements Bundleable.Creator, TrackSelector.InvalidationListener {
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Delegates to the library's parameter creator, so the result is a
        // DefaultTrackSelector.Parameters.
        return DefaultTrackSelector.Parameters.CREATOR.fromBundle(bundle);
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        // As the download helper's own listener: a download needs no re-selection.
    }

    /**
     * Returns {@code (rightHandSide - constantCoefficient * linearCoefficient) / divisorLinear}.
     */
    public static float solveLinear(float constantCoefficient , float linearCoefficient , float rightHandSide , float divisorLinear ) {
        // (10 - 2 * 3) / 2 = 2; a zero divisor gives an infinite or NaN float rather than
        // throwing.
        final float root = (rightHandSide  - constantCoefficient * linearCoefficient )
                / divisorLinear ;
        return root;
    }

    /**
     * Returns {@code value * multiplier / divisor + offset} using integer division.
     */
    public static int scaleAndOffset(int value, int multiplier , int divisor , int offset ) {
        // The product is taken in int before dividing, so it can overflow; division truncates
        // toward zero, e.g. 7 * 3 / 2 + 1 = 11; a zero divisor throws ArithmeticException.
        final int intercept = (value * multiplier) / divisor + offset;
        return intercept;
    }

    final public static long multiplyAdd(long value, long multiplier, long addend1, long addend2) {
        // Long arithmetic wraps on overflow; 3 * 4 + 5 + 6 = 23.
        return addend2 + addend1 + value * multiplier;
    }

    final public static FieldDescriptor withProtoTag(int n, FieldDescriptor.Builder builder) {
        // Attaches protobuf field tag n as a property before building the descriptor.
        return builder.withProperty(AtProtobuf.builder().tag(n).build()).build();
    }

    final public static String concatStrings(int n, final String s, final String s2, final String s3, final String s4) {
        // n is only the builder's starting capacity; longer text still fits.
        return new StringBuilder(n).append(s).append(s2).append(s3).append(s4).toString();
    }

    final public static String concatWithInt(String s, int n) {
        return s + n;
    }

    final public static String concatMixed(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    final public static String concatFragment(String s, androidx.fragment.app.Fragment fragment, String s2) {
        return s + fragment + s2;
    }

    final public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    final public static String appendIntAndChar(StringBuilder sb, int n, char c) {
        // Appends to the caller's builder, so its content changes, and returns the whole text.
        sb.append(n);
        sb.append(c);
        return sb.toString();
    }

    final public static StringBuilder newBuilderWithChar(char c) {
        return new StringBuilder().append(c);
    }

    final public static StringBuilder newBuilderWithParts(int n, String a, String b, String c, String d) {
        return new StringBuilder(n).append(a).append(b).append(c).append(d);
    }

    final public static StringBuilder newBuilderFrom(String s) {
        return new StringBuilder().append(s);
    }

    final public static StringBuilder newBuilderWithIntAndString(String s, int n, String s2) {
        return new StringBuilder().append(s).append(n).append(s2);
    }

    final public static List newSyncList() {
        // Each call is synchronized, but iterating the list still needs a manual lock on it.
        return Collections.synchronizedList(new ArrayList());
    }

    /**
     * Throws a NullPointerException naming the calling method and the parameter when {@code n} is 0.
     */
    final public static void throwIfNull(int n, final String s) {
        // n == 0 means the checked value was null; the stdlib's check names the method and parameter.
        if (n == 0) {
            Intrinsics.checkNotNullParameter(null, s);
        }
    }

    final public static void putAllKeys(int n, HashMap hmap, String k1, int n2, String k2, int n3, String k3, int n4, String k4) {
        // Values are boxed Integers; a repeated key keeps the later value.
        hmap.put(k1, n);
        hmap.put(k2, n2);
        hmap.put(k3, n3);
        hmap.put(k4, n4);
    }

    final public static void addFourStrings(Collection<String> objectIdentifier, String s, String s2, String s3, String s4) {
        // Sets drop repeats; lists keep all four in order.
        objectIdentifier.add(s);
        objectIdentifier.add(s2);
        objectIdentifier.add(s3);
        objectIdentifier.add(s4);
    }

    final public static void logMessage(String s, int n, String str) {
        // str goes first and the message is s followed by n, so "count" and 3 give "count3".
        Logger.logError(str, s + n);
    }

    final public static void recordCrash(String str, FirebaseCrashlytics firebaseCrashlytics) {
        // The new Exception carries the stack trace of this call, not of wherever the message came
        // from.
        firebaseCrashlytics.recordException(new Exception(str));
    }

    final public static void addParsedColor(String colorCode, ArrayList arrayList, int index) {
        // Color.parseColor throws IllegalArgumentException on an unrecognised string; an index
        // beyond the list size throws IndexOutOfBoundsException.
        arrayList.add(index, Integer.valueOf(Color.parseColor(ActivityUtils.toColorString(colorCode))));
    }

    final public static float computeOffsetFloat(float v1, float v2, float v3, float v4) {
        // (1 + 3) / 2 - 1 = 1.
        return (v1 + v2) / v3 - v4;
    }

    final public static String getEventName(int n) {
        if (n == 1) {
            return "INITIALIZE";
        }
        if (n == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (n == 3) {
            return "DECODE_DATA";
        }
        // Unknown codes give the four-letter string "null", not a null reference.
        return "null";
    }

    final public static String getModeName(int n) {
        if (n == 1) {
            return "meet";
        }
        if (n == 2) {
            return "slice";
        }
        // Same text fallback for any other code.
        return "null";
    }

    final public static String getErrorName(int n) {
        if (n == 1) {
            return "INTERNET_ERROR";
        }
        if (n == 2) {
            return "FAILED";
        }
        if (n == 3) {
            return "TOKEN_IN_VALID";
        }
        if (n == 4) {
            return "USER_NOT_FOUND";
        }
        if (n == 5) {
            return "TOKEN_REFRESH";
        }
        if (n == 6) {
            return "CALL_USER_LOGIN_API";
        }
        // Codes outside 1 to 6 fall back to "null" as text.
        return "null";
    }
}
