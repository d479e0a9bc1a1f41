/*
 * Wraps one analytics callback as a ListenerSet event: it keeps an event time, a string and a
 * selector, and when the listener set invokes it for a listener, it passes the event time, the
 * string and that listener to one of two static DefaultAnalyticsCollector methods, chosen by the
 * selector.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class  AnalyticsEvent4 implements ListenerSet.Event
{
    public final AnalyticsListener.EventTime eventTime;
    public final String eventName;
    public final int eventType;

    public AnalyticsEvent4(final AnalyticsListener.EventTime eventTime,final String eventName,final int eventType)
    {
        this.eventType= eventType;
        this.eventTime = eventTime;
        this.eventName = eventName;
    }

    @Override
    public final void invoke( Object listener )
    {
        // Selector 0 goes to T; every other value, negative ones included, goes to m0.
        switch (this.eventType) {
            case 0: {
                DefaultAnalyticsCollector.T(
                        this.eventTime,
                        this.eventName, (AnalyticsListener) listener);
                break;
            }
            default: {
                DefaultAnalyticsCollector.m0(
                        this.eventTime,
                        this.eventName, (AnalyticsListener) listener);
                break;
            }
        }
    }
}
