package unnamed;

/**
 * A screen that shows AdManager's interstitials, under the name some screens use.
 */
public interface AdEventListener extends InterstitialAdHandler.AdListener {
}
