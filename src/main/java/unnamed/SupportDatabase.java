/*
 * Declares a closable SQLite database handle: statement compilation, raw SQL, queries built from
 * SupportQuery objects with optional cancellation, and begin/mark-successful/end transaction
 * calls.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {

    SqliteStatement compileStatement(String str);

    void beginTransaction();

    void beginTransactionNonExclusive();

    void execSQL(String str);

    boolean inTransaction();

    boolean isOpen();

    boolean isWriteAheadLoggingEnabled();

    Cursor query( SupportQuery supportQuery, CancellationSignal signal);

    Cursor query(SupportQuery supportQuery);

    void setTransactionSuccessful();

    void endTransaction();
}
