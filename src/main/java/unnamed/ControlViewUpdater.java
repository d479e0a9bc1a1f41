/*
 * Deferred call into a player control view: run casts the stored FrameLayout to PlayerControlView
 * and calls its static a when mode is 0, otherwise casts it to StyledPlayerControlView and calls
 * b.
 */
package unnamed;

import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class ControlViewUpdater implements Runnable {
    public final int mode;
    public final FrameLayout view;

    public ControlViewUpdater(final FrameLayout view, final int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        // Any nonzero mode takes the styled branch; a view of the other class throws
        // ClassCastException.
        switch (this.mode) {
            case 0: {
                PlayerControlView.a((PlayerControlView) this.view);
                return;
            }
            default: {
                StyledPlayerControlView.b((StyledPlayerControlView) this.view);
                return;
            }
        }
    }
}
