package unnamed;

/** Holds the interstitial ad events the screens that show an ad before picking an image listen to. */
public final class ImagePickerHost {
    private ImagePickerHost() {
    }

    /** Told while an interstitial ad loads (progress shown and hidden), when it closes, and when there is none to show. */
    public interface AdEventListener {
        void showProgressDialog();

        void hideProgressDialog();

        void onAdClosed();

        void notLoadedYetGoAhead();
    }
}
