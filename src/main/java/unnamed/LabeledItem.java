/*
 * Immutable name and value pair; name is checked non-null at construction, while value may be
 * null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LabeledItem {
    public final String name;
    public final String value;

    public LabeledItem(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.value = value;
    }
}
