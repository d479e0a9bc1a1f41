package unnamed;

import android.view.View;

/** A player's callback that owns the placeholder view hidden once playback is ready. */
public class PlaybackViewCallback implements VideoPlayerListener.PlaybackCallback {
    public View placeholderView;

    public PlaybackViewCallback(View placeholderView) {
        this.placeholderView = placeholderView;
    }
}
