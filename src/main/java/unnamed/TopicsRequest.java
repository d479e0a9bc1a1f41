/*
 * Holds an SDK name and an observation flag that cannot change after construction. Two requests
 * are equal when both fields match, and hashCode combines the same two fields, so equal requests
 * hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Arguments for a topics request: the calling SDK's name and whether the call records an observation.
 */
public final class TopicsRequest {
    public final String adsSdkName;

    public final boolean shouldRecordObservation;
    public TopicsRequest() {
        this("", false);
    }

    public TopicsRequest(String adsSdkName, boolean shouldRecordObservation) {
        // A null name throws NullPointerException here, so adsSdkName is never null afterwards and
        // equals, hashCode and toString can use it without checks.
        Intrinsics.checkNotNullParameter(adsSdkName, "adsSdkName");

        this.adsSdkName = adsSdkName;
        this.shouldRecordObservation = shouldRecordObservation;
    }

    public  String getAdsSdkName() {
        return adsSdkName;
    }

    public boolean getShouldRecordObservation() {
        return shouldRecordObservation;
    }

    public static final class Builder {
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            result = true;
        } else if (!(obj instanceof TopicsRequest)) {
            result = false;
        } else if (!Intrinsics.areEqual(this.adsSdkName, ((TopicsRequest)obj).adsSdkName)) {
            result = false;
        } else {
            // Reached only when the names match, so the result depends on the flag alone.
            result = this.shouldRecordObservation == ((TopicsRequest)obj).shouldRecordObservation;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // The flag adds 1231 for true and 1237 for false, as Boolean.hashCode does; a name hash of
        // 5 with true gives 5 * 31 + 1231 = 1386.
        return this.adsSdkName.hashCode() * 31 + (this.shouldRecordObservation ? 1231 : 1237);
    }

    @Override
    public String toString() {
        // The text starts with GetTopicsRequest, not the class name, e.g. "GetTopicsRequest:
        // adsSdkName=x, shouldRecordObservation=true".
        StringBuilder builder = StringHelpers.newBuilderFrom("GetTopicsRequest: adsSdkName=");
        builder.append(this.adsSdkName);
        builder.append(", shouldRecordObservation=");
        builder.append(this.shouldRecordObservation);
        return builder.toString();
    }
}
