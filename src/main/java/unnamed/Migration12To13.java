/*
 * Room migration from schema 12 to 13 that fills NULLs in two workspec columns, setting network
 * type to 0 and content URI triggers to an empty blob, and leaves non-null rows as they are.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration12To13 extends Migration {
    public static final Migration12To13 MIGRATION_12_13 = new Migration12To13();

    public Migration12To13() {
        super(12, 13);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL ");
        db.execSQL("UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL");
    }
}
