/*
 * Parses header text held in a CharArrayBuffer, from a ParserCursor position, into elements. Each
 * element is a name with an optional value and optional parameters. parseNameValue reads one
 * name[=value] pair and consumes the delimiter that ends it. parseElements calls it repeatedly and
 * decides from the last consumed character whether the next pairs are parameters of the current
 * element or begin a new one. Both methods move the shared cursor forward as they read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;

public final class HeaderElementParser {
    /**
     * Character codes 61, 59 and 44 are '=', ';' and ','. A name ends at any of these.
     */
    public static final BitSet NAME_VALUE_DELIMITERS;
    public static final HeaderElementParser INSTANCE = new HeaderElementParser();
    /**
     * A value ends only at ';' or ','. This lets an '=' appear inside a value.
     */
    public static final BitSet ELEMENT_DELIMITERS;

    static {
        int[] delimiters = new int[]{61, 59, 44};
        BitSet bitSet = new BitSet();
        for (int delimiter : delimiters) {
            bitSet.set(delimiter);
        }

        NAME_VALUE_DELIMITERS = bitSet;

        int[] elementDelimiters = new int[]{59, 44};
        BitSet elementBitSet = new BitSet();
        for (int delimiter : elementDelimiters) {
            elementBitSet.set(delimiter);
        }

        ELEMENT_DELIMITERS = elementBitSet;
    }

    /**
     * Reads a name, then a value only if the delimiter after the name is '='. On return the cursor
     * sits past the delimiter it stopped at, or at the end.
     */
    public static NameValuePair parseNameValue(CharArrayBuffer buffer, ParserCursor cursor) {
        MiscUtils.requireNonNull(buffer, "Char array buffer");
        BitSet delimiters = NAME_VALUE_DELIMITERS;
        StringBuilder nameBuilder = new StringBuilder();

        // Set after a whitespace run. The next word is then joined with a single space, so "foo
        // bar" becomes "foo bar". Leading and trailing whitespace adds nothing.
        boolean whitespaceOnly = false;
        while (!cursor.atEnd()) {
            char ch = buffer.charAt(cursor.pos);
            if (delimiters != null && delimiters.get(ch)) {
                break;
            }

            if (Analytics.isWhitespace(ch)) {
                Analytics.skipWhitespace(buffer, cursor);
                whitespaceOnly = true;
                continue;
            }

            if (whitespaceOnly && nameBuilder.length() > 0) {
                nameBuilder.append(' ');
            }

            int position = cursor.pos;
            int upperBound = cursor.upperBound;
            int newPos = position;

            for (; position < upperBound; ++position) {
                ch = buffer.charAt(position);
                boolean isDelimiter = delimiters != null && delimiters.get(ch);
                if (isDelimiter || Analytics.isWhitespace(ch)) {
                    break;
                }

                ++newPos;
                nameBuilder.append(ch);
            }

            cursor.updatePos(newPos);
            whitespaceOnly = false;
        }

        String name = nameBuilder.toString();
        // Input that ends right after the name gives a pair with a null value, and nothing more is
        // consumed.
        if (cursor.atEnd()) {
            return new NameValuePair(name, (String) null);
        } else {
            char ch = buffer.charAt(cursor.pos);
            // The delimiter is consumed even when it is ';' or ','. That is why callers inspect
            // the character at pos - 1.
            cursor.updatePos(cursor.pos + 1);
            if (ch != '=') {
                return new NameValuePair(name, (String) null);
            } else {
                delimiters = ELEMENT_DELIMITERS;
                StringBuilder valueBuilder = new StringBuilder();
                whitespaceOnly = false;
                while (!cursor.atEnd()) {
                    ch = buffer.charAt(cursor.pos);
                    boolean isDelimiter = delimiters != null && delimiters.get(ch);
                    if (isDelimiter) {
                        break;
                    }

                    if (Analytics.isWhitespace(ch)) {
                        Analytics.skipWhitespace(buffer, cursor);
                        whitespaceOnly = true;
                        continue;
                    }

                    // A quoted section is copied without its quotes and may contain ';' and ','.
                    // An unterminated quote runs to upperBound.
                    if (ch == '"') {
                        if (whitespaceOnly && valueBuilder.length() > 0) {
                            valueBuilder.append(' ');
                        }

                        if (!cursor.atEnd()) {
                            int position = cursor.pos;
                            int upperBound = cursor.upperBound;
                            if (buffer.charAt(position) == '"') {
                                ++position;
                                boolean escaped = false;
                                int newPos = position;

                                while (position < upperBound) {
                                    ch = buffer.charAt(position);
                                    if (escaped) {
                                        escaped = false;
                                        // After a backslash, an escaped '"' or '\' is kept alone,
                                        // and any other escaped character keeps its backslash. So
                                        // \"a\" gives "a" in quotes and \n gives the two
                                        // characters backslash and n.
                                        if (ch != '"' && ch != '\\') {
                                            valueBuilder.append('\\');
                                        }

                                        valueBuilder.append(ch);
                                    } else {
                                        if (ch == '"') {
                                            // newPos steps past the closing quote so the cursor
                                            // resumes after it.
                                            ++newPos;
                                            break;
                                        }

                                        if (ch != '\\') {
                                            // Raw CR and LF inside quotes are dropped.
                                            if (ch != '\r' && ch != '\n') {
                                                valueBuilder.append(ch);
                                            }
                                        } else {
                                            escaped = true;
                                        }
                                    }

                                    ++position;
                                    ++newPos;
                                }

                                cursor.updatePos(newPos);
                            }
                        }
                    } else {
                        if (whitespaceOnly && valueBuilder.length() > 0) {
                            valueBuilder.append(' ');
                        }

                        int position = cursor.pos;
                        int upperBound = cursor.upperBound;
                        int newPos = position;

                        for (; position < upperBound; ++position) {
                            ch = buffer.charAt(position);
                            isDelimiter = delimiters != null && delimiters.get(ch);
                            // An unquoted run also stops at a quote, so a value such as ab"c d" is
                            // built from separate runs, with the quoted part handled on the next
                            // pass.
                            if (isDelimiter || Analytics.isWhitespace(ch) || ch == '"') {
                                break;
                            }

                            ++newPos;
                            valueBuilder.append(ch);
                        }

                        cursor.updatePos(newPos);
                    }

                    whitespaceOnly = false;
                }

                String value = valueBuilder.toString();
                // The ';' or ',' that ended the value is consumed, matching the name branch.
                if (!cursor.atEnd())
                    cursor.updatePos(cursor.pos + 1);

                return new NameValuePair(name, value);
            }
        }
    }

    /**
     * Parses elements until the cursor reaches the end. With input "gzip;q=1.0, br", "gzip" stops
     * at ';'. Because the consumed ';' is not ',', parameters follow, and "q=1.0" is read until
     * its ',' ends the element. Then "br" reaches the end with a null value and no parameters. The
     * result is two elements.
     */
    public final HeaderElement[] parseElements(CharArrayBuffer buffer, ParserCursor cursor) {
        MiscUtils.requireNonNull(buffer, "Char array buffer");
        ArrayList<HeaderElement> headerElements = new ArrayList<>();

        label37:
        while (true) {
            while (true) {
                if (cursor.atEnd()) {
                    break label37;
                }

                HeaderParameter pair = parseNameValue(buffer, cursor);
                HeaderParameter[] array;
                // When the first pair ended at ',' or at the end, the element has no parameters
                // and array stays null.
                if (!cursor.atEnd() && buffer.charAt(cursor.pos - 1) != ',') {
                    Analytics.skipWhitespace(buffer, cursor);
                    ArrayList<HeaderParameter> parameterList = new ArrayList<>();

                    while (true) {
                        if (cursor.atEnd()) {
                            break;
                        }

                        HeaderParameter nvp = parseNameValue(buffer, cursor);
                        parameterList.add(nvp);
                        // Parameters are collected until one of them ends with ',', which closes
                        // the element, or until the input runs out.
                        if (buffer.charAt(cursor.pos - 1) == ',') {
                            break;
                        }
                    }

                    array = parameterList.toArray(new HeaderParameter[parameterList.size()]);
                } else {
                    array = null;
                }

                String n = pair.getName();
                String v = pair.getValue();
                NameValueElement element = new NameValueElement(n, v, array);
                // Elements with an empty name and no parameters are dropped. For example ",," adds
                // nothing.
                if (element.name.length() != 0 || element.parameters != null) {
                    headerElements.add(element);
                }
            }
        }

        return headerElements.toArray(new HeaderElement[headerElements.size()]);
    }
}
