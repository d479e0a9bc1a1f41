package unnamed;

import android.os.Handler;

/**
 * Checks the scheduler's counter against its limits, then reschedules itself
 * after the scheduler's interval.
 */
public final class RepeatRunnable implements Runnable {
  public final RepeatingScheduler poller;
  
  public RepeatRunnable(final RepeatingScheduler poller) {
    super();
    this.poller = poller;
  }
  
  @Override
  public final void run() {
    RepeatingScheduler scheduler = this.poller;
    final int count = scheduler.currentCount;
    // Only one of the two callbacks fires per pass. If maxCount is 0, only onReachedMax runs.
    if (count == scheduler.maxCount) {
      scheduler.onReachedMax();
    } else  if (count == 0) {
      scheduler.onReachedZero();
    }
    scheduler = this.poller;
    if (scheduler.handler == null) {
      // The handler is created on the first run, so later passes post to that thread's looper.
      scheduler.handler = new Handler();
    }
    final Handler handler = scheduler.handler;
    scheduler = this.poller;
    // The stored runnable is created once and reused, so each pass reschedules that same instance
    // rather than this one.
    if (scheduler.repeatRunnable == null) {
      scheduler.repeatRunnable = new RepeatRunnable(scheduler);
    }
    handler.postDelayed(scheduler.repeatRunnable, this.poller.intervalMs);
  }
}
