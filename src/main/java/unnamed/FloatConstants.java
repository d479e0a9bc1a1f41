package unnamed;

public final class FloatConstants {
    /**
     * The mask stops the low int's sign extension from overwriting the high half.
     */
    public static final int zeroValue = 0;
    // Two 0.5f values packed into one long, high and low half
    public static final long halfBits = (long) Float.floatToIntBits(0.5f) << 32 | Float.floatToIntBits(0.5f) & 4294967295L;
}
