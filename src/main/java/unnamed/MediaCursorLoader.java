package unnamed;

import android.content.Context;
import android.content.CursorLoader;
import android.provider.MediaStore;

/**
 * Loads MediaStore files rows matching the selection, newest first. The columns are _id,
 * bucket_id, bucket_display_name, datetaken and _data, in that order: BucketImage.fromCursor
 * reads datetaken as column 3.
 */
public class MediaCursorLoader extends CursorLoader {
    public static final String[] PROJECTION = {"_id", "bucket_id", "bucket_display_name", "datetaken", "_data"};

    public MediaCursorLoader(Context context, String selection, String[] selectionArgs) {
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION, selection, selectionArgs, "datetaken DESC");
    }
}
