/*
 * Static hook taking an audio sink and player id; its body does nothing.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioSink;

public final class AudioSinkHelper {
    public static void attachToSink(AudioSink sink, PlayerId playerId) {
    }
}
