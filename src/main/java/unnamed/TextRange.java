/*
 * Formats text ranges packed into a long, with the start in the high 32 bits and the end in the
 * low 32 bits. An instance has no fields. It prints as the zero range, equals any other TextRange
 * and always has the same hash.
 */
package unnamed;

public final class TextRange {
    public static final int ZERO_PACKED;

    static {
        ZERO_PACKED = 0;
        MiscUtils.packRange(0, 0);
    }

    /**
     * For the packed value (3L << 32) | 7, the start 3, ", ", the end 7 and ')' are appended after
     * the "TextRange(" prefix.
     */
    public static String formatRange(long packedValue) {
        StringBuilder builder = StringHelpers.newBuilderFrom("TextRange(");
        return builder.append((int) (packedValue >> 32)).append(", ").append(getEnd(packedValue)).append(')').toString();
    }

    public static final int getEnd(long packedValue) {
        // Keeps only the low 32 bits. An end with bit 31 set comes out negative.
        return (int) (packedValue & 0xffffffffL);
    }

    @Override
    public final String toString() {
        return formatRange(0L);
    }

    @Override
    public final boolean equals(Object other) {
        // Any two TextRange instances are equal. This matches the constant hash below.
        return other instanceof TextRange;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(0L);
    }
}
