/*
 * Holds a ListView, passing it to the ViewHelper base and keeping a typed reference to it.
 */
package unnamed;

import android.widget.ListView;

public final class ListViewHolder extends ViewHelper {
    public final ListView listView;

    public ListViewHolder(final ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
