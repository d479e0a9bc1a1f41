/*
 * Single-method function from one double to another, for passing numeric mappings around.
 */
package unnamed;

public interface DoubleTransform {
    double apply(double value);
}
