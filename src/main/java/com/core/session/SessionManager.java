/*
 * Keeps the app's settings in one SharedPreferences file, opened by init, behind typed getters and
 * setters for the session token, the signed-in account, purchase flags, prompt counters, editor
 * choices and cloud-save id lists. The file and its context live in static fields, and attach()
 * copies them into each instance's public fields, so the singleton and any subclass instance share
 * the same preferences. Until init has run, preference getters return their defaults and setters
 * do nothing. Many methods are further names that delegate to one stored key, and a few lists live
 * only in static memory for the running process.
 */
package com.core.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.core.constants.ApiConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import unnamed.SignInAccount;

/**
 * The app's settings and session state, kept in one SharedPreferences file: the guest session
 * token, the signed-in user, the purchase state, the cloud-save bookkeeping and the small user
 * choices that the screens remember. Purchases answer unpaid until a verified purchase is saved.
 */
public class SessionManager {
    /**
     * Name of the single preferences file; changing it means the values saved under the old name
     * are no longer read.
     */
    public static final String PREFS_NAME = "brochure_maker_prefs";

    /**
     * Created lazily; getInstance guards it with the class lock.
     */
    private static SessionManager instance;

    /**
     * prefs, preferences and context all point at the same SharedPreferences and stay null until
     * attach() finds an opened file.
     */
    public SharedPreferences prefs;
    /** The same preferences, under the names other callers read them by. */
    public SharedPreferences preferences;
    public SharedPreferences context;
    /**
     * One editor reused for every write, and each put calls apply at once, so no change is left
     * pending in it.
     */
    public SharedPreferences.Editor editor;
    public Context appContext;

    /**
     * Turns the list-valued keys and the sign-in account into JSON strings and back.
     */
    private final Gson gson = new Gson();
    /** Keys that some screens read straight from the preferences. */
    public final String keyRewardPrice = "reward_price";
    public final String rewardPriceKey = keyRewardPrice;
    /**
     * Must stay equal to the key used by setTestimonialDontShow and isDontShowAgainEnabled, since
     * code reading it directly sees the same entry.
     */
    public final String keyDontShowAgain = "testimonial_dont_show";
    /**
     * State shared by every instance (this class and the names its callers also use for it):
     * the preferences file and the session-only lists of the cloud-save work.
     */
    private static SharedPreferences shared;
    private static Context sharedContext;
    /**
     * Held only in memory: these lists and runningDesignId reset when the process restarts, unlike
     * the preference-backed values, and being static they are shared by all instances.
     */
    private static ArrayList uploadedResources = new ArrayList();
    private static ArrayList uploadedFontResources = new ArrayList();
    private static ArrayList resourceList = new ArrayList();
    /**
     * Stays -1 until setRunningDesignId stores an id.
     */
    private static int runningDesignId = -1;

    /**
     * Protected, so besides getInstance only subclasses and this package create instances;
     * attach() leaves the fields null if init has not run yet.
     */
    protected SessionManager() {
        attach();
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        // Re-attached on every call, so an instance created before init picks up the preferences
        // once init has opened them, without being rebuilt.
        instance.attach();
        return instance;
    }

    /** Points this instance at the shared preferences once init has opened them. */
    protected final void attach() {
        // Attaches at most once per instance, so later calls keep the existing editor; while
        // shared is still null, the instance stays detached.
        if (this.prefs == null && shared != null) {
            this.appContext = sharedContext;
            this.prefs = shared;
            this.preferences = shared;
            this.context = shared;
            this.editor = shared.edit();
        }
    }

