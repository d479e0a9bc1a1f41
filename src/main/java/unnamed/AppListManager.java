package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the ad library's list of advertised apps (the ad service is not rebuilt): the list
 * that the ads manager reads stays empty, so no house ad is shown.
 */
public final class AppListManager {
    private static AppListManager instance;
    private final ArrayList<AdItem> appList = new ArrayList<>();

    public static synchronized AppListManager getInstance() {
        if (instance == null) {
            instance = new AppListManager();
        }
        return instance;
    }

    public ArrayList<AdItem> getAppList() {
        return appList;
    }

    /** The ad library's "more apps" screen: with no advertised apps there is nothing to show. */
    public void showMoreApps(android.app.Activity activity) {
    }
}
