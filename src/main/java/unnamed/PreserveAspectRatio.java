/*
 * Parses and holds an SVG-style preserveAspectRatio value, made of an alignment and a scale mode.
 * parse skips an optional leading "defer" token and looks the next token up in a name table that
 * the static block fills. It then reads an optional "meet" or "slice" token. NONE and DEFAULT are
 * shared instances of common values.
 */
package unnamed;

import java.util.HashMap;

public final class PreserveAspectRatio {
    public enum Alignment {  none, xMinYMin, xMidYMin, xMaxYMin,
                                    xMinYMid, xMidYMid, xMaxYMid,
                                    xMinYMax, xMidYMax, xMaxYMax }
    /**
     * Raw map from name to Alignment, filled once at class load, so lookups are cast back to
     * Alignment.
     */
    public static final HashMap  ALIGNMENTS_BY_NAME = new HashMap (10);

    public final static PreserveAspectRatio NONE = new PreserveAspectRatio(Alignment.none, 0);
    public final static PreserveAspectRatio DEFAULT = new PreserveAspectRatio(Alignment.xMidYMid, 1);

    public final Alignment   alignment;
    /**
     * Scale mode codes: 0 when no mode is given, 1 for meet, 2 for slice, as set in parse.
     */
    public final int                   scale;

    public PreserveAspectRatio(Alignment align, int scale)
    {
        this.alignment = align;
        this.scale = scale;
    }

    public static PreserveAspectRatio parse(String str) throws InvalidFormatException
    {
        StringTokenizer tok = new StringTokenizer(str);
        Alignment align = null;
        // Stays 0 when the text has no mode token, so parse("xMidYMid") does not equal DEFAULT,
        // whose scale is 1.
        int scale = 0;

        tok.skipWhitespace();
        String item = tok.readToken();
        // With "defer" skipped, "defer xMinYMax slice" parses the same as "xMinYMax slice".
        if ("defer".equals(item)) {
            tok.skipWhitespace();
            item = tok.readToken();
        }

        // An unknown alignment name yields null here without an error; only a bad mode token
        // throws.
        align = (Alignment) ALIGNMENTS_BY_NAME.get(item);

        tok.skipWhitespace();
        if (!tok.isAtEnd()) {
            item = tok.readToken();
            switch (item) {
                case "meet":
                    scale = 1;
                    break;
                case "slice":
                    scale = 2;
                    break;
                default:
                    // Any other word, such as "stretch", throws with the whole input in the
                    // message. Tokens after the mode are not read.
                    throw new InvalidFormatException(StringConcat.concat("Invalid preserveAspectRatio definition: ", str));
            }
        }

        return new PreserveAspectRatio(align, scale);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        final Class thisClass = getClass(), objClass = obj.getClass();
        if (thisClass != objClass) return false;

        final PreserveAspectRatio other = (PreserveAspectRatio) obj;
        // Alignment is an enum, so != compares identity; both the alignment and the scale must
        // match.
        if (this.alignment != other.alignment || this.scale != other.scale)
            return false;
        return true;
    }

    @Override
    public final String toString()
    {
        // Prints the enum name, then the name StringHelpers.getModeName gives for the scale code.
        final String str = this.alignment + " " + StringHelpers.getModeName(this.scale);
        return str;
    }

    static {
        // The keys are the enum constant names exactly, so the lookup is case-sensitive.
        ALIGNMENTS_BY_NAME.put("none", Alignment.none);
        ALIGNMENTS_BY_NAME.put("xMinYMin", Alignment.xMinYMin);
        ALIGNMENTS_BY_NAME.put("xMidYMin", Alignment.xMidYMin);
        ALIGNMENTS_BY_NAME.put("xMaxYMin", Alignment.xMaxYMin);
        ALIGNMENTS_BY_NAME.put("xMinYMid", Alignment.xMinYMid);
        ALIGNMENTS_BY_NAME.put("xMidYMid", Alignment.xMidYMid);
        ALIGNMENTS_BY_NAME.put("xMaxYMid", Alignment.xMaxYMid);
        ALIGNMENTS_BY_NAME.put("xMinYMax", Alignment.xMinYMax);
        ALIGNMENTS_BY_NAME.put("xMidYMax", Alignment.xMidYMax);
        ALIGNMENTS_BY_NAME.put("xMaxYMax", Alignment.xMaxYMax);
    }
}
