/*
 * Builds the album list from each new cursor before the base class receives it. getItemCount and
 * binding read only the albums list, never the cursor itself. Each row is a padded TextView with
 * the album name, and a tap hands that album to clickListener.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

/**
 * The picker's album list: "Recent" (every image, bucket id "-1") first, then one row per bucket
 * in the order the cursor gives them. Rows of a bucket already listed are skipped, so an ungrouped
 * cursor lists each album once.
 */
public class AlbumAdapter extends CursorAdapterBase {
    public final Activity activity;
    public final ArrayList<BucketImage> albums = new ArrayList<>();

    public AlbumAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void swapCursor(Cursor newCursor) {
        // The list is emptied first, so a null or closed cursor leaves no rows at all, not even
        // Recent.
        albums.clear();
        if (newCursor != null && !newCursor.isClosed()) {
            albums.add(new BucketImage("-1", -1L, activity.getString(R.string.obgallerylib_album_recent), 0L, "", ""));
            // For example, rows with buckets A, A, B, A give Recent, A, B, so the first row of
            // each bucket wins.
            ArrayList<String> seen = new ArrayList<>();
            for (boolean row = newCursor.moveToFirst(); row; row = newCursor.moveToNext()) {
                BucketImage album = BucketImage.fromCursor(newCursor);
                // Rows whose bucketId is null are dropped entirely.
                if (album.bucketId != null && !seen.contains(album.bucketId)) {
                    seen.add(album.bucketId);
                    albums.add(album);
                }
            }
        }
        // albums is already complete when the base class gets the cursor.
        super.swapCursor(newCursor);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(activity);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This is 14 dp in pixels; at density 2.0 it gives 28 px on each side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, activity.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BucketImage album = albums.get(position);
        ((TextView) holder.itemView).setText(album.bucketName);
        holder.itemView.setOnClickListener(v -> {
            // clickListener is read at tap time, so a listener set after binding still gets the
            // click, with the album bound to this row.
            if (clickListener != null) clickListener.onAlbumClick(album);
        });
    }

    /**
     * Binding goes by position against albums, so the cursor form has nothing to do.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
    }
}
