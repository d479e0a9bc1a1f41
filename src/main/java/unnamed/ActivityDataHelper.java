package unnamed;

import android.app.Activity;
import android.content.ContentResolver;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ActivityDataHelper {

    public ContentResolver contentResolver;
    /**
     * One formatter is shared by all instances. It is built with the locale that is current when
     * the class loads.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault());

    public ActivityDataHelper(Activity activity) {
        contentResolver = activity.getContentResolver();
    }
}
