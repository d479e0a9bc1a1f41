/*
 * Fling calculator whose duration is computed by AdLogger.calculate from the four motion values
 * and the deceleration inherited from FlingCalculator.
 */
package unnamed;

public final class FlingDurationCalculator extends FlingCalculator {
    public FlingDurationCalculator(ScrollContext scrollContext) {
        super(scrollContext, scrollContext, 1);
    }

    @Override
    public final long computeDuration(float f, float f2, float f3, float f4) {
        return AdLogger.calculate(f, f2, f3, f4, this.deceleration);
    }
}
