/*
 * Room insertion adapter that writes Preference objects as key/long_value rows. Because the
 * statement uses INSERT OR REPLACE, a conflicting row is replaced instead of the insert failing.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.WorkDatabase;

public final class PreferenceInsertAdapter extends EntityInsertionAdapter
{
    public PreferenceInsertAdapter(final WorkDatabase workDatabase) {
        super(workDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        // Parameters are 1-based and follow the column order: 1 is key and 2 is long_value. Null
        // fields are bound as SQL NULL, which also keeps a null Long from being unboxed.
        final Preference preference = (Preference)o;
        final String key = preference.key;
        if (key == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, key);
        }
        final Long value = preference.value;
        if (value == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindLong(2, (long)value);
        }
    }
}
