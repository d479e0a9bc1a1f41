package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A thin gap around each cell of the photo picker's grid. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = Math.round(view.getResources().getDisplayMetrics().density);
        outRect.set(gap, gap, gap, gap);
    }
}
