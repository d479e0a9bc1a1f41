/*
 * Holds two packed offsets, each built once at class load from a pair of equal floats.
 */
package unnamed;

public final class UnitConstants {
    public static final int ZERO = 0;
    public static final long ZERO_OFFSET;
    public static final long UNSPECIFIED_OFFSET;

    static {
        final float zero = (float) ZERO;
        ZERO_OFFSET = Logger.pack(zero, zero);
        final float float1 = Float.NaN;
        // NaN in both halves marks the unspecified case, distinct from the zeros in ZERO_OFFSET.
        UNSPECIFIED_OFFSET = Logger.pack(float1, float1);
    }
}
