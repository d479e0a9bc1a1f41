/*
 * Defers one analytics callback. The event time and media metadata are captured at construction.
 * When the ListenerSet invokes the event on each AnalyticsListener, one of two static
 * DefaultAnalyticsCollector methods is called with those values and that listener.
 */
package unnamed;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final MediaMetadata mediaMetadata;
    public final int eventType;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetaData, int i) {
        this.eventType = i;
        this.eventTime = eventTime;
        this.mediaMetadata = mediaMetaData;
    }

    @Override
    public final void invoke(Object obj) {
        // Type 0 selects O; every other value, negatives included, falls through to w.
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.O(this.eventTime, this.mediaMetadata, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.w(this.eventTime, this.mediaMetadata, (AnalyticsListener) obj);
                return;
        }
    }
}
