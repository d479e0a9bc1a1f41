/*
 * Connects SQLite's cursor factory hook to a stored handler. Each newCursor call passes the
 * database, driver, SQL text and query on to the handler and returns the handler's result as a
 * Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {

    public final CursorHandler function;

    public CursorFactoryAdapter(DatabaseWrapper.CursorCallback cursorCallback) {
        this.function = cursorCallback;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
        CursorHandler handler = this.function;
        // The cast throws ClassCastException if the handler returns anything other than a Cursor.
        return (Cursor) handler.invoke(sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
    }
}
