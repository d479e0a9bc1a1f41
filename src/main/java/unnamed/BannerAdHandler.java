package unnamed;

/**
 * AdManager's banner state: the adaptive banner types.
 */
public final class BannerAdHandler {

    public static final class SwitchMap {
        /**
         * Adaptive type (from 1) to its dividers: 1 top only, 2 bottom only, 3 both.
         */
        public static final int[] adaptiveType = {1, 2, 3};
    }
}
