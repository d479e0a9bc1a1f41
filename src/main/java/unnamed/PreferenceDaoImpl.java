/*
 * Room-style data access for the Preference table: reads a key's long_value through a pooled
 * query, and inserts rows inside a transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;

public final class PreferenceDaoImpl implements PreferenceDao {
  public final BaseDatabase __db;
  public final PreferenceInsertAdapter __insertionAdapterOfPreference;

  public PreferenceDaoImpl(final WorkDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreference = new PreferenceInsertAdapter(__db);
  }

  @Override
  public Long getLongValue(final String key) {
    final String _sql = "SELECT long_value FROM Preference where `key`=?";
    // The acquired statement and the cursor are both released in the finally block, even when
    // reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DpSizeUtils.queryDatabase(__db, _statement);
    try {
      final Long _result;
      // A missing row and a row whose long_value is NULL both return null.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final Preference preference) {
    __db.assertNotSuspendingTransaction();
    // Commits only if the insert returns without throwing; otherwise endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreference.insert(preference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
