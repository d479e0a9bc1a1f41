package com.core.database.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

import unnamed.DatabaseHelper;

/**
 * The app's local database (DatabaseHelper's tables) behind a content provider. A table's URI is
 * the authority followed by the table name; a trailing number selects one row by id.
 */
public class BusinessCardContentProvider extends ContentProvider {
    /**
     * The authority part of every URI built here; the platform routes a URI to this provider only
     * when its authority matches the one the provider is registered under.
     */
    public static final String AUTHORITY = "com.bg.brochuremaker.contentprovider";
    /**
     * The only first path segments table() accepts; a URI naming any other table fails with
     * IllegalArgumentException instead of reaching SQLite.
     */
    private static final List<String> TABLES = Arrays.asList("user_master", "Tbl_sample_master", "tbl_purchase_items", "sync_history",
            "tbl_re_edit", "tbl_advertise_master", "user_uploaded_resource");

    /** The saved designs (re-edit records). */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/tbl_re_edit");
    /**
     * Further names for the same re-edit URI, so callers using any of them read, write and observe
     * the same table.
     */
    public static final Uri reEditUri = CONTENT_URI;
    public static final Uri RE_EDIT_CONTENT_URI = CONTENT_URI;
    public static final Uri RE_EDIT_URI = CONTENT_URI;
    public static final Uri g = CONTENT_URI;
    /** The cached sample templates. */
    public static final Uri e = Uri.parse("content://" + AUTHORITY + "/Tbl_sample_master");
    /** The user's uploaded images. */
    public static final Uri UPLOADS_URI = Uri.parse("content://" + AUTHORITY + "/user_uploaded_resource");

    /**
     * Set once in onCreate, which the platform runs before any other call on the provider; each
     * operation asks it for a readable or writable database when it runs.
     */
    private DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        this.helper = new DatabaseHelper(getContext());
        // Returning true tells the platform the provider loaded.
        return true;
    }

    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty() || !TABLES.contains(segments.get(0))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return segments.get(0);
    }

    /** Adds "id = ?" for a URI that ends in a row id. */
    private static String selection(Uri uri, String selection) {
        // With a single segment the URI names the whole table, so the caller's selection passes
        // through unchanged, null included.
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        // The caller's clause is wrapped in parentheses so an OR inside it cannot escape the id
        // filter; for example, "a = ? OR b = ?" on .../7 becomes "(a = ? OR b = ?) AND id = ?".
        // The placeholder comes last to match selectionArgs(), which appends the id last.
        return selection == null || selection.isEmpty() ? "id = ?" : "(" + selection + ") AND id = ?";
    }

    private static String[] selectionArgs(Uri uri, String[] args) {
        if (uri.getPathSegments().size() < 2) {
            return args;
        }
        // The id is taken as text from the last segment and bound as an argument, not parsed; for
        // a two-segment URI this is the second segment.
        String id = uri.getLastPathSegment();
        if (args == null) {
            return new String[]{id};
        }
        // Writes into a copy, not the caller's array, with the id in the new final slot; for
        // example, args {"x"} on .../7 become {"x", "7"}.
        String[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = id;
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = this.helper.getReadableDatabase();
        // Grouping and having are not offered through this provider and are passed as null.
        Cursor cursor = db.query(table(uri), projection, selection(uri, selection), selectionArgs(uri, selectionArgs), null, null, sortOrder);
        // Without a context there is no resolver, so the cursor is returned without change
        // notification.
        if (getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Row URIs (two or more segments) are items and table URIs are directories; for example,
        // .../Tbl_sample_master gives
        // vnd.android.cursor.dir/vnd.com.bg.brochuremaker.contentprovider.Tbl_sample_master.
        String kind = uri.getPathSegments().size() < 2 ? "vnd.android.cursor.dir" : "vnd.android.cursor.item";
        return kind + "/vnd." + AUTHORITY + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = this.helper.getWritableDatabase().insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure; null then tells the caller nothing was
        // added, and no change is signalled.
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        // Inserting through a table URI yields a row URI that selection() recognises in later
        // calls.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = this.helper.getWritableDatabase().delete(table(uri), selection(uri, selection), selectionArgs(uri, selectionArgs));
        // Observers are notified even when count is 0.
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = this.helper.getWritableDatabase().update(table(uri), values, selection(uri, selection), selectionArgs(uri, selectionArgs));
        notifyChange(uri);
        return count;
    }

    private void notifyChange(Uri uri) {
        if (getContext() != null) {
            // A null observer argument means no observer is skipped, so every registered one is
            // told, including any that made this change.
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }
}
