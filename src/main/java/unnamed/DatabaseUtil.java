package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The local database as the editor and design screens use it (ReEditDao's queries), with the
 * time format its rows store.
 */
public class DatabaseUtil extends ReEditDao {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    public DatabaseUtil(Context context) {
        super(context);
    }

    public static String currentTime() {
        return DATE_FORMAT.format(new Date());
    }

    public static String getCurrentDateTime() {
        return currentTime();
    }
}
