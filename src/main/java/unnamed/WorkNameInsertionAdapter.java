/*
 * Room insertion adapter for the WorkName table. createQuery supplies the insert statement, and
 * bind fills its two placeholders from a LabeledItem: name goes to the name column and value goes
 * to work_spec_id.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkNameInsertionAdapter extends EntityInsertionAdapter {
    public WorkNameInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR IGNORE, a row that breaks a uniqueness or key constraint is skipped silently
        // instead of raising an error.
        return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // value must be a LabeledItem, or this cast throws. Null fields are bound as SQL NULL, at
        // positions matching the column order in createQuery.
        LabeledItem workName = (LabeledItem) value;
        String name = workName.name;
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        String workSpecId = workName.value;
        if (workSpecId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, workSpecId);
        }
    }
}
