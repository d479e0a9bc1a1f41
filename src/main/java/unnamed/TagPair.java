/*
 * Holds a required tag with an optional value; a null tag makes Kotlin's parameter check throw at
 * construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TagPair {
    public final String tag;
    public final String value;

    public TagPair(String tag, String value) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
        this.value = value;
    }
}
