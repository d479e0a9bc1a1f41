package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A cursor adapter whose rows are albums; clickListener is told which album was tapped. */
public abstract class CursorAdapterBase extends CursorAdapter<RecyclerView.ViewHolder> {
    public Callback clickListener;

    public interface Callback {
        void onAlbumClick(BucketImage album);
    }
}
