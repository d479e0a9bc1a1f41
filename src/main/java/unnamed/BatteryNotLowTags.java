package unnamed;

public final class BatteryNotLowTags {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
        Log2.tagWithPrefix("BatteryNotLowTracker");
    }
}
