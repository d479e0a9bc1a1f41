/*
 * Packs one load event's time, load info and media data so that a ListenerSet can deliver it to
 * each AnalyticsListener. eventType selects which static DefaultAnalyticsCollector method invoke
 * calls: 0 picks d0 and any other value picks y, each receiving the three stored values and the
 * listener.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaLoadEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaData;

    public MediaLoadEvent(final AnalyticsListener.EventTime eventTime, final LoadEventInfo loadInfo, final MediaLoadData mediaData, final int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.loadInfo = loadInfo;
        this.mediaData = mediaData;
    }

    /**
     * The listener object is cast to AnalyticsListener, so an object of any other type throws
     * ClassCastException.
     */
    @Override
    public final void invoke(final Object o) {
        switch (eventType) {
            case 0: {
                DefaultAnalyticsCollector.d0(eventTime, loadInfo, mediaData, (AnalyticsListener) o);
                break;
            }
            default: {
                DefaultAnalyticsCollector.y(eventTime, loadInfo, mediaData, (AnalyticsListener) o);
                break;
            }
        }
    }
}
