/*
 * Carries an AnalyticsListener.EventTime, an exception and an integer selector, and as a
 * ListenerSet.Event forwards them with each listener to one of four static
 * DefaultAnalyticsCollector methods chosen by eventType.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent2 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;
    public final int eventType;

    public AnalyticsEvent2(AnalyticsListener.EventTime eventTime, Exception exc, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.exception = exc;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Selectors 0, 1 and 2 each have their own target; every other value, negative ones
        // included, falls to the default branch. The listener object is cast unchecked, so
        // anything that is not an AnalyticsListener fails with ClassCastException.
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.x(this.eventTime, this.exception, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.Q(this.eventTime, this.exception, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.a(this.eventTime, this.exception, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.o0(this.eventTime, this.exception, (AnalyticsListener) obj);
                return;
        }
    }
}
