/*
 * Static helpers around ExoPlayer's MediaSource. isAvailable returns true and getTimeline returns
 * null for any source. prepareSource forwards to the source's three-argument prepareSource with
 * PlayerId.UNSET.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/** Utility methods for {@link MediaSource}. */
public final class MediaSourceUtil {

    public static boolean isAvailable(MediaSource source) {
        return true;
    }


    public static Timeline getTimeline(MediaSource source) {
        return null;
    }

    @Deprecated
    public static void prepareSource(MediaSource source, MediaSource.MediaSourceCaller caller, TransferListener listener) {
        source.prepareSource(caller, listener, PlayerId.UNSET);
    }

}
