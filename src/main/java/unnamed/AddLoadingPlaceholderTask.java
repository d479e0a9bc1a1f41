/*
 * Appends a placeholder shape item with id -11 to the activity's shape list and reports the
 * insertion to the adapter, so the list shows a trailing placeholder row. Nothing is appended when
 * the list is null or its last item is null, and a list that already ends in a -11 item is left as
 * is, so running the task twice still leaves a single placeholder.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;

import java.util.ArrayList;

public final class AddLoadingPlaceholderTask implements Runnable {
    public final ObCShapeListActivity activity;

    public AddLoadingPlaceholderTask(ObCShapeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ArrayList arrayList = activity.shapeItems;
            if (arrayList != null) {
                // Append a placeholder item (id -11) unless the list already ends with one or with null.
                if (arrayList.size() == 0 || (arrayList.get(arrayList.size() - 1) != null && ((ShapeListAdapter.ShapeItem) arrayList.get(arrayList.size() - 1)).getImgId().intValue() != -11)) {
                    arrayList.add(new ShapeListAdapter.ShapeItem(-11));
                    RecyclerView.Adapter adapter = activity.shapeAdapter;
                    if (adapter != null) {
                        // The new item's position is size - 1; for example, a list of 5 items gets
                        // the placeholder at position 5.
                        adapter.notifyItemInserted(arrayList.size() - 1);
                    }
                }
            }
        } catch (Throwable e) {
            // Any exception, including a ClassCastException from an item that is not a ShapeItem,
            // is printed and swallowed, so the posting thread keeps running.
            e.printStackTrace();
        }
    }
}
