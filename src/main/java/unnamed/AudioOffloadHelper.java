/*
 * Two static methods that take an ExoPlayer audio offload listener and a flag; both bodies are
 * empty, so calls have no effect.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;

public final class AudioOffloadHelper {
    public static void addOffloadListener(ExoPlayer.AudioOffloadListener audioOffloadListener, boolean enabled) {
    }

    public static void removeOffloadListener(ExoPlayer.AudioOffloadListener audioOffloadListener, boolean enabled) {
    }
}
