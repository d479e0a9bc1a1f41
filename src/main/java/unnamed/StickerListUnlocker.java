package unnamed;

/** Lets BackgroundSearchFragment's grid ask for its next page again, once the current page is laid out. */
public final class StickerListUnlocker implements Runnable {
    public final BackgroundSearchFragment fragment;

    public StickerListUnlocker(BackgroundSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.stickerAdapter != null) {
            fragment.stickerAdapter.isLoading = Boolean.FALSE;
            fragment.stickerAdapter.isEnabled = Boolean.TRUE;
        }
    }
}
