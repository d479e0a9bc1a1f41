/*
 * Evaluates a piecewise curve from CurveParams. Kind 0 takes a root of x above a threshold and
 * divides by slope below it. Any other kind raises a linear term to gamma above breakPoint and
 * uses a straight line below it.
 */
package unnamed;

public final class CurveFunction implements ab0 {
    public final int kind;
    public final CurveParams function;

    public CurveFunction(CurveParams function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final double f(double x) {
        switch (kind) {
            case 0:
                double c = function.scale, a = function.offset, b = function.slope,
                       d = function.breakPoint, gamma = function.gamma;
                // The threshold is breakPoint times slope. Example: slope 2 and breakPoint 0.1 put
                // the cut at 0.2, so x = 0.1 returns 0.1 / 2 = 0.05.
                return x >= d * b ? (Math.pow(x, 1.0 / gamma) - a) / c : x / b;
            default:
                c = function.scale;
                a = function.offset;
                b = function.slope;
                d = function.breakPoint;
                double e = function.powOffset, f = function.linearOffset;
                gamma = function.gamma;
                // Here x is compared with breakPoint itself, not with breakPoint times slope as in
                // kind 0.
                return x >= d ? Math.pow(c * x + a, gamma) + e : b * x + f;
        }
    }
}
