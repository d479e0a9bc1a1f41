package unnamed;

/**
 * Names under which screens take InterstitialAdHandler's events.
 */
public final class InterstitialAdHelper {

    private InterstitialAdHelper() {
    }

    public interface AdEventListener extends InterstitialAdHandler.AdListener {
    }

    public interface AdCallback extends InterstitialAdHandler.AdListener {
    }
}
