package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ui.BusinessCardApplication;

import java.text.ParseException;

/**
 * Checks the cloud-save code makes: whether a screen can still be used, whether the device is
 * online, file paths, and design times.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isValidActivity(Context context) {
        return ActivityUtils.isActivityValid(context);
    }

    public static boolean isActivityAlive(Context context) {
        return ActivityUtils.isActivityValid(context);
    }

    public static boolean isValidContext(Context context) {
        return ActivityUtils.isActivityValid(context);
    }

    public static boolean isContextValid(Context context) {
        return ActivityUtils.isActivityValid(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static String getFilePath(String url) {
        return url != null ? url.replace("file://", "") : "";
    }

    public static String getFileName(String path) {
        return FileUtils.getFileName(path);
    }

    public static boolean isFileExists(String path) {
        return AppFileManager.fileExists(path);
    }

    /** True when the first time (yyyy-MM-dd HH:mm:ss) is later than the second. */
    public static boolean isDateGreater(String first, String second) {
        try {
            return DatabaseUtil.DATE_FORMAT.parse(first).after(DatabaseUtil.DATE_FORMAT.parse(second));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /** Records the cloud-save status of a design found by its cloud id. */
    public static void updateDesignStatus(String designId, int status) {
        ActivityUtils.notifyDesignStatus(new ReEditDao(BusinessCardApplication.context).getIdByDesignId(designId), status);
    }

    /** Signs the stored account in again, for a worker whose session ran out. */
    public static void requestNewSessionToken(Context context, Object target) {
        ActivityUtils.refreshToken(context, target);
    }
}
