/*
 * Reads and writes the uploads table through ContentResolver. getAllUploads maps each cursor row
 * to a MyUpload field by field, and update writes a MyUpload back through toContentValues to the
 * row that matches its local id. Both methods do nothing and return empty results when the
 * repository was built without a context.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.core.database.providers.BusinessCardContentProvider;

import java.util.ArrayList;

/**
 * The user's uploaded images kept on the device (user_uploaded_resource), through the app's
 * content provider.
 */
public class UploadRepository {
    /**
     * Null when the constructor got a null context; every method checks it and returns early
     * instead of throwing.
     */
    public final ContentResolver contentResolver;
    /** The same resolver, under the name some callers read it by. */
    public final ContentResolver resolver;

    public UploadRepository(Context context) {
        this.contentResolver = context != null ? context.getContentResolver() : null;
        this.resolver = this.contentResolver;
    }

    /**
     * Leaves out the local "id" column, so an update never changes a row's key. The updated_at put
     * here is replaced by update() with the current time.
     */
    public static ContentValues toContentValues(MyUpload upload) {
        ContentValues values = new ContentValues();
        values.put("upload_id", upload.getUploadId());
        values.put("content_type", upload.getContentType());
        values.put("original_size", upload.getOriginalSize());
        values.put("original_height", upload.getOriginalHeight());
        values.put("original_width", upload.getOriginalWidth());
        values.put("web_thumbnail_img", upload.getWebpThumbnailImg());
        values.put("resource_name", upload.getResourceName());
        values.put("current_res_status", upload.getCurrentResStatus());
        values.put("original_img", upload.getOriginalImg());
        values.put("created_at", upload.getCreatedAt());
        values.put("updated_at", upload.getUpdatedAt());
        return values;
    }

    /** Every stored upload, the latest first. */
    public ArrayList<MyUpload> getAllUploads() {
        ArrayList<MyUpload> uploads = new ArrayList<>();
        if (this.contentResolver == null) {
            return uploads;
        }
        // The query may return a null cursor, and the loop condition handles that.
        // try-with-resources accepts a null resource and closes a real cursor even if a column
        // lookup throws.
        try (Cursor cursor = this.contentResolver.query(BusinessCardContentProvider.UPLOADS_URI, null, null, null, "updated_at DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                MyUpload upload = new MyUpload();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // so a schema without any of these columns fails the whole read instead of giving
                // partial items.
                upload.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                upload.setUploadId(cursor.getString(cursor.getColumnIndexOrThrow("upload_id")));
                upload.setContentType(cursor.getInt(cursor.getColumnIndexOrThrow("content_type")));
                upload.setOriginalSize(cursor.getLong(cursor.getColumnIndexOrThrow("original_size")));
                upload.setOriginalHeight(cursor.getInt(cursor.getColumnIndexOrThrow("original_height")));
                upload.setOriginalWidth(cursor.getInt(cursor.getColumnIndexOrThrow("original_width")));
                upload.setWebpThumbnailImg(cursor.getString(cursor.getColumnIndexOrThrow("web_thumbnail_img")));
                upload.setResourceName(cursor.getString(cursor.getColumnIndexOrThrow("resource_name")));
                upload.setCurrentResStatus(cursor.getInt(cursor.getColumnIndexOrThrow("current_res_status")));
                upload.setOriginalImg(cursor.getString(cursor.getColumnIndexOrThrow("original_img")));
                upload.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow("created_at")));
                upload.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("updated_at")));
                uploads.add(upload);
            }
        }
        return uploads;
    }

    /** Stores an upload's current state over its row (found by local id). */
    public void update(MyUpload upload) {
        if (this.contentResolver == null || upload == null || upload.getId() == null) {
            return;
        }
        ContentValues values = toContentValues(upload);
        // Stamps the row with the current time, so the updated upload moves to the front of
        // getAllUploads' "updated_at DESC" order.
        values.put("updated_at", DatabaseUtil.currentTime());
        // If no row has this id, the update changes nothing and reports nothing.
        this.contentResolver.update(BusinessCardContentProvider.UPLOADS_URI, values, "id = ?", new String[]{String.valueOf(upload.getId())});
    }

    /**
     * Same as update(), under a second name.
     */
    public void updateItem(MyUpload upload) {
        update(upload);
    }
}
