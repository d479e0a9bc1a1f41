// Stands in for the font picker library's "my fonts" content provider
// (com.optimumbrew.obfontpicker), which can't be had: one SQLite table of the user's own fonts,
// one row per font, columns named after the font's fields. Authority: <package>.obfontpicker.contentprovider.
package com.optimumbrew.obfontpicker.core.database.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class ObMyFontsContentProvider extends ContentProvider {

    public static final String TABLE = "my_fonts";

    /** Set when the provider is created, which happens before the app's own code runs. */
    public static Uri contentUri;

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        contentUri = Uri.parse("content://" + context.getPackageName() + ".obfontpicker.contentprovider/" + TABLE);
        helper = new SQLiteOpenHelper(context, "ob_my_fonts.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " unique_font_id TEXT, font_id INTEGER, catalog_id INTEGER, font_name TEXT,"
                        + " original_font_name TEXT, ios_font_name TEXT, font_file TEXT, font_url TEXT,"
                        + " download_url TEXT, preview_image TEXT, current_font_status INTEGER DEFAULT 0,"
                        + " created_at TEXT, updated_at TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + TABLE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        return id == -1 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }
}
