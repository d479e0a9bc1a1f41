/*
 * A span lookup that gives items of adapter view type 1 or 2 the layout manager's full span count,
 * so they fill a row, while every other view type takes one span.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup2
  extends GridLayoutManager.SpanSizeLookup
{
  public final GridItemAdapter adapter;
  public final GridLayoutManager layoutManager;
  
  public GridSpanSizeLookup2(GridItemAdapter paramAdapter, GridLayoutManager paramGridLayoutManager) {
    this.adapter = paramAdapter;
    this.layoutManager = paramGridLayoutManager;
  }
  
  @Override
  public final int getSpanSize(int paramInt) {
    paramInt = adapter.getItemViewType(paramInt);
    if (paramInt != 1) {
      if (paramInt != 2)
        return 1; 
      return layoutManager.getSpanCount();
    } 
    return layoutManager.getSpanCount();
  }
}
