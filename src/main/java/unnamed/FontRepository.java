/*
 * Stores the user's own fonts as rows through the my-fonts content provider and reads them back as
 * FontItem2 objects. toContentValues and the reading loop in getAllFonts pair fields with the same
 * column names, so a new field needs both. Each write notifies the provider URI so observers
 * reload. When the provider URI is null, writes do nothing, insertFont returns "-1", and
 * getAllFonts returns an empty list.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.optimumbrew.obfontpicker.core.database.providers.ObMyFontsContentProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class FontRepository {

    /**
     * All reads and writes go through the resolver taken from the context given to the
     * constructor.
     */
    public ContentResolver contentResolver;
    /**
     * One formatter is shared by all instances. It is built with the locale that is current when
     * the class loads.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault());

    public FontRepository(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * No "id" is put, so the provider assigns it on insert and an update never changes it. The
     * my-font flag is not stored either; getAllFonts sets it back on reading.
     */
    private static ContentValues toContentValues(FontItem2 font) {
        ContentValues values = new ContentValues();
        values.put("unique_font_id", font.getUuidFont());
        values.put("font_id", font.getFontId());
        values.put("catalog_id", font.getCatalogId());
        values.put("font_name", font.getFontName());
        values.put("original_font_name", font.getOriginalFontName());
        values.put("ios_font_name", font.getIosFontName());
        values.put("font_file", font.getFontFile());
        values.put("font_url", font.getFontUrl());
        values.put("download_url", font.getDownloadUrl());
        values.put("preview_image", font.getPreviewImage());
        values.put("current_font_status", font.getCurrentFontStatus());
        values.put("created_at", font.getCreatedAt());
        values.put("updated_at", font.getUpdatedAt());
        return values;
    }

    /** Stores the font (over its row when it has an id) and returns its id, or "-1" when it could not be stored. */
    public String insertFont(FontItem2 font) {
        Uri uri = ObMyFontsContentProvider.contentUri;
        // A font that already has its row (as after its upload) is written over that row.
        if (uri != null && font.getId() != null && contentResolver.update(uri, toContentValues(font), "id = ?", new String[]{String.valueOf(font.getId())}) > 0) {
            contentResolver.notifyChange(uri, null);
            return String.valueOf(font.getId());
        }
        // A null result from the provider means the insert failed.
        Uri row = uri == null ? null : contentResolver.insert(uri, toContentValues(font));
        if (row == null) {
            return "-1";
        }
        contentResolver.notifyChange(uri, null);
        // The new id is the last segment of the returned URI, so a URI ending in /5 gives "5".
        return row.getLastPathSegment();
    }

    /** Writes the font's fields over the row with its id. */
    public void updateFont(FontItem2 font) {
        Uri uri = ObMyFontsContentProvider.contentUri;
        // A font without an id is not written, because no row can be matched. The notify goes out
        // even when zero rows changed.
        if (uri != null && font.getId() != null) {
            contentResolver.update(uri, toContentValues(font), "id = ?", new String[]{String.valueOf(font.getId())});
            contentResolver.notifyChange(uri, null);
        }
    }

    /** Every stored font, oldest first. */
    public ArrayList<FontItem2> getAllFonts() {
        ArrayList<FontItem2> fonts = new ArrayList<>();
        Uri uri = ObMyFontsContentProvider.contentUri;
        Cursor cursor = uri == null ? null : contentResolver.query(uri, null, null, null, "id ASC");
        // A null URI or a failed query gives an empty list.
        if (cursor == null) {
            return fonts;
        }
        try {
            while (cursor.moveToNext()) {
                FontItem2 font = new FontItem2();
                // getColumnIndexOrThrow throws if a column is missing, so a table without one of
                // these columns fails the read.
                font.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                font.setUuidFont(cursor.getString(cursor.getColumnIndexOrThrow("unique_font_id")));
                // The helper keeps a NULL column as null instead of reading it as a number.
                font.setFontId(integer(cursor, "font_id"));
                font.setCatalogId(integer(cursor, "catalog_id"));
                font.setFontName(cursor.getString(cursor.getColumnIndexOrThrow("font_name")));
                font.setOriginalFontName(cursor.getString(cursor.getColumnIndexOrThrow("original_font_name")));
                font.setIosFontName(cursor.getString(cursor.getColumnIndexOrThrow("ios_font_name")));
                font.setFontFile(cursor.getString(cursor.getColumnIndexOrThrow("font_file")));
                font.setFontUrl(cursor.getString(cursor.getColumnIndexOrThrow("font_url")));
                font.setDownloadUrl(cursor.getString(cursor.getColumnIndexOrThrow("download_url")));
                font.setPreviewImage(cursor.getString(cursor.getColumnIndexOrThrow("preview_image")));
                font.setCurrentFontStatus(cursor.getInt(cursor.getColumnIndexOrThrow("current_font_status")));
                font.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow("created_at")));
                font.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("updated_at")));
                font.setSelectedFromMyFont(true); // every font of this table is the user's own
                fonts.add(font);
            }
        } finally {
            // The finally block closes the cursor even when a column lookup throws partway
            // through.
            cursor.close();
        }
        return fonts;
    }

    private static Integer integer(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    /** Removes every stored font. */
    public void clearAll() {
        Uri uri = ObMyFontsContentProvider.contentUri;
        if (uri != null) {
            // A null selection deletes every row.
            contentResolver.delete(uri, null, null);
            contentResolver.notifyChange(uri, null);
        }
    }
}
