/*
 * Function that maps a DynamicScheme to the result of one static MaterialDynamicColors method,
 * picked by an index fixed at construction. Each apply call casts its argument, runs the chosen
 * method and returns its value unchanged as an Object. Because the index is final, the same
 * instance calls the same method every time.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    /**
     * Picks the method: 0 through 28 each have their own case, and every other value falls through
     * to the default.
     */
    public final int index;

    /**
     * Stores the index as given with no range check, so an out-of-range index is accepted here and
     * only changes which branch apply takes.
     */
    public DynamicColorFunction(final int i) {
        this.index = i;
    }

    @Override
    public final Object apply(final Object obj) {
        switch (this.index) {
            case 0: {
                // For example, index 0 sends the scheme to O0 and index 28 sends it to Y0.
                return MaterialDynamicColors.O0((DynamicScheme) obj);
            }
            case 1: {
                return MaterialDynamicColors.y1((DynamicScheme) obj);
            }
            case 2: {
                return MaterialDynamicColors.p((DynamicScheme) obj);
            }
            case 3: {
                return MaterialDynamicColors.s0((DynamicScheme) obj);
            }
            case 4: {
                return MaterialDynamicColors.T1((DynamicScheme) obj);
            }
            case 5: {
                return MaterialDynamicColors.s1((DynamicScheme) obj);
            }
            case 6: {
                return MaterialDynamicColors.A((DynamicScheme) obj);
            }
            case 7: {
                return MaterialDynamicColors.K0((DynamicScheme) obj);
            }
            case 8: {
                return MaterialDynamicColors.n((DynamicScheme) obj);
            }
            case 9: {
                return MaterialDynamicColors.N((DynamicScheme) obj);
            }
            case 10: {
                return MaterialDynamicColors.a1((DynamicScheme) obj);
            }
            case 11: {
                return MaterialDynamicColors.p1((DynamicScheme) obj);
            }
            case 12: {
                return MaterialDynamicColors.N1((DynamicScheme) obj);
            }
            case 13: {
                return MaterialDynamicColors.q1((DynamicScheme) obj);
            }
            case 14: {
                return MaterialDynamicColors.n1((DynamicScheme) obj);
            }
            case 15: {
                return MaterialDynamicColors.C1((DynamicScheme) obj);
            }
            case 16: {
                return MaterialDynamicColors.Z0((DynamicScheme) obj);
            }
            case 17: {
                return MaterialDynamicColors.B((DynamicScheme) obj);
            }
            case 18: {
                return MaterialDynamicColors.Q0((DynamicScheme) obj);
            }
            case 19: {
                return MaterialDynamicColors.G0((DynamicScheme) obj);
            }
            case 20: {
                return MaterialDynamicColors.Q1((DynamicScheme) obj);
            }
            case 21: {
                return MaterialDynamicColors.o0((DynamicScheme) obj);
            }
            case 22: {
                return MaterialDynamicColors.T((DynamicScheme) obj);
            }
            case 23: {
                return MaterialDynamicColors.E0((DynamicScheme) obj);
            }
            case 24: {
                return MaterialDynamicColors.u0((DynamicScheme) obj);
            }
            case 25: {
                return MaterialDynamicColors.i((DynamicScheme) obj);
            }
            case 26: {
                return MaterialDynamicColors.V((DynamicScheme) obj);
            }
            case 27: {
                return MaterialDynamicColors.g1((DynamicScheme) obj);
            }
            case 28: {
                return MaterialDynamicColors.Y0((DynamicScheme) obj);
            }
            default: {
                // Reached for index 29 and above and for any negative index, so new
                // DynamicColorFunction(-1) applies d2.
                return MaterialDynamicColors.d2((DynamicScheme) obj);
            }
        }
    }
}
