/*
 * Runs the subclass's doInBackground2 inside a FutureTask and delivers the outcome on the main
 * looper. When the future runs, the callable lowers the worker's priority, computes the result and
 * posts it. On the main thread, onPostExecute or onCancelled is then called and status becomes
 * FINISHED. The cancelled flag picks which callback runs, and the callable sets it when
 * doInBackground2 throws. taskInvoked lets done() post only when the callable never started.
 * Starting the future is left to the caller.
 */
package unnamed;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs {@link #doInBackground2()} on a worker thread and delivers its result to the UI (Main)
 * thread.
 */
public abstract class BackgroundTask<Result> {

    /**
     * Static, so one handler serves all instances; postResult creates it lazily under the class
     * lock.
     */
    public static Handler mainHandler;
    /**
     * Read later on the main thread, not when posting.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicBoolean taskInvoked = new AtomicBoolean();
    public final FutureTask<Result> future;

    /**
     * Volatile because the posted runnable writes FINISHED on the main thread.
     */
    public volatile int status = CREATED;

    /**
     * Indicates that the task has not been executed yet.
     */
    public static final int CREATED = 1;
    /**
     * Indicates that the task has been completed.
     */
    public static final int FINISHED = 3;

    public BackgroundTask() {
        final Callable callable = new Callable<Result>() {
            @Override
            public final Result call() {
                // Set first, so done() knows this callable already handles posting, even if
                // doInBackground2 throws.
                taskInvoked.set(true);
                Result result = null;
                try {
                    // 10 is the platform's background priority level, which keeps the worker from
                    // competing with the UI thread.
                    android.os.Process.setThreadPriority(10);
                    result = doInBackground2();
                    Binder.flushPendingCommands();
                } catch (Throwable th) {
                    // On failure the result stays null and the task is marked cancelled. The
                    // finally posts before the throwable propagates, so onCancelled(null) still
                    // runs.
                    try {
                        cancelled.set(true);
                        throw th;
                    } finally {
                        postResult(result);
                    }
                }
                postResult(result);
                return result;
            }
        };

        future = new FutureTask<Result>(callable) {
            @Override
            public final void done() {
                try {
                    Result result = get();
                    // Normally call() has already posted, so this guard prevents a second
                    // delivery.
                    if (!taskInvoked.get()) {
                        postResult(result);
                    }
                } catch (final InterruptedException ignored) {
                    // can't happen, as we know the task is done
                } catch (final ExecutionException e) {
                    // Reached when call() threw; the callable has already posted, and the original
                    // cause is kept.
                    throw new RuntimeException(
                            "An error occurred while executing doInBackground()", e.getCause());
                } catch (final CancellationException ignored) {
                    // Cancelled before call() ran, so nothing was posted yet; a null result is
                    // delivered instead.
                    if (!taskInvoked.get()) {
                        postResult(null);
                    }
                } catch (final Throwable th) {
                    throw new RuntimeException(
                            "An error occurred while executing doInBackground()", th);
                }
            }
        };
    }

    /**
     * No-op hook, run on the main thread.
     */
    public void onCancelled(Result result) {}

    public void onPostExecute(Result result) {}

    /**
     * Runs on whichever thread runs the future, never on the main thread by this class.
     */
    public abstract Result doInBackground2();

    public final void postResult(final Result result) {
        Handler handler;
        // Locks on the class because mainHandler is shared static state.
        synchronized (BackgroundTask.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }

        handler.post(new Runnable() {
            @Override
            public final void run() {
                if (cancelled.get()) {
                    onCancelled(result);
                } else {
                    onPostExecute(result);
                }
                // Set only after the callback returns.
                status = FINISHED;
            }
        });
    }
}
