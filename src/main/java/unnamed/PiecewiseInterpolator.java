/*
 * Piecewise-linear curve through sampled points, where xs holds the sample times, in ascending
 * order, and ys holds one value row per time. getPos scans for the segment containing t and blends
 * that segment's two endpoint rows by the fraction of the way through it. Outside the sampled
 * range it extrapolates along the first or last segment's slope, taken from getSlope or slope. The
 * array overloads write those slopes into the shared tangents field before reading them.
 */
package unnamed;

public final class PiecewiseInterpolator extends CurveFit {

    /**
     * Scratch buffer with one slot per dimension, refilled by getSlope whenever an array getPos
     * call extrapolates.
     */
    public double[] tangents;
    public double[] xs;
    public double[][] ys;

    public PiecewiseInterpolator(double[] times, double[][] values) {
        int length = times.length;
        // values must have at least one row, or this throws ArrayIndexOutOfBoundsException.
        int dimensions = values[0].length;
        this.tangents = new double[dimensions];
        this.xs = times;
        this.ys = values;
        if (dimensions <= 2) {
            return;
        }
        double previous = 0.0d;
        int i = 0;
        while (i < times.length) {
            double current = values[i][0];
            if (i > 0) {
                double delta = current - previous;
                Math.hypot(delta, delta);
            }
            i++;
            previous = current;
        }
    }

    @Override
    public final double getPos(double t) {
        int length = this.xs.length;
        double result = 0.0d;
        // Before the first sample, extends the first segment: with xs {0, 1, 3} and column 0 {0,
        // 2, 8}, getPos(-1) = 0 + (-1) * 2 = -2.
        if (t <= this.xs[0]) {
            return this.ys[0][0] + ((t - this.xs[0]) * slope(this.xs[0]));
        }
        // After the last sample, extends the last segment: with the same data, getPos(4) = 8 + 1 *
        // 3 = 11.
        if (t >= this.xs[length - 1]) {
            double[][] values = this.ys;
            int last = length - 1;
            return values[last][0] + ((t - this.xs[last]) * slope(this.xs[last]));
        }
        int i = 0;
        while (i < length - 1) {
            if (t == this.xs[i]) {
                return this.ys[i][0];
            }
            int next = i + 1;
            // The first sample above t closes the segment: getPos(2) lies in [1, 3], so fraction =
            // 0.5 and the result is 0.5 * 8 + 0.5 * 2 = 5.
            if (t < this.xs[next]) {
                double[] times = this.xs;
                double span = times[next] - times[i];
                double offset = t - times[i];
                double fraction = offset / span;
                double[][] values = this.ys;
                return values[next][0] * fraction + ((1.0d - fraction) * values[i][0]);
            }
            i = next;
        }
        // Reached only when no branch matched, for example for a NaN t, which fails every
        // comparison.
        return result;
    }

    @Override
    public final void getPos(double t, double[] out) {
        int length = this.xs.length;
        int dimensions = this.ys[0].length;
        if (t <= this.xs[0]) {
            getSlope(this.xs[0], this.tangents);
            for (int i = 0; i < dimensions; i++) {
                out[i] = this.ys[0][i] + ((t - this.xs[0]) * this.tangents[i]);
            }
            return;
        }
        int last = length - 1;
        if (t >= this.xs[last]) {
            getSlope(this.xs[last], this.tangents);
            for (int i = 0; i < dimensions; i++) {
                out[i] = this.ys[last][i] + ((t - this.xs[last]) * this.tangents[i]);
            }
            return;
        }
        for (int i = 0; i < length - 1; i++) {
            // Copies the exact row, then falls through; the blend below runs with fraction 0 and
            // rewrites the same values.
            if (t == this.xs[i]) {
                for (int j = 0; j < dimensions; j++) {
                    out[j] = this.ys[i][j];
                }
            }
            int next = i + 1;
            if (t < this.xs[next]) {
                double[] times = this.xs;
                double fraction = (t - times[i]) / (times[next] - times[i]);
                for (int j = 0; j < dimensions; j++) {
                    double[][] values = this.ys;
                    out[j] = values[next][j] * fraction + (1.0d - fraction) * values[i][j];
                }
                return;
            }
        }
    }

    @Override
    public final void getPos(double t, float[] out) {
        int length = this.xs.length;
        int dimensions = this.ys[0].length;
        if (t <= this.xs[0]) {
            getSlope(this.xs[0], this.tangents);
            for (int i = 0; i < dimensions; i++) {
                out[i] = (float) (this.ys[0][i] + ((t - this.xs[0]) * this.tangents[i]));
            }
            return;
        }
        int last = length - 1;
        if (t >= this.xs[last]) {
            getSlope(this.xs[last], this.tangents);
            for (int i = 0; i < dimensions; i++) {
                out[i] = (float) (this.ys[last][i] + ((t - this.xs[last]) * this.tangents[i]));
            }
            return;
        }
        for (int i = 0; i < length - 1; i++) {
            if (t == this.xs[i]) {
                for (int j = 0; j < dimensions; j++) {
                    out[j] = (float) this.ys[i][j];
                }
            }
            int next = i + 1;
            if (t < this.xs[next]) {
                double[] times = this.xs;
                double fraction = (t - times[i]) / (times[next] - times[i]);
                for (int j = 0; j < dimensions; j++) {
                    double[][] values = this.ys;
                    out[j] = (float) (values[next][j] * fraction + (1.0d - fraction) * values[i][j]);
                }
                return;
            }
        }
    }

    @Override
    public final void getSlope(double t, double[] out) {
        int length = this.xs.length;
        int dimensions = this.ys[0].length;
        // Clamping keeps out-of-range t on the first or last segment, which is what the
        // extrapolation branches need.
        if (t <= this.xs[0]) {
            t = this.xs[0];
        } else {
            t = t >= this.xs[length + -1] ? this.xs[length + -1] : t;
        }
        for (int i = 0; i < length - 1; i++) {
            int next = i + 1;
            // The <= picks the left segment at an interior sample, so t = 1 gives slope 2, not 3.
            // With a single sample the loop never runs and out is left untouched.
            if (t <= this.xs[next]) {
                double[] times = this.xs;
                double span = times[next] - times[i];
                for (int j = 0; j < dimensions; j++) {
                    double[][] values = this.ys;
                    out[j] = (values[next][j] - values[i][j]) / span;
                }
                return;
            }
        }
    }

    /**
     * Dimension-0 counterpart of getSlope, returning the value instead of filling an array.
     */
    public final double slope(double t) {
        double clamped;
        int length = this.xs.length;
        if (t < this.xs[0]) {
            clamped = this.xs[0];
        } else {
            clamped = t >= this.xs[length + -1] ? this.xs[length + -1] : t;
        }
        for (int i = 0; i < length - 1; i++) {
            int next = i + 1;
            if (clamped <= this.xs[next]) {
                double[] times = this.xs;
                double span = times[next] - times[i];
                double[][] values = this.ys;
                return (values[next][0] - values[i][0]) / span;
            }
        }
        // Returned when the loop has no segment, that is, when xs holds a single sample.
        return 0.0d;
    }
}
