/*
 * Thread-safe one-shot cancellation flag with a single listener; the listener runs outside the
 * lock, and running marks a cancel callback in progress.
 */
package unnamed;

public final class CancellationSignal2 {
    public boolean cancelled;
    public CancelListener listener;
    public boolean running;

    public final void cancel() {
        CancelListener listener;
        synchronized(this) {
            if(this.cancelled) {
                return;
            }

            // Only the first cancel reaches here, so cancel fires the listener at most once.
            this.cancelled = true;
            this.running = true;
            listener = this.listener;
        }

        if(listener != null) {
            try {
                listener.onCancel();
            }
            catch(Throwable throwable) {
                synchronized(this) {
                    // running must be cleared even when the listener throws, or setListener would
                    // wait forever.
                    this.running = false;
                    this.notifyAll();
                }

                throw throwable;
            }
        }

        synchronized(this) {
            this.running = false;
            this.notifyAll();
        }
    }

    public final void setListener(CancelListener cancelListener) {
        synchronized(this) {
            while(this.running) {
                try {
                    // Interrupts are ignored and the wait repeats until the callback finishes.
                    this.wait();
                }
                catch(InterruptedException unused_ex) {
                }
            }

            if(this.listener == cancelListener) {
                return;
            }

            this.listener = cancelListener;
            if(!this.cancelled || cancelListener == null) {
                return;
            }
        }

        // A listener set after cancellation is called immediately, outside the lock.
        cancelListener.onCancel();
    }

    public interface CancelListener {
        void onCancel();
    }
}