    public void init(Context ctx) {
        if (ctx == null) {
            return;
        }
        if (shared == null) {
            // Only the first non-null context opens the file, and the application context is
            // preferred so the static field does not keep an activity alive.
            sharedContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            shared = sharedContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        attach();
    }

    // ---- plain values ----

    private boolean getBool(String key, boolean def) {
        // Every preference getter goes through one of these helpers, which return the default
        // while detached; for example, getInt("cache_id", 0) gives 0 before init.
        return this.prefs != null ? this.prefs.getBoolean(key, def) : def;
    }

    private void putBool(String key, boolean value) {
        if (this.editor != null) {
            // apply updates the in-memory values at once and writes the file in the background, so
            // a read right after sees the new value.
            this.editor.putBoolean(key, value).apply();
        }
    }

    private int getInt(String key, int def) {
        return this.prefs != null ? this.prefs.getInt(key, def) : def;
    }

    private void putInt(String key, int value) {
        if (this.editor != null) {
            this.editor.putInt(key, value).apply();
        }
    }

    private String getString(String key, String def) {
        return this.prefs != null ? this.prefs.getString(key, def) : def;
    }

    private void putString(String key, String value) {
        if (this.editor != null) {
            this.editor.putString(key, value).apply();
        }
    }

    /**
     * A missing or empty entry gives a new empty list; otherwise the JSON is parsed with the
     * element type from the TypeToken, so "[3,5]" with INTEGERS gives [3, 5]. Malformed JSON makes
     * Gson throw.
     */
    private <T> ArrayList<T> getList(String key, TypeToken<ArrayList<T>> type) {
        String json = getString(key, "");
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<T> list = this.gson.fromJson(json, type.getType());
        // Gson returns null for the JSON text null, which becomes an empty list so callers can add
        // to the result.
        return list != null ? list : new ArrayList<>();
    }

    private void putList(String key, Collection<?> list) {
        // A null list is stored as "", which getList reads back as an empty list.
        putString(key, list == null ? "" : this.gson.toJson(list));
    }

    /**
     * These anonymous subclasses keep the element type at runtime, which Gson needs to build
     * ArrayList<String> and ArrayList<Integer> rather than lists of its default types.
     */
    private static final TypeToken<ArrayList<String>> STRINGS = new TypeToken<ArrayList<String>>() {};
    private static final TypeToken<ArrayList<Integer>> INTEGERS = new TypeToken<ArrayList<Integer>>() {};

    // ---- guest session token ----

    public String getSessionToken() {
        // Defaults to "" when nothing is stored; the auth, access, refresh and error names below
        // all read or write this one entry.
        return getString("session_token", "");
    }

    public void setSessionToken(String token) {
        putString("session_token", token);
    }

    public String getAuthToken() {
        return getSessionToken();
    }

    public void setAuthToken(String token) {
        setSessionToken(token);
    }

    public String getToken() {
        return getSessionToken();
    }

    public void saveToken(String token) {
        setSessionToken(token);
    }

    /** A 401 answer carries the new session token as its error cause. */
    public void setErrorCause(String token) {
        setSessionToken(token);
    }

    public void setSessionError(String token) {
        setSessionToken(token);
    }

    public void storeError(String token) {
        setSessionToken(token);
    }

    public void setRefreshToken(String token) {
        setSessionToken(token);
    }

    // ---- token refresh state ----

    public void setTokenRefreshed(boolean refreshed) {
        // One flag backs every refresh-related name below, so setting it under any name changes
        // what all the readers return; for example, setAuthRequired(true) makes isTokenValid() and
        // isRefreshNeeded() both true.
        putBool("is_token_refreshed", refreshed);
    }

    public boolean isTokenRefreshed() {
        return getBool("is_token_refreshed", false);
    }

    public void setTokenRefreshRequired(boolean value) {
        setTokenRefreshed(value);
    }

    public void setTokenRefreshing(boolean value) {
        setTokenRefreshed(value);
    }


    public boolean isRefreshNeeded() {
        return isTokenRefreshed();
    }

    public boolean isTokenValid() {
        return isTokenRefreshed();
    }

    public void setAuthRequired(boolean value) {
        setTokenRefreshed(value);
    }

    // ---- signed-in user ----

    public boolean isUserSignedIn() {
        // True only after saveSignInAccount stored a non-empty account; logout and
        // setLoginState(-1) make it false again.
        return getBool("is_login", false);
    }

    public boolean isSignedIn() {
        return isUserSignedIn();
    }

    public boolean isLoggedIn() {
        return isUserSignedIn();
    }

    public void setLoginState(int state) {
        putInt("login_state", state);
        // Only -1 clears the signed-in flag; any other state is stored without touching is_login.
        if (state == -1) {
            putBool("is_login", false);
        }
    }

    /** Stores the signed-in account (JSON of SignInAccount) and marks the user signed in. */
    public void saveSignInAccount(String accountJson) {
        putString("sign_in_account", accountJson);
        // The flag follows the content, so saving null or an empty string marks the user signed
        // out.
        putBool("is_login", accountJson != null && !accountJson.isEmpty());
    }

    public void saveSignInUser(String accountJson) {
        saveSignInAccount(accountJson);
    }

    public void setGoogleAccount(String accountJson) {
        saveSignInAccount(accountJson);
    }

    public void setSignInAccountJson(String accountJson) {
        saveSignInAccount(accountJson);
    }

    public Gson getGson() {
        return this.gson;
    }

    public SignInAccount getSignInAccount() {
        String json = getString("sign_in_account", "");
        // Parsed again on every call; with no entry the result is null, which getUserUuid checks
        // for.
        return json == null || json.isEmpty() ? null : this.gson.fromJson(json, SignInAccount.class);
    }

    /**
     * The signed-in user's session token, sent as a Bearer token to the user API (a 401 answer
     * stores its new token with setSessionToken, and the next request reads it here).
     */
    public String getAccessToken() {
        return getSessionToken();
    }

    public String getUserUuid() {
        SignInAccount account = getSignInAccount();
        // Falls back to "" when there is no account or the account has no id.
        return account != null && account.getAccountId() != null ? account.getAccountId() : "";
    }

    public boolean isSignInEnabled() {
        // Both this and isOfflineMode are simply the inverse of the signed-in flag.
        return !isUserSignedIn();
    }

    public boolean isOfflineMode() {
        return !isUserSignedIn();
    }

    public void logout() {
        // Clears the account, the signed-in flag, the login state (set to -1), the session token
        // and the refresh flag; purchase flags and other settings are kept.
        putString("sign_in_account", "");
        putBool("is_login", false);
        putInt("login_state", -1);
        setSessionToken("");
        setTokenRefreshed(false);
    }

    public int getSessionCount() {
        return getInt("session_count", 0);
    }

    public String getBrandDataJson() {
        return getString("brand_data", "");
    }

    public String getBrandKitJson() {
        return getBrandDataJson();
    }

    // ---- purchases (unpaid until a verified purchase is saved) ----

    public boolean isPurchasedAdFree() {
        return getBool("is_purchased_ad_free_premium", false);
    }

    public boolean isPremium() {
        return isPurchasedAdFree();
    }

    public boolean isPremiumUser() {
        return isPurchasedAdFree();
    }

    public boolean isPurchased() {
        return isPurchasedAdFree();
    }

    public boolean isPro() {
        return getBool("is_pro_purchased", false);
    }

    public boolean isProUser() {
        return isPro();
    }

    public boolean isAdFree() {
        return isPurchasedAdFree();
    }

    public boolean isSubscribed() {
        // True only when the ad-free flag is set and purchase_type holds 2.
        return isPurchasedAdFree() && getPurchaseType() == 2;
    }

    public boolean isCloudPurchased() {
        return getBool("is_cloud_purchased", false);
    }

    public boolean isProductPurchased(Object product) {
        // The argument is not read here or in the checks below: every product, action and
        // operation gets the answer of the ad-free flag.
        return isPurchasedAdFree();
    }

    public boolean isPurchaseAdFree(Object action) {
        return isPurchasedAdFree();
    }

    public boolean canUseFontAction(Object action) {
        return isPurchasedAdFree();
    }

    public boolean canUseFeature(ApiConstants.OperationType operation) {
        return isPurchasedAdFree();
    }

    public boolean isEnabled(ApiConstants.OperationType operation) {
        return canUseFeature(operation);
    }

    public boolean isOperationAllowed(ApiConstants.OperationType operation) {
        return canUseFeature(operation);
    }

    /** 1 for a one-time purchase, 2 for a subscription, -1 for none. */
    public int getPurchaseType() {
        return getInt("purchase_type", -1);
    }

    /** The premium status that the user API reports for a by-pass user (1 premium, 0 not). */
    public void setPremiumFlag(int status) {
        putInt("bypass_premium_status", status);
    }

    /**
     * Saves what the store reported: premium (cloud save), pro, and any paid plan (ad-free), with
     * the purchase itself; all false and null clear the purchase.
     */
    public static void updatePurchase(boolean premium, boolean pro, boolean paid, Object purchase) {
        // Static, so it writes through the singleton; before init that instance is detached and
        // nothing is saved.
        SessionManager session = getInstance();
        session.putBool("is_cloud_purchased", premium);
        session.putBool("is_pro_purchased", pro);
        session.putBool("is_purchased_ad_free_premium", paid);
        // A paid plan is recorded as type 1 and no plan as -1; for example, updatePurchase(false,
        // false, true, p) sets the ad-free flag and type 1, so isPurchasedAdFree() is true and
        // isSubscribed() is false.
        session.putInt("purchase_type", paid ? 1 : -1);
        // The purchase is stored as its toString() text, not as JSON, and getPurchasedDetail
        // returns that text.
        session.putString("purchased_detail", purchase == null ? "" : purchase.toString());
    }

    public String getPurchasedDetail() {
        return getString("purchased_detail", "");
    }

    public String getSubscriptionDetailJson() {
        return getString("subscription_detail", "");
    }

    /** Keeps the server's verified receipt answer (JSON); whether it is paid is its own field. */
    public void savePurchaseInfo(Object receipt) {
        // Unlike updatePurchase, the receipt is serialised with Gson, and null stores "".
        putString("subscription_detail", receipt == null ? "" : this.gson.toJson(receipt));
    }

    // ---- rewarded / unlocked items ----

    public String[] getStickerFreeIds() {
        String ids = getString("sticker_free_ids", "");
        // Kept as one comma-joined string; "" yields an empty array rather than one empty id.
        return ids == null || ids.isEmpty() ? new String[0] : ids.split(",");
    }

    public void addStickerFreeId(String id) {
        // Copied into a growable list because Arrays.asList has a fixed size; a null or already
        // present id leaves the ids as they were, so "4,9" plus 9 stays "4,9", and plus 12 becomes
        // "4,9,12".
        ArrayList<String> ids = new ArrayList<>(Arrays.asList(getStickerFreeIds()));
        if (id != null && !ids.contains(id)) {
            ids.add(id);
        }
        putString("sticker_free_ids", String.join(",", ids));
    }

    public void addStickerFreeId(int id) {
        addStickerFreeId(String.valueOf(id));
    }

    public void addRewardedStickerId(int id) {
        // Sticker, rewarded and unlocked-image ids share one list, so an id added under any of
        // these names reads as unlocked under all of them.
        addStickerFreeId(String.valueOf(id));
    }

    public void addUnlockedImageId(int id) {
        addStickerFreeId(String.valueOf(id));
    }

    public String[] getUnlockedItemIds() {
        return getStickerFreeIds();
    }

    // ---- caching and server paths ----

    public boolean isApiCachingEnabled() {
        // Caching counts as on while the key has never been written.
        return getBool("is_api_caching_enable", true);
    }

    public boolean isCacheEnabled() {
        return isApiCachingEnabled();
    }

    public String getPrefixUrl() {
        return getString("prefix_url", "");
    }

    public String getBaseUrl() {
        return getString("base_url", "");
    }

    public int getCacheId() {
        return getInt("cache_id", 0);
    }

    // ---- testimonial, feedback and rating prompts ----

    public int getAppOpenCount() {
        return getInt("app_open_count", 0);
    }

    public void setAppOpenCount(int count) {
        putInt("app_open_count", count);
    }

    public int getFreshAppInstall() {
        return getInt("fresh_app_install", 1);
    }

    public void setFeedbackGiven(Boolean given) {
        // A null Boolean is stored as false.
        putBool("is_feedback_given", given != null && given);
    }

    public int getTestimonialShowCount() {
        return getInt("testimonial_show_count", 0);
    }

    public void setTestimonialShowCount(int count) {
        putInt("testimonial_show_count", count);
    }

    public void setTestimonialDontShow(boolean dontShow) {
        putBool("testimonial_dont_show", dontShow);
    }

    public boolean isDontShowAgainEnabled() {
        return getBool("testimonial_dont_show", false);
    }

    public void setLastTestimonialShowDate(String date) {
        putString("last_testimonial_show_date", date);
    }

    public boolean isTestimonialEnabled() {
        return !isDontShowAgainEnabled();
    }

    public boolean shouldShowTestimonial() {
        // Shown while the user has not opted out and fewer than 3 prompts were counted; for
        // example, a count of 2 gives true and 3 gives false.
        return isTestimonialEnabled() && getTestimonialShowCount() < 3;
    }

    /** Asked again only after a day since the last prompt. */
    public boolean isReminderDue() {
        String last = getString("last_testimonial_show_date", "");
        // Compares only the date text in yyyy-MM-dd form: a stored value equal to today's date is
        // not due, and any other text, even a later date, counts as due. Callers must therefore
        // store the date in this form.
        return last == null || last.isEmpty() || !last.equals(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()));
    }

