package unnamed;

import com.ui.activity.CSPurchaseAppActivity;

/**
 * Scrolls the purchase screen's success cards on by a few pixels and posts itself again, so the
 * strip moves on its own until the screen removes it.
 */
public final class DelayedCardsRunnable implements Runnable {
    public final CSPurchaseAppActivity activity;

    public DelayedCardsRunnable(CSPurchaseAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.listAllSuccessCards != null && activity.handler != null) {
            activity.listAllSuccessCards.smoothScrollBy(activity.cardScrollSpeed, 0);
            activity.handler.postDelayed(this, activity.cardScrollDelay);
        }
    }
}
