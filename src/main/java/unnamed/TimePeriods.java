/*
 * Keeps positions in ascending order as values are inserted one at a time. Each insert grows both
 * arrays by one and stores the period at the same index as its position.
 */
package unnamed;

import java.util.Arrays;

public final class TimePeriods {
    public float[] periods;
    public double[] positions;
    public int count;
    public double[] scratch;
    public Interpolator interpolator;

    public TimePeriods() {
        this.periods = new float[0];
        this.positions = new double[0];
    }

    public final void insert(double timeCode, float period) {
        int newLength = this.periods.length + 1;
        int index = Arrays.binarySearch(this.positions, timeCode);
        if (index < 0) {
            // On a miss, binarySearch returns -(insertion point) - 1, so this recovers the
            // insertion point; inserting 2.0 into [1.0, 3.0] gives -2, then index 1. An exact
            // match keeps its own index, which places the new entry before the existing equal one.
            index = -index;
            index--;
        }
        this.positions = Arrays.copyOf(this.positions, newLength);
        this.periods = Arrays.copyOf(this.periods, newLength);
        this.scratch = new double[newLength];
        double[] sorted = this.positions;
        // Shifts positions from index one place to the right, so [1.0, 3.0, 0.0] becomes [1.0,
        // 3.0, 3.0] before 2.0 is written at index 1.
        System.arraycopy(sorted, index, sorted, index + 1, (newLength - index) - 1);
        this.positions[index] = timeCode;
        this.periods[index] = period;
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringHelpers.newBuilderFrom("pos =");
        sb.append(Arrays.toString(this.positions));
        sb.append(" period=");
        sb.append(Arrays.toString(this.periods));
        return sb.toString();
    }
}