    public boolean isTestimonialPaid() {
        return isPurchasedAdFree();
    }

    public boolean isProTestimonial() {
        return isPurchasedAdFree();
    }

    public String getTestimonialLink(Context ctx) {
        return getAppStoreUrl(ctx);
    }

    public String getAppStoreUrl(Context ctx) {
        // Built from the package name; a null context gives the URL with an empty id.
        return "https://play.google.com/store/apps/details?id=" + (ctx != null ? ctx.getPackageName() : "");
    }

    // ---- editor choices ----

    public void setLastEditorDesignReEdit(int reEditId) {
        putInt("last_editor_design_re_edit", reEditId);
    }

    public float getEraserLastSize() {
        // Stored as an int and widened to float; the default is 30.
        return getInt("eraser_last_size", 30);
    }

    public boolean isShowEraserUserGuide() {
        return getBool("is_show_eraser_user_guide", true);
    }

    public void setShowEraserUserGuide(boolean show) {
        putBool("is_show_eraser_user_guide", show);
    }

    public String getFontListJson() {
        return getString("font_list_json", "");
    }

    public ArrayList<String> getRecentHistoryList() {
        // The search screens store the keywords as one comma-joined string.
        String joined = getString("smart_view_recent_history_list", "");
        // An empty entry gives an empty list rather than one empty keyword.
        return joined == null || joined.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split(",")));
    }

    public ArrayList<String> getSmartViewRecentHistory() {
        return getRecentHistoryList();
    }

    // ---- cloud-save bookkeeping ----

    public void setMyDesignRemoveCache(boolean value) {
        putBool("cs_my_design_remove_cache", value);
    }

    public void setMyDesignUpdateCache(boolean value) {
        putBool("cs_my_design_update_cache", value);
    }

    public void setMyDesignNameChangedByAnyUser(boolean value) {
        putBool("cs_my_design_name_changed", value);
    }

    public void setFolderListChanged(boolean value) {
        putBool("cs_my_folder_list_changed", value);
    }

    public void setDesignListChanged(boolean value) {
        putBool("cs_my_design_list_changed", value);
    }

    public void setFoldersSynced(boolean value) {
        // The synced names write the same entries as the changed setters; for example,
        // setDesignsSynced(true) and setSyncCompleted(true) both set cs_my_design_list_changed.
        setFolderListChanged(value);
    }

    public void setDesignsSynced(boolean value) {
        setDesignListChanged(value);
    }

    public void setSyncCompleted(boolean value) {
        setDesignListChanged(value);
    }

    public void setSyncState(int state) {
        putInt("cs_sync_state", state);
    }

    public ArrayList<Integer> getPendingDesignIds() {
        // Id lists under cs_ keys are kept as JSON arrays through getList and putList, unlike the
        // comma-joined sticker ids.
        return getList("cs_pending_design_ids", INTEGERS);
    }

    public void setPendingDesignIds(List<Integer> ids) {
        putList("cs_pending_design_ids", ids);
    }

    public List<String> getLocalDesignIds() {
        return getList("cs_local_design_ids", STRINGS);
    }

    public void addDeletedDesignId(String designId) {
        ArrayList<String> ids = getList("cs_deleted_design_ids", STRINGS);
        // Skips null and ids already present, so each id is stored once.
        if (designId != null && !ids.contains(designId)) {
            ids.add(designId);
        }
        putList("cs_deleted_design_ids", ids);
    }

    /** Ids given as a comma-separated text or as a collection. */
    private static ArrayList<String> idsOf(Object ids) {
        ArrayList<String> out = new ArrayList<>();
        if (ids instanceof Collection) {
            for (Object id : (Collection<?>) ids) {
                // Collection elements are turned to text as they are, untrimmed, with a null
                // element becoming "null"; text is split on commas, trimmed, and blank pieces are
                // dropped, so " 4, ,7" gives ["4", "7"].
                out.add(String.valueOf(id));
            }
        } else if (ids != null) {
            for (String id : String.valueOf(ids).split(",")) {
                if (!id.trim().isEmpty()) {
                    out.add(id.trim());
                }
            }
        }
        return out;
    }

    private void removeIds(String key, Object ids) {
        ArrayList<String> stored = getList(key, STRINGS);
        // removeAll drops every occurrence of each given id, and ids not stored are ignored;
        // matching is by text, so 7 removes "7" but not "07".
        stored.removeAll(idsOf(ids));
        putList(key, stored);
    }

    public void removeDesigns(Object designIds) {
        // Removes from the list that addDeletedDesignId fills.
        removeIds("cs_deleted_design_ids", designIds);
    }

    public void removeDesignIds(Object designIds) {
        removeDesigns(designIds);
    }

    public ArrayList<String> getFolderIds() {
        return getList("cs_folder_ids", STRINGS);
    }

    public void setFolderIds(List<String> folderIds) {
        putList("cs_folder_ids", folderIds);
    }

    public void removeFolderIds(Object folderIds) {
        removeIds("cs_folder_ids", folderIds);
    }

    public void removeFolders(Object folderIds) {
        removeFolderIds(folderIds);
    }

    public void clearFolderIds(Object folderIds) {
        removeFolderIds(folderIds);
    }

    public void removeUploadIds(Object uploadIds) {
        removeIds("cs_deleted_upload_ids", uploadIds);
    }

    public void clearUploadIds(Object uploadIds) {
        removeUploadIds(uploadIds);
    }

    public ArrayList getUploadedResources() {
        // Returns the static list itself, so changes the caller makes are seen by every instance
        // until the process ends.
        return uploadedResources;
    }

    public ArrayList getUploadedFontResources() {
        return uploadedFontResources;
    }

    public void setUploadedFontResources(ArrayList resources) {
        // A null argument resets the list to a new empty one, so the getter never returns null.
        uploadedFontResources = resources != null ? resources : new ArrayList();
    }

    public ArrayList getResourceList() {
        return resourceList;
    }

    public void setResourceList(ArrayList resources) {
        resourceList = resources != null ? resources : new ArrayList();
    }

    public void setRunningDesignId(int reEditId) {
        // Held only in memory; after a restart getAutoSaveReEditId returns -1 again.
        runningDesignId = reEditId;
    }

    public int getAutoSaveReEditId() {
        return runningDesignId;
    }
}
