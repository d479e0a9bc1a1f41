/*
 * Wraps a list of Topic values and compares them as sets. Two TopicSets are equal when their lists
 * have the same size and the same distinct elements, in any order, and hashCode hashes the same
 * set, so equal objects hash alike.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TopicSet {
    public final List<Topic> topics;

    public TopicSet(List<Topic> list) {
        // Throws when given a null list.
        Intrinsics.checkNotNullParameter(list, "topics");
        this.topics = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicSet)) {
            return false;
        }
        TopicSet topicSet = (TopicSet) obj;
        // The size check runs before the set comparison, so [a, b] and [a, b, b] differ, while [a,
        // a, b] and [a, b, b] are equal because both sets are {a, b}.
        if (this.topics.size() != topicSet.topics.size()) {
            return false;
        }
        return Intrinsics.areEqual(new HashSet(this.topics), new HashSet(topicSet.topics));
    }

    @Override
    public int hashCode() {
        return Objects.hash(new HashSet(this.topics));
    }

    @Override
    public String toString() {
        return StringHelpers.newBuilderFrom("Topics=").append(this.topics).toString();
    }
}
