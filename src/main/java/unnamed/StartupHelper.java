package unnamed;

import android.app.Activity;

/** The splash screen's start work: hands the ads manager its context and asks for ad consent. */
public final class StartupHelper {
    private final Activity activity;

    public StartupHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        AdManager adManager = AdManager.getInstance();
        if (adManager.context == null) {
            adManager.context = activity.getApplicationContext();
        }
        adManager.launchUmpConsentForm(activity);
    }
}
