package unnamed;

import android.media.MediaPlayer;

/**
 * The editor's one media player: paused and resumed with the editor screen, released when the
 * editor is destroyed.
 */
public final class PlaybackManager {
    private static PlaybackManager instance;
    public MediaPlayer player;
    private boolean pausedByScreen;

    public static synchronized PlaybackManager getInstance() {
        if (instance == null) {
            instance = new PlaybackManager();
        }
        return instance;
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            pausedByScreen = true;
        }
    }

    public void resume() {
        if (player != null && pausedByScreen) {
            player.start();
        }
        pausedByScreen = false;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        pausedByScreen = false;
    }
}
