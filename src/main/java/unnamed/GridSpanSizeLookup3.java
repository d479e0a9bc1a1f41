/*
 * Sets span sizes for a grid of adapter items in which two view types fill a whole row.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup3 extends GridLayoutManager.SpanSizeLookup {
  public final ItemAdapter adapter;

  public final GridLayoutManager gridLayoutManager;

  public GridSpanSizeLookup3(ItemAdapter adapter, GridLayoutManager gridLayoutManager) {
    super();
    this.adapter = adapter;
    this.gridLayoutManager = gridLayoutManager;
  }

  /**
   * Types -11 and -44 span all columns. With a span count of 3, such an item is 3 wide and any
   * other item is 1 wide.
   */
  @Override
  public final int getSpanSize(int position) {
    int itemViewType = this.adapter.getItemViewType(position);
    return (itemViewType != -11 && itemViewType != -44) ? 1 : this.gridLayoutManager.getSpanCount();
  }
}
