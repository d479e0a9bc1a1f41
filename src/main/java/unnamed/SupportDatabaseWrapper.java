/*
 * Implements SupportOpenHelper and DelegateHolder. getDelegate reports no delegate by returning
 * null, so callers asking it for a delegate must handle null. A nested WrappedDatabase implements
 * SupportDatabase.
 */
package unnamed;

public final class SupportDatabaseWrapper implements SupportOpenHelper, DelegateHolder {
    @Override
    public final SupportOpenHelper getDelegate() {
        return null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final SupportDatabase getWritableDatabase() {
        throw null;
    }

    public static final class WrappedDatabase implements SupportDatabase {
        @Override
        public final void close() {
            throw null;
        }
    }
}
