/*
 * Function that applies one MaterialDynamicColors accessor, chosen by the fixed index, to a
 * DynamicScheme argument and returns the result. Instances with different indices can be passed
 * wherever a scheme-to-value Function is expected.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function
{
    public final int index;

    public DynamicColorFunction2(final int index) {
        this.index = index;
    }

    @Override
    public final Object apply(final Object o) {
        // The argument must be a DynamicScheme, or the cast throws ClassCastException. Each index
        // from 0 to 10 selects its own accessor.
        switch (this.index) {
            case 0: {
                return MaterialDynamicColors.q0((DynamicScheme)o);
            }
            case 1: {
                return MaterialDynamicColors.z((DynamicScheme)o);
            }
            case 2: {
                return MaterialDynamicColors.X1((DynamicScheme)o);
            }
            case 3: {
                return MaterialDynamicColors.b((DynamicScheme)o);
            }
            case 4: {
                return MaterialDynamicColors.g((DynamicScheme)o);
            }
            case 5: {
                return MaterialDynamicColors.S0((DynamicScheme)o);
            }
            case 6: {
                return MaterialDynamicColors.M((DynamicScheme)o);
            }
            case 7: {
                return MaterialDynamicColors.P0((DynamicScheme)o);
            }
            case 8: {
                return MaterialDynamicColors.y0((DynamicScheme)o);
            }
            case 9: {
                return MaterialDynamicColors.Q((DynamicScheme)o);
            }
            case 10: {
                return MaterialDynamicColors.O1((DynamicScheme)o);
            }
            // Any index outside 0–10, negative ones included, ends up here; for example, both 11
            // and -1 call r1.
            default: {
                return MaterialDynamicColors.r1((DynamicScheme)o);
            }
        }
    }
}
