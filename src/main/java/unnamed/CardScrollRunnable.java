package unnamed;

/**
 * Scrolls the purchase fragment's success cards on by a few pixels and posts itself again, so the
 * strip moves on its own until the fragment removes it.
 */
public final class CardScrollRunnable implements Runnable {
    public final PurchaseFragment fragment;

    public CardScrollRunnable(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.listAllSuccessCards != null && fragment.handler != null) {
            fragment.listAllSuccessCards.smoothScrollBy(fragment.dx, 0);
            fragment.handler.postDelayed(this, fragment.durationInMS);
        }
    }
}
