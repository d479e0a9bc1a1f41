/*
 * Parses number text into ParsedNumber values. Integers go through NumberConstants.valueOf, and
 * text with a dot or a lowercase e becomes a DecimalNumber. All-digit integers outside the long
 * range map to an overflow constant chosen by sign. Subclasses supply the int, long and float
 * views.
 */
package unnamed;

import java.io.IOException;

public abstract class ParsedNumber extends NumberBase {
    static {
        NumberConstants[] cache = NumberConstants.CACHE;
        NumberConstants[] cacheAgain = NumberConstants.CACHE;
    }

    public abstract int intValue();

    public abstract long longValue();

    public abstract float floatValue();

    /**
     * textValue must be non-empty. With length 0 the integer path calls charAt(0), which throws
     * StringIndexOutOfBoundsException rather than IOException.
     */
    public static ParsedNumber parse(String textValue) throws IOException {
        // Single character: a digit, or a lone sign or dot
        if (textValue.length() == 1) {
            char c = textValue.charAt(0);
            if ('0' <= c && c <= '9') {
                return NumberConstants.valueOf((long) (c - '0'));
            } else if (c == '-' || c == '.') {
                // A lone sign or dot parses as zero rather than failing.
                return NumberConstants.ZERO;
            } else {
                throw new IOException("Not a number: " + textValue);
            }
        } else {
            boolean isFP = false;
            for (int i = 0, len=textValue.length(); i < len; ++i) {
                char ch = textValue.charAt(i);
                // Only a lowercase e counts. "1E5" takes the long path, fails to parse, does not
                // match the digit pattern and throws IOException.
                if (ch == '.' || ch == 'e') {
                    isFP = true;
                    break;
                }
            }
            if (isFP) {
                return new DecimalNumber(textValue);
            }
            try {
                if (textValue.charAt(0) == '+')
                    return NumberConstants.valueOf(Long.parseLong(textValue.substring(1)));
                return NumberConstants.valueOf(Long.parseLong(textValue));
            } catch (NumberFormatException e) {
                // Parsing failed here, so an all-digit body means the value only overflows long.
                // Example: "-99999999999999999999" gives MIN_OVERFLOW.
                String temp = textValue.startsWith("+")||textValue.startsWith("-")
                        ? textValue.substring(1) : textValue;
                if(!temp.matches("[0-9]*")) {
                    throw new IOException("Not a number: " + textValue);
                }
                return textValue.startsWith("-") ?
                        NumberConstants.MIN_OVERFLOW : NumberConstants.MAX_OVERFLOW;
            }
        }
    }

}
