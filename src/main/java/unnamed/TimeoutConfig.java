/*
 * Holds a timeout value and a time unit, with value-based equality, hashing and a text form. The
 * constructor fixes the duration and takes only the unit.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeoutConfig {

    /**
     * Configured timeout value.
     */
    public final long durationMillis;

    /**
     * Configured timeout timeUnit.
     */
    public final TimeUnit timeUnit;

    public TimeoutConfig(TimeUnit timeUnit) {
        // 10mins
        this.durationMillis = TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES);
        this.timeUnit = timeUnit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TimeoutConfig)) return false;
        TimeoutConfig other = (TimeoutConfig) obj;
        if (durationMillis != other.durationMillis) return false;
        return timeUnit == other.timeUnit;
    }

    @Override
    public int hashCode() {
        final int n = 31;
        int r = 0;
        long value = durationMillis;
        // This is the same fold as Long.hashCode. 600,000 fits in 32 bits, so r becomes 600,000
        // before the unit's hash is mixed in.
        r = r * n + (int) (value ^ value >>> 32);
        return r * n + timeUnit.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("Emitter(duration=").append(durationMillis)
                .append(", timeUnit=").append(timeUnit)
                .append(')').toString();
    }
}
