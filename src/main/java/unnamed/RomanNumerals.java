/*
 * Converts a positive int to upper- or lower-case Roman numerals by repeatedly taking the largest
 * table value that fits. It uses two sorted maps filled once when the class loads.
 */
package unnamed;

import java.util.TreeMap;

public final class RomanNumerals {
    public static final TreeMap<Integer, String> UPPER_NUMERALS = new TreeMap<>();
    public static final TreeMap<Integer, String> LOWER_NUMERALS = new TreeMap<>();

    static {
        // Subtractive pairs such as 900 and 4 are entries of their own, so the largest-value-first
        // choice gives CM and IV rather than DCCCC or IIII.
        UPPER_NUMERALS.put(1000, "M");
        UPPER_NUMERALS.put(900, "CM");
        UPPER_NUMERALS.put(500, "D");
        UPPER_NUMERALS.put(400, "CD");
        UPPER_NUMERALS.put(100, "C");
        UPPER_NUMERALS.put(90, "XC");
        UPPER_NUMERALS.put(50, "L");
        UPPER_NUMERALS.put(40, "XL");
        UPPER_NUMERALS.put(10, "X");
        UPPER_NUMERALS.put(9, "IX");
        UPPER_NUMERALS.put(5, "V");
        UPPER_NUMERALS.put(4, "IV");
        UPPER_NUMERALS.put(1, "I");
        LOWER_NUMERALS.put(1000, "m");
        LOWER_NUMERALS.put(900, "cm");
        LOWER_NUMERALS.put(500, "d");
        LOWER_NUMERALS.put(400, "cd");
        LOWER_NUMERALS.put(100, "c");
        LOWER_NUMERALS.put(90, "xc");
        LOWER_NUMERALS.put(50, "l");
        LOWER_NUMERALS.put(40, "xl");
        LOWER_NUMERALS.put(10, "x");
        LOWER_NUMERALS.put(9, "ix");
        LOWER_NUMERALS.put(5, "v");
        LOWER_NUMERALS.put(4, "iv");
        LOWER_NUMERALS.put(1, "i");
    }

    public static String toLowerRoman(int number) {
        // floorKey finds the largest key not above number. For example, 1994 yields 1000, 900, 90
        // and 4, which gives mcmxciv. Below 1 it returns null, and unboxing throws
        // NullPointerException.
        int l = LOWER_NUMERALS.floorKey(number);
        if (number == l) {
            return LOWER_NUMERALS.get(number);
        }
        return LOWER_NUMERALS.get(l) + toLowerRoman(number - l);
    }

    public static String toRoman(int number) {
        int l = UPPER_NUMERALS.floorKey(number);
        if (number == l) {
            return UPPER_NUMERALS.get(number);
        }
        // There is no upper bound on the input: each thousand adds one more M, so 4000 gives MMMM.
        return UPPER_NUMERALS.get(l) + toRoman(number - l);
    }
}
