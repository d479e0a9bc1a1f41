/*
 * Loader callbacks that query media rows through MediaCursorLoader and hand each resulting cursor
 * to cursorAdapter, then swap in null on reset. releaseLoader destroys the loader with id 2 on the
 * inherited loaderManager, if one is set.
 */
package unnamed;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;

public final class MediaLoaderCallbacks extends CursorLoaderCallbacks
{
    public CursorAdapterBase cursorAdapter;

    public final void releaseLoader()
    {
         final LoaderManager manager = this.loaderManager;
        if(manager != null) {
            manager.destroyLoader(2);
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
          // Before Android Q the selection also groups the rows by bucket
          String selection = Build.VERSION.SDK_INT < 29
                  ? "media_type=? AND _size>0) GROUP BY (bucket_id"
                  : "media_type=? AND _size>0";
          // The single placeholder in media_type=? is bound to the string "1".
          String[] selectionArgs = {String.valueOf(1)};
          // Built with the inherited activity as its context, plus the selection and arguments
          // chosen above.
          MediaCursorLoader cursorLoader =new MediaCursorLoader(this.activity, selection, selectionArgs);

          return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
          Cursor cursor = (Cursor)data;
         CursorAdapter adapter = this.cursorAdapter;
        // Without an adapter, the finished cursor is not handed anywhere.
        if(adapter != null) {
            adapter.swapCursor(cursor);
            adapter.getItemCount();

           }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        // On reset, the loader's data becomes unavailable, so the adapter's cursor is swapped for
        // null.
        CursorAdapter adapter = this.cursorAdapter;
        if(adapter != null) {
            adapter.swapCursor((Cursor)null);
        }

    }

    /**
     * Receiver for an album the user has chosen.
     */
    public interface Callbacks
    {
        void onAlbumSelected(BucketImage album);
    }
}
