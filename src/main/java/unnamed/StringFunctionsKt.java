package unnamed;

import java.util.Collection;

public class StringFunctionsKt extends StringFunctionsBase {

    /**
     * Empty strings and whitespace-only strings count as blank; the first non-whitespace character
     * returns false.
     */
    public static final boolean isBlankString(String s) {
        Intrinsics.checkNotNullParameter(s, "<this>");
        if (s.length() != 0) {
            IntProgressionBase indices = new IntRange(0, s.length() - 1);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                IntRangeIterator it = indices.iterator();
                while (it.hasNext) {
                    if (!Log2.isWhitespace(s.charAt(it.nextInt()))) {
                        return false;
                    }
                }
                return true;
            }
            return true;
        }
        return true;
    }

    /**
     * Two nulls are equal, null against non-null is not, and case is ignored otherwise.
     */
    public static final boolean equalsIgnoreCaseNullable(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equalsIgnoreCase(str2);
    }

    public static String replaceAllOccurrences(String str, String oldValue, String newValue) {

        int index;

        if ((index = StringSearch.indexOf(str, oldValue, 0, false)) >= 0) {
            int start = 0;
            // The step is at least 1 so an empty oldValue still advances: replacing "" in "ab"
            // with "-" gives "-a-b-".
            int increment = start + (oldValue.length() >= 1 ? oldValue.length() : 1);
            int length = str.length();
            int part = oldValue.length();
            // Initial capacity is the length minus one match plus the new value, e.g. "aXbX" with
            // "X" to "YY" gives 4 - 1 + 2 = 5.
            int size = length - part;
            part = newValue.length();
            size = size + part;

            // A negative capacity means the int sum overflowed, reported as OutOfMemoryError.
            if (size < 0) {
                throw new OutOfMemoryError();

            } else {
                StringBuilder stringBuilder = new StringBuilder(size);

                do {
                    stringBuilder = stringBuilder.append(str, start, index).append(newValue);
                    start = index + oldValue.length();
                    // A match at the very end only happens for an empty oldValue; stopping here
                    // ends that loop.
                    if (index >= str.length()) {
                        break;
                    }

                    index = StringSearch.indexOf(str, oldValue, index + increment, false);
                } while (index > 0);

                // The text after the last match is appended unchanged.
                str = stringBuilder.append(str, start, str.length()).toString();
                Intrinsics.checkNotNullExpressionValue(str, "stringBuilder.append(this, i, length).toString()");
                return str;
            }
        } else {
            return str;
        }
    }

    public static boolean startsWithPrefix(String str, String prefix) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return str.startsWith(prefix);
    }

    /**
     * Compares the content of a string to the content of
     * a required subsequence of another string.
     *
     * @param thisOffset  the start offset in <code>str</code> to compare
     * @param otherOffset the start offset in <code>other</code> to compare
     * @param length      the length to compare
     * @param str         the first string to compare
     * @param other       the second string to compare
     * @param ignoreCase  true to ignore character case
     * @return true if the given subsequence is equal to the other subsequence
     */
    public static final boolean regionMatchesImpl(int thisOffset, int otherOffset, int length, String str, String other, boolean ignoreCase) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");

        // Negative or out-of-range offsets or length make either branch return false instead of
        // throwing.
        return !ignoreCase ? str.regionMatches(thisOffset, other, otherOffset, length) :
                str.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }
}
