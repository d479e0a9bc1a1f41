/*
 * Runnable that carries a DRM event dispatcher and listener and, when run, passes both to one of
 * two static EventDispatcher methods chosen by the mode fixed at construction.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmEventRunnable implements Runnable {
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;
    public final int branch;
    public DrmEventRunnable(final DrmSessionEventListener.EventDispatcher dispatcher, final DrmSessionEventListener listener, final int mode) {
        this.branch = mode;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Mode 0 calls a; every other value, negative ones included, calls b.
        switch (this.branch) {
            case 0: {
                DrmSessionEventListener.EventDispatcher.a(this.dispatcher, this.listener);
                break;
            }
            default: {
                DrmSessionEventListener.EventDispatcher.b(this.dispatcher, this.listener);
                break;
            }
        }
    }
}
