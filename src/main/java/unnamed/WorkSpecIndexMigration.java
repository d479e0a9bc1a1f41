/*
 * Room migration from schema version 7 to 8 that adds an index on workspec.period_start_time; IF
 * NOT EXISTS makes running it again harmless.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WorkSpecIndexMigration extends Migration {
    public static final WorkSpecIndexMigration INSTANCE = new WorkSpecIndexMigration();

    public WorkSpecIndexMigration() {
        super(7, 8);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    ");
    }
}
