/*
 * Tells a GridLayoutManager how many columns each adapter position takes, based on that position's
 * view type from the adapter.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerView.Adapter<?> adapter;
    public final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(RecyclerView.Adapter<?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int i) {
        // Example: with a span count of 3, a -44 item fills the row with 3 columns, while a normal
        // item uses 1, so three fit per row.
        int type = this.adapter.getItemViewType(i);
        // Items of view type -44 or -11 span all columns; every other item spans one.
        return (type == -44 || type == -11) ? this.layoutManager.getSpanCount() : 1;
    }
}
