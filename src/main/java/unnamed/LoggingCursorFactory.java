/*
 * A SQLiteDatabase cursor factory that hands each compiled query, wrapped in an xp0, to the sa3
 * callback and then builds a standard SQLiteCursor for it.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * Passes each compiled query to the wrapped query before creating the cursor.
 */
public final class LoggingCursorFactory implements SQLiteDatabase.CursorFactory {
	public final sa3 queryCallback;

	public LoggingCursorFactory(sa3 queryCallback) {
		this.queryCallback = queryCallback;
	}

	@Override
	public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
		// The callback runs before the cursor exists, at the moment the database asks for a cursor
		// over this query.
		queryCallback.g(new xp0(query));
		return new SQLiteCursor(masterQuery, editTable, query);
	}
}
