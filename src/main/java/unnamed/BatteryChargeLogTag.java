package unnamed;

public final class BatteryChargeLogTag {
    public static final int stable;

    static {
        stable = 0;
        // The prefixed tag is only null-checked here and then discarded.
        NullChecks.checkNotNullExpressionValue(WorkLogger.tagWithPrefix("BatteryChrgTracker"), "tagWithPrefix(\"BatteryChrgTracker\")");
    }
}
