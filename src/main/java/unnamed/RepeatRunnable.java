package unnamed;

import android.os.Handler;

/**
 * Checks the scheduler's counter against its limits, then reschedules itself
 * after the scheduler's interval.
 */
public final class RepeatRunnable implements Runnable {
  public final ControlFragment poller;
  
  public RepeatRunnable(final ControlFragment poller) {
    super();
    this.poller = poller;
  }
  
  @Override
  public final void run() {
    ControlFragment scheduler = this.poller;
    final int count = scheduler.lastDirection;
    // Only one of the two callbacks fires per pass. If step is 0, only increment runs.
    if (count == scheduler.step) {
      scheduler.increment();
    } else  if (count == 0) {
      scheduler.decrement();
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
    handler.postDelayed(scheduler.repeatRunnable, this.poller.repeatDelay);
  }
}
