/*
 * Runs one tick of a repeating loop on a shared PeriodicTaskHost: it reports when currentIndex
 * sits at lastIndex or at zero, then reposts the host's shared runnable after the host's delay.
 */
package unnamed;

import android.os.Handler;

public final class DelayedRetryRunnable implements Runnable {
    public final PeriodicTaskHost req;

    public DelayedRetryRunnable(PeriodicTaskHost host) {
        this.req = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Because of the else-if, a host whose lastIndex and currentIndex are both 0 gets only
        // onLastReached.
        if (this.req.currentIndex == this.req.lastIndex) {
            this.req.onLastReached();
        } else if (this.req.currentIndex == 0) {
            this.req.onFirstReached();
        }
        if (req.handler == null) {
            // new Handler() binds to the calling thread's Looper, so the first run must happen on
            // a thread that has one.
            req.handler = new Handler();
        }
        // Reschedule itself with the shared runnable
        if (req.repeatRunnable == null) {
            req.repeatRunnable = new DelayedRetryRunnable(req);
        }
        req.handler.postDelayed(req.repeatRunnable, req.delay);
    }

}
