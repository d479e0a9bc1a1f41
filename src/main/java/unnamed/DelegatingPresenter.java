package unnamed;

/**
 * Holds the fragment only and declares no methods here.
 */
public final class DelegatingPresenter implements MyFontsCallback {
    public final MyFontsFragment presenter;

    public DelegatingPresenter(MyFontsFragment myFontsFragment) {
        this.presenter = myFontsFragment;
    }
}
