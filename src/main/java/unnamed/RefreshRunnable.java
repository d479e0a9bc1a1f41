package unnamed;

import android.os.Handler;

/**
 * Updates the owner according to its state and reschedules itself after the owner's delay.
 */
public final class RefreshRunnable implements Runnable {

    public final Refresher owner;

    /**
     * Creates an instance of this class.
     *
     * @param owner The owner of this runnable.
     */
    public RefreshRunnable(Refresher owner) {
        this.owner = owner;
    }

    /**
     * Runs the update for the current state and posts the next run.
     */
    @Override
    public final void run() {
        // States other than 0 and 1 skip the update but still reschedule.
        if (owner.state == 1) {
            owner.updateStateOne();
        } else if (owner.state == 0) {
            owner.updateStateZero();
        }

        // new Handler() binds to the looper of the thread running this, and throws on a thread
        // without one.
        if (owner.handler == null) {
            owner.handler = new Handler();
        }

        Handler handler = owner.handler;
        Refresher refresher = owner;
        // Reusing the stored instance means removing that one runnable stops the loop.
        if (refresher.runnable == null) {
            refresher.runnable = new RefreshRunnable(refresher);
        }
        // Reposts unconditionally, so the loop runs until its callback is removed.
        handler.postDelayed(refresher.runnable, refresher.delay);
    }
}
