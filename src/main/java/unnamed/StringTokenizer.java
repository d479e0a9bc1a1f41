/*
 * A cursor scanner over a trimmed string that reads numbers with units, single-digit flags, quoted
 * strings and tokens. The shared position field is the cursor. Each reader advances it past what
 * it consumed, and most leave it unchanged on failure. Numbers are parsed by the FloatParser,
 * whose end position is copied back. readBoolean and readFloatOr take the previous read's result
 * and return null or NaN at once when that result failed, so a chain of reads stops at the first
 * failure.
 */
package unnamed;

import java.util.Locale;

public class StringTokenizer {
    public final String input;
    public int length;
    public int position = 0;
    public final FloatParser floatParser;

    public StringTokenizer(String str) {
        this.input = str.trim();
        this.length = this.input.length();
        this.floatParser = new FloatParser();
    }

    public static boolean isWhitespace(int ch) {
        // Space, newline, carriage return and tab.
        return ch == 32 || ch == 10 || ch == 13 || ch == 9;
    }

    /**
     * Advances one and returns the character at the new position, not the old one. For "ab" at 0
     * it moves to 1 and returns 'b', then to 2 and returns -1; at the end it stays put and returns
     * -1.
     */
    public final int next() {
        int pos = this.position;
        int end = this.length;
        if (pos == end) {
            return -1;
        }
        this.position = pos + 1;
        int nextPos = this.position;
        if (nextPos < end) {
            return this.input.charAt(nextPos);
        }
        return -1;
    }

    /**
     * Only a single '0' or '1' is read, so "10" yields true and leaves '0' for the next read.
     */
    public final Boolean readBoolean(Object previous) {
        if (previous == null) {
            return null;
        }
        skipComma();
        int pos = this.position;
        if (pos == this.length) {
            return null;
        }
        char charAt = this.input.charAt(pos);
        if (charAt != '0' && charAt != '1') {
            return null;
        }
        this.position++;
        return Boolean.valueOf(charAt == '1');
    }

    /**
     * NaN from an earlier read is passed on without consuming input.
     */
    public final float readFloatOr(float previous) {
        if (Float.isNaN(previous)) {
            return Float.NaN;
        }
        skipComma();
        return readNumber();
    }

    public final boolean consumeChar(char c) {
        boolean z;
        int pos = this.position;
        if (pos < this.length && this.input.charAt(pos) == c) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            this.position++;
        }
        return z;
    }

    public final boolean consumeString(String str) {
        boolean z;
        int strLength = str.length();
        int pos = this.position;
        // The bounds test runs first so substring never reaches past the end.
        if (pos <= this.length - strLength && this.input.substring(pos, pos + strLength).equals(str)) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            this.position += strLength;
        }
        return z;
    }

    public final boolean isAtEnd() {
        return this.position == this.length;
    }

    /**
     * Returns the current character and then advances, unlike next, which returns the following
     * one.
     */
    public final Integer readChar() {
        int pos = this.position;
        if (pos == this.length) {
            return null;
        }
        String str = this.input;
        int nextPos = pos + 1;
        this.position = nextPos;
        return Integer.valueOf(str.charAt(nextPos - 1));
    }

    public final float readNumber() {
        FloatParser parser = this.floatParser;
        // The cursor moves to where the parser stopped only on success, so a failed parse consumes
        // nothing.
        float value = parser.parse(this.position, this.length, this.input);
        if (!Float.isNaN(value)) {
            this.position = this.floatParser.position;
        }
        return value;
    }

    public final SvgModel.Point2 readPoint() {
        float readNumber = readNumber();
        if (Float.isNaN(readNumber)) {
            return null;
        }
        // A number with no recognized unit gets unit 1 instead of 0.
        int readUnit = readUnit();
        if (readUnit == 0) {
            return new SvgModel.Point2(readNumber, 1);
        }
        return new SvgModel.Point2(readNumber, readUnit);
    }

    public final String readQuotedString() {
        if (isAtEnd()) {
            return null;
        }
        int start = this.position;
        char quote = this.input.charAt(start);
        if (quote != '\'' && quote != '\"') {
            return null;
        }
        int next = next();
        while (true) {
            if (next != -1) {
                if (next == quote) {
                    break;
                }
                next = next();
            } else {
                break;
            }
        }
        // Unterminated quote: the cursor goes back to the opening quote and nothing is consumed.
        if (next == -1) {
            this.position = start;
            return null;
        }
        // For "'ab' x" at 0, next stops on the closing quote at 3. The cursor moves to 4 and
        // substring(1, 3) gives "ab".
        int end = this.position + 1;
        this.position = end;
        String str = this.input;
        return str.substring(start + 1, end - 1);
    }

    public final String readToken() {
        return readUntil(' ', false);
    }

    public final String readUntil(char c, boolean z) {
        if (isAtEnd()) {
            return null;
        }
        char charAt = this.input.charAt(this.position);
        // Returns null when the first character is the stop character or, unless z is true,
        // whitespace. For readToken on "abc def" the loop stops at the space, returns "abc" and
        // leaves the cursor at 3.
        if ((z || !isWhitespace(charAt)) && charAt != c) {
            int start = this.position;
            int next = next();
            while (next != -1 && next != c) {
                if (z || !isWhitespace(next)) {
                    next = next();
                } else {
                    return this.input.substring(start, this.position);
                }
            }
            return this.input.substring(start, this.position);
        }
        return null;
    }

    public final int readUnit() {
        if (isAtEnd()) {
            return 0;
        }
        // '%' gives 9 and consumes one character; otherwise the next two characters, lowercased,
        // go to ListUtils.unitFromName.
        if (this.input.charAt(this.position) == '%') {
            this.position++;
            return 9;
        }
        int pos = this.position;
        // Fewer than two characters left means no unit.
        if (pos > this.length - 2) {
            return 0;
        }
        try {
            int unitFromName = ListUtils.unitFromName(this.input.substring(pos, pos + 2).toLowerCase(Locale.US));
            this.position += 2;
            return unitFromName;
        } catch (IllegalArgumentException unused) {
            return 0;
        }
    }

    /**
     * Same as readFloatOr without the NaN short-circuit.
     */
    public final float readFloatAfterComma() {
        skipComma();
        FloatParser parser = this.floatParser;
        float value = parser.parse(this.position, this.length, this.input);
        if (!Float.isNaN(value)) {
            this.position = this.floatParser.position;
        }
        return value;
    }

    public final boolean skipComma() {
        // Whitespace is consumed even when no comma follows, so a false result can still move the
        // cursor.
        skipWhitespace();
        int pos = this.position;
        if (pos == this.length) {
            return false;
        }
        if (this.input.charAt(pos) != ',') {
            return false;
        }
        this.position++;
        skipWhitespace();
        return true;
    }

    public final void skipWhitespace() {
        while (true) {
            int pos = this.position;
            if (pos < this.length && isWhitespace(this.input.charAt(pos))) {
                this.position++;
            } else {
                return;
            }
        }
    }
}
