/*
 * Drives an AutoScroller step by step through its handler. Each run either reports the limit or
 * scrolls to the next item, then reposts the scroller's shared runnable after delayMillis.
 */
package unnamed;

import android.os.Handler;

public final class PeriodicRunnable implements Runnable {
    public final AutoScroller host;

    @Override
    public final void run() {
        AutoScroller scroller = this.host;
        int position = scroller.counter;
        // When counter equals limit, onLimitReached runs instead of a scroll. The run is still
        // rescheduled below, since nothing in run ends the cycle.
        if (position == scroller.limit) {
            scroller.onLimitReached();
        } else {
            scroller.scrollToNext();
        }

        if (this.host.handler == null) {
            // The handler is created on first use. A no-argument Handler binds to the current
            // thread's Looper, so the first run must happen on a thread that has one.
            this.host.handler = new Handler();
        }

        Handler handler = this.host.handler;
        if (this.host.scrollRunnable == null) {
            // The runnable reposted is host.scrollRunnable, which may be a different object from
            // this one. Every step then goes through that single shared instance.
            this.host.scrollRunnable = new PeriodicRunnable(this.host);
        }

        handler.postDelayed(this.host.scrollRunnable, this.host.delayMillis);
    }

    public PeriodicRunnable(AutoScroller scroller) {
        super();
        this.host = scroller;
    }
}
