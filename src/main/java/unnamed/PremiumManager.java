package unnamed;

import com.core.session.SessionManager;

/**
 * The app's purchase-related switches and texts that a remote setting may give: the dialogs' JSON
 * texts and the watermark and reward-video options. Remote config is not served here, so each is
 * read from the app's preferences under its key, with the built-in default when unset.
 */
public final class PremiumManager {
    private static PremiumManager instance;

    public static synchronized PremiumManager getInstance() {
        if (instance == null) {
            instance = new PremiumManager();
        }
        return instance;
    }

    private String getString(String key) {
        SessionManager session = SessionManager.getInstance();
        return session.preferences != null ? session.preferences.getString(key, "") : "";
    }

    private boolean getBoolean(String key, boolean def) {
        SessionManager session = SessionManager.getInstance();
        return session.preferences != null ? session.preferences.getBoolean(key, def) : def;
    }

    /** The JSON texts of the startup testimonial dialogs; "" keeps the built-in texts. */
    public String getTestimonialDialogJson() {
        return getString("testimonial_dialog_json");
    }

    /** The JSON texts of the purchase success dialog; "" keeps the built-in texts. */
    public String getSuccessDialogJson() {
        return getString("success_dialog_json");
    }

    public boolean isRemoveWatermarkEnabled() {
        return getBoolean("is_remove_watermark_enabled", true);
    }

    public boolean isWatermarkEnabled() {
        return getBoolean("is_watermark_enabled", true);
    }

    public boolean isWatermarkFeatureEnabled() {
        return getBoolean("is_watermark_feature_enabled", true);
    }

    public boolean isRewardVideoEnabled() {
        return getBoolean("is_reward_video_enabled", false);
    }
}
