/*
 * Adapts one playback event to ExoPlayer's ListenerSet. Each listener that invoke is called with
 * receives the stored event time, window index, position and duration. A static
 * DefaultAnalyticsCollector method, picked by type, delivers them.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent3 implements ListenerSet.Event {
    /**
     * A value of 0 routes to V, and any other value routes to J. Nothing checks the range.
     */
    public final int type;

    public final AnalyticsListener.EventTime eventTime;

    public final int windowIndex;

    public final long positionMs;

    public final long durationMs;

    public AnalyticsEvent3(AnalyticsListener.EventTime eventTime, int windowIndex, long positionMs, long durationMs, int type) {
        this.type=type;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }

    @Override
    public final void invoke(Object obj) {

        switch (type){
            case 0:{
                // obj must be an AnalyticsListener, or the cast throws ClassCastException.
                DefaultAnalyticsCollector.V(this.eventTime, this.windowIndex, this.positionMs, this.durationMs, (AnalyticsListener) obj);
                break;
            }
            default:{
                DefaultAnalyticsCollector.J(this.eventTime, this.windowIndex, this.positionMs, this.durationMs, (AnalyticsListener) obj);
            }
        }

    }
}
