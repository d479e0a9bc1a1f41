package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Helper with backward compatibility for View.getTransitionAlpha/setTransitionAlpha
 */
public class TransitionAlphaHelper extends fw3 {
    /**
     * Static, so after the first NoSuchMethodError every instance falls back to plain alpha for
     * the rest of the process.
     */
    public static boolean transitionAlphaSupported = true;

    /**
     * Gets transition alpha compatibly across API levels
     */
    @SuppressLint("NewApi")
    public float H(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    /**
     * Sets transition alpha compatibly across API levels
     */
    @SuppressLint("NewApi")
    public void I(float alpha, View view) {
        // Only NoSuchMethodError clears the flag; any other error propagates to the caller.
        if (transitionAlphaSupported) {
            try {
                f5.h(alpha, view);
                return;
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }
}
