package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A countdown that can pause: message 1 on handler fires when it ends, and runs onFinish once.
 */
public final class AdTimer {
    public final long millisInFuture;
    public final boolean autoResume;
    public long pausedTimeRemaining;
    public long stopTimeInFuture;
    public final Runnable onFinish;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                finish();
            }
        }
    };

    public AdTimer(long millisInFuture, boolean autoResume, Runnable onFinish) {
        this.millisInFuture = millisInFuture;
        this.autoResume = autoResume;
        this.onFinish = onFinish;
    }

    /**
     * Runs the paused rest; does nothing unless paused.
     */
    public synchronized void resume() {
        if (pausedTimeRemaining > 0L) {
            stopTimeInFuture = SystemClock.elapsedRealtime() + pausedTimeRemaining;
            handler.sendEmptyMessageDelayed(1, pausedTimeRemaining);
            pausedTimeRemaining = 0L;
        }
    }

    public synchronized void finish() {
        handler.removeMessages(1);
        pausedTimeRemaining = 0L;
        onFinish.run();
    }
}
