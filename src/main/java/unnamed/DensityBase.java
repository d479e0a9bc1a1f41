/*
 * Converts values to pixels from the density this object reports; size conversion goes through a
 * shared helper that receives this object.
 */
package unnamed;

/**
 * Density whose conversions scale by {@code getDensity()}.
 */
public abstract class DensityBase extends DensityContext implements PixelDensity {
    @Override
    public final float toPx(final float n) {
        // Density 2.5 and n 4 give 10.
        return this.getDensity() * n;
    }

    @Override
    public final long toPxSize(final long n) {
        return StringHelpers.toPixelSize(this, n);
    }
}
