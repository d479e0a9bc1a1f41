package unnamed;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter over a cursor's rows; swapCursor hands it a new cursor, or null to empty it. */
public abstract class CursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Cursor cursor;

    public void swapCursor(Cursor newCursor) {
        if (newCursor == cursor) return;
        cursor = newCursor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cursor != null && !cursor.isClosed() ? cursor.getCount() : 0;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (cursor != null && !cursor.isClosed() && cursor.moveToPosition(position)) onBindViewHolder(holder, cursor);
    }

    /** Binds the row the cursor stands on. */
    public abstract void onBindViewHolder(VH holder, Cursor cursor);
}
