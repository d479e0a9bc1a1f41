/*
 * Value key made of text, index and count whose equality ignores the index when either side's
 * index is negative.
 */
package unnamed;

import android.text.TextUtils;

public class ContentKey {
    public String text;
    public int    index;
    public int    count;

    public ContentKey(String text, int index, int count) {
        this.text  = text;
        this.index = index;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof ContentKey)) return false;

        ContentKey key = (ContentKey) obj;

        // a negative index on either side leaves the index out of the comparison
        if (this.index >= 0 && key.index >= 0) {
            // TextUtils.equals treats two null texts as equal.
            return TextUtils.equals(this.text, key.text) && this.index == key.index
                    && this.count == key.count;
        } else {
            return TextUtils.equals(this.text, key.text) && this.count == key.count;
        }
    }

    @Override
    public final int hashCode() {
        // The index is left out of the hash on purpose: ("a", -1, 2) equals ("a", 5, 2), so both
        // must hash alike.
        return java.util.Objects.hash(text, count);
    }
}
