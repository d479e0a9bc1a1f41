package unnamed;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Loader 1 of the photo picker: the images of the album passed under ARGS_ALBUM (bucket id "-1"
 * is every image), handed to the grid adapter. The picks live in that adapter.
 */
public class MediaProvider implements LoaderManager.LoaderCallbacks<Cursor> {
    public Activity activity;
    public LoaderManager loaderManager;
    public MediaAdapter.SelectionCallback selectionCallback;
    public MediaAdapter adapter;

    public ArrayList<String> getSelectedPaths() {
        return adapter != null ? adapter.selectedPaths : new ArrayList<>();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        BucketImage album = args != null ? args.getParcelable("ARGS_ALBUM") : null;
        // Media type 1 is the MediaStore image type.
        if (album == null || album.bucketId == null || album.bucketId.equals("-1")) {
            return new MediaCursorLoader(activity, "media_type=? AND _size>0", new String[]{"1"});
        }
        return new MediaCursorLoader(activity, "media_type=? AND _size>0 AND bucket_id=?", new String[]{"1", album.bucketId});
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (adapter != null) adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (adapter != null) adapter.swapCursor(null);
    }
}
