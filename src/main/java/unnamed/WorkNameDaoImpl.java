/*
 * Room data access for work names. insert writes one row through WorkNameInsertionAdapter inside a
 * transaction. getWorkNames reads every name stored for one work spec id, in cursor order.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

public final class WorkNameDaoImpl implements WorkNameDao {

    public final TransactionDatabase database;
    public final WorkNameInsertionAdapter insertionAdapter;

    public WorkNameDaoImpl(TransactionDatabase database) {
        this.database = database;
        this.insertionAdapter = new WorkNameInsertionAdapter(database);
    }

    @Override
    public final void insert(LabeledItem t) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // setTransactionSuccessful is reached only if the insert returns normally. If the insert
        // throws, endTransaction in the finally block ends the transaction without marking it
        // successful, so the row is not committed.
        try {
            insertionAdapter.insert(t);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final ArrayList getWorkNames(String workSpecId) {
        QueryStatement statement = QueryStatement.acquire(1, "SELECT name FROM workname WHERE work_spec_id=?");
        // A null id is bound as SQL NULL. Because work_spec_id=NULL is never true in SQL, the
        // result is then an empty list.
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = FormatUtils.queryDatabase(database, statement);
        try {
            // The list is sized to the row count, and a NULL name column becomes a null entry
            // rather than being skipped.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String item;
                if (cursor.isNull(0)) {
                    item = null;
                } else {
                    item = cursor.getString(0);
                }
                result.add(item);
            }
            return result;
        } finally {
            // This runs even if reading throws, so the cursor is always closed and the acquired
            // statement released.
            cursor.close();
            statement.release();
        }
    }
}
