/*
 * Adapts one analytics callback to the ListenerSet event interface. Each instance fixes an event
 * time and a type selector at construction, and invoke casts the listener it is given to
 * AnalyticsListener and passes it, with the time, to one of two static collector routines.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker implements ListenerSet.Event {

    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        // Only type 0 has its own branch, and every other value, not just 1, falls to the default
        // call.
        switch (eventType) {
            case 0:
                DefaultAnalyticsCollector.G(this.eventTime, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.W(this.eventTime, (AnalyticsListener) obj);
                return;
        }
    }
}
