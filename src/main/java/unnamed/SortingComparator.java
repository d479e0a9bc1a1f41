/*
 * One comparator class whose type, fixed at construction, selects the comparison to run. Types 0
 * to 3 delegate to static helpers of the imported classes for slow-motion segments, cache spans,
 * crash report custom attributes and files. Any other value compares MultiPageJsonList items by
 * update time. The casts mean callers must pass objects matching the chosen type, or compare
 * throws ClassCastException.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class SortingComparator implements Comparator {
    public final int type;
    /**
     * No value is rejected: any number outside 0 to 3, negatives included, falls to the default
     * branch.
     */
    public SortingComparator(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            case 1:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
            case 2:
                return SessionReportingCoordinator.b((CrashlyticsReport.CustomAttribute) obj, (CrashlyticsReport.CustomAttribute) obj2);
            case 3:
                return CrashlyticsReportPersistence.a((File) obj, (File) obj2);
            default:
                MultiPageJsonList templateDataResponseUsingCategory = (MultiPageJsonList) obj;
                MultiPageJsonList templateDataResponseUsingCategory2 = (MultiPageJsonList) obj2;
                // Newest update time first
                if (templateDataResponseUsingCategory != null && templateDataResponseUsingCategory2 != null && templateDataResponseUsingCategory2.getUpdatedTime() != null && templateDataResponseUsingCategory2.getUpdatedTime().length() > 0 && templateDataResponseUsingCategory.getUpdatedTime() != null && templateDataResponseUsingCategory.getUpdatedTime().length() > 0) {
                    // Swapping the operands reverses string order: with obj "100" and obj2 "200",
                    // "200".compareTo("100") is positive, so obj goes after obj2; the strings are
                    // compared character by character.
                    return templateDataResponseUsingCategory2.getUpdatedTime().compareTo(templateDataResponseUsingCategory.getUpdatedTime());
                }
                // A null item or a null or empty time sorts after every item with a time, and
                // compares equal to other such items, so a stable sort keeps their order.
                boolean hasTime = templateDataResponseUsingCategory != null && templateDataResponseUsingCategory.getUpdatedTime() != null && templateDataResponseUsingCategory.getUpdatedTime().length() > 0;
                boolean hasTime2 = templateDataResponseUsingCategory2 != null && templateDataResponseUsingCategory2.getUpdatedTime() != null && templateDataResponseUsingCategory2.getUpdatedTime().length() > 0;
                // If only obj has a time this is compare(false, true), which is -1, so obj comes
                // first; if neither has one the result is 0.
                return Boolean.compare(hasTime2, hasTime);
        }
    }

}
