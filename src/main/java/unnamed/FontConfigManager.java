/*
 * Keeps one shared font configuration per process. It holds the app context, lazily built helpers
 * (Gson, file storage, asset manager, repository) and the font cache paths. initFontConfigManager
 * must run first, because downloads, sync and catalog merging read the appContext and paths it
 * sets. downloadJsonFont either counts each font as already cached or starts a download job for
 * it. updateDownloadCounter tallies the outcomes and merges the batch into the session's cached
 * catalog JSON through mergeDownloadedFonts before it notifies the listener. syncDeletedFonts asks
 * the server which fonts were deleted and hands them to deleteFont, which removes their files and
 * prunes them from that same stored catalog JSON.
 */
package unnamed;

import com.bg.brochuremaker.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import com.optimumbrew.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class FontConfigManager
{
    /**
     * Created on the first getInstance call. The field is public, so other code can also read or
     * replace it directly.
     */
    public static FontConfigManager instance;
    /**
     * Empty until initFontConfigManager sets it to the fonts folder under the storage cache path.
     */
    public static String fontCachePath = "";
    /**
     * The folder that downloadJsonFont writes into and that mergeDownloadedFonts uses to build
     * local file URLs. It is a numbered subfolder of fontCachePath, named after the catalog id
     * that deleteFont treats as the misc catalog.
     */
    public static String fontMiscCachePath = "";
    /**
     * A numbered subfolder of fontCachePath, whose number is one of the ids isSpecialCatalog
     * checks for.
     */
    public static String fontCloudSyncPath = "";
    public boolean MigrationDone;
    public Context appContext;
    public AssetManager assetManager;
    public String baseFontName = "";
    public FontActionCallback callback;
    public FontRepository fontRepository;
    public String lastError = "";
    public String languageCode = "";
    public String packageName = "";
    public String retryUrl = "";
    public int retryCount;
    public boolean isEnabled;
    public boolean isDownloading;
    /**
     * Successes in the current batch. It is compared with totalDownloadCount to detect completion.
     */
    public int downloadedCount;
    /**
     * Set to the batch size when downloadJsonFont starts a non-empty batch. For example, three
     * fonts give 3.
     */
    public int totalDownloadCount;
    /**
     * Used with totalDownloadCount to decide when the error path of updateDownloadCounter fires.
     */
    public int failedCount;
    public Boolean isCacheEnabled;
    public Boolean isSignedIn;
    /**
     * Name given to the misc family when mergeDownloadedFonts has to create it.
     */
    public String defaultFamilyName = "Text";
    public ArrayList<String> pendingNames = new ArrayList<>();
    public ArrayList<AdItem> advertisements = new ArrayList<>();
    /**
     * Holds the batch that downloadJsonFont is working on. It is refilled on each call and cleared
     * by reset.
     */
    public ArrayList<FontItem2> fontsToDownload = new ArrayList<>();
    /**
     * Receives onDownloadComplete or onError for the current batch. reset sets it back to null.
     */
    public FontLibraryDownloadListener downloadListener;
    /**
     * Bearer token sent by syncDeletedFonts, which does nothing while the token is empty. A 401
     * error that carries a token replaces it.
     */
    public String authToken = "";
    public String cacheKey = "";
    public int version;
    public int sortOrder;
    public int state;
    public int loadCount;
    /**
     * Fonts that downloadJsonFont found already on disk are appended here. mergeDownloadedFonts
     * turns this list into misc catalog entries.
     */
    public ArrayList<FontItem2> downloadedFonts = new ArrayList<>();
    public Gson gson;
    /**
     * Endpoint that syncDeletedFonts posts its sync request to.
     */
    public String apiUrl = "";
    /**
     * Cleared at the start of each batch. It is passed to onError(String) only when it is
     * non-empty once the error path fires.
     */
    public String errorMessage = "";
    public Boolean isOfflineMode;
    public Boolean isPro;
    public AppFileManager fileStorage;
    public AuthListener fontPickerListener;
    public ArrayList<FontFamily> fontFamilies = new ArrayList<>();
    public String catalogUrl = "";
    public String fontsUrl = "";
    public String hideFontsUrl = "";
    public String sessionId = "";
    public String locale = "";
    /**
     * JSON for a single AdItem, parsed by getAdvertise.
     */
    public String advertiseJson = "";
    public boolean isSyncPending;
    public int pendingIndex = -1;
    public boolean isSyncing;
    public String lastFontName = "";
    public boolean isCancelled;
    public boolean hasPurchased;
    public Boolean showInterstitial = false;
    // -1 until the server's premium check has answered (1 premium, 0 not).
    public int purchaseState = -1;
    public String uploadFontUrl = "";
    public String apiName = "";
    public String deleteUploadedFontsUrl = "";
    public String fontJson = "";
    public String sessionJson = "";
    public String clickFrom = "";
    public boolean useRoundedProgressDialog;
    /**
     * Sets defaults: version 1, enabled, not signed in, online, cache on and not pro. All other
     * flags and counters keep their field initial values.
     */
    public FontConfigManager()
    {
        version = 1;
        isEnabled = true;
        isSignedIn = false;
        isOfflineMode = false;
        isCacheEnabled = true;
        isPro = false;
    }
    /**
     * Returns true only for a non-null family whose catalog id equals one of the two listed ids. A
     * null family gives false.
     */
    public static boolean isSpecialCatalog(FontFamily fontFamily) {
        if (fontFamily != null) {
            if (fontFamily.getCatalogId() == 11022019) {
                return true;
            }
            if (fontFamily.getCatalogId() == 22071995) {
                return true;
            }
        }
        return false;
    }
    /**
     * Prefers the activity over the fragment. Whichever one starts the picker gets the result back
     * through its own onActivityResult with request code 1712. With neither usable, it only logs.
     * Any Throwable, including a missing activity declaration, is printed and swallowed.
     */
    public static void openFontPicker(Activity activity, Fragment fragment) {
        try {
            Intent intent = new Intent();
            if (activity != null) {
                intent.setClass(activity, ObFontMainActivity.class);
                activity.startActivityForResult(intent, 1712);
            }
            else if (fragment != null && fragment.getActivity() != null) {
                intent.setClass(fragment.getActivity(), ObFontMainActivity.class);
                fragment.startActivityForResult(intent, 1712);
            }
            else {
                Logger.logError("kv1", " >>> FAILED TO OPEN <<< ");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the base fragment activity with EXTRA_FRAGMENT_SIGNUP set to 2. Nothing happens when
     * the activity is not a valid context.
     */
    public static void openSignUpScreen(BaseActivity activity) {
        if (ActivityUtils.isContextValid(activity)) {
            Intent intent = new Intent(activity, ObFontBaseFragmentActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 2);
            activity.startActivity(intent);
        }
    }

    /**
     * There is no locking, so the single-instance rule holds only when calls come from one thread.
     */
    public static FontConfigManager getInstance() {
        if (instance == null) {
            instance = new FontConfigManager();
        }
        return instance;
    }
    /**
     * Replaces the current batch with the given list and sets the listener that will hear its
     * outcome. Each font is then either counted at once, when its file already sits in
     * fontMiscCachePath, or handed to a download job. Every font ends up reported through
     * updateDownloadCounter by this method or by its callback.
     */
    public final void downloadJsonFont(final ArrayList<FontItem2> list, final FontLibraryDownloadListener designListListener) {
        // Fonts found by an earlier batch are dropped only when fontFamilies has entries.
        // Otherwise downloadedFonts keeps growing across calls.
        if(this.fontFamilies != null && fontFamilies.size() > 0) {
            this.downloadedFonts.clear();
        }

        // The list's contents are copied in, so later changes to the caller's list do not affect
        // this batch. A null list throws NullPointerException at either branch.
        if(this.fontsToDownload != null) {
            if(fontsToDownload.size() > 0) {
                this.fontsToDownload.clear();
            }

            this.fontsToDownload.addAll(list);
        }
        else {
            this.fontsToDownload = new ArrayList<>(list);
        }

        downloadListener = designListListener;

        // The target folder must exist before any job starts writing into it.
        if (!getFileStorage().directoryExists(fontMiscCachePath)) {
            Logger.logError("kv1", " >>> downloadJsonFont : CREATING DIRECTORY FOR PATH <<< " + fontMiscCachePath);
            getFileStorage().createDirectory(fontMiscCachePath);
        }

        // An empty batch leaves the counters untouched and reports onError("") and then onError()
        // to the listener, if one is set.
        if (fontsToDownload != null && fontsToDownload.size() > 0) {

            // Counters restart here so that updateDownloadCounter compares against this batch's
            // size alone.
            downloadedCount = 0;
            failedCount = 0;

            totalDownloadCount = fontsToDownload.size();

            errorMessage = "";
            for (FontItem2 f : fontsToDownload) {

                String imgUrl = f.getFontUrl();

                // Only spaces are escaped. For example, "My Font.ttf" in a URL becomes
                // "My%20Font.ttf".
                imgUrl = imgUrl.replace(" ", "%20");

                String fileName = f.getFontFile();

                // A name that would resolve outside the folder is counted as a failure, so the
                // batch can still finish.
                if (!isInsideFolder(fontMiscCachePath, fileName)) {
                    Logger.logError("kv1", " >>> startDownload : INVALID FILE NAME <<< " + fileName);
                    updateDownloadCounter(false);
                    continue;
                }

                String filePathToCheck = fontMiscCachePath + File.separator + fileName;

                boolean fileAlreadyExist = getFileStorage().fileExists(filePathToCheck);

                Logger.logError("kv1", " >>> startDownload : FONT_URL <<< " + imgUrl);
                Logger.logError("kv1", " >>> startDownload : fileName <<< " + fileName);
                Logger.logError("kv1", " >>> startDownload : fileAlreadyExist <<< " + fileAlreadyExist);

                // A missing file gets its own download job. ConfigFontDownloadCallback receives
                // this manager together with the font, its file name and the escaped URL.
                if (!fileAlreadyExist) {
                    String folderPath = fontMiscCachePath;

                    DownloadRequest request = new DownloadRequest(imgUrl, folderPath, fileName);

                    DownloadJob downloadJob = new DownloadJob(request);

                    downloadJob.client = new ApiClient();

                    DownloadCallback downloadCallback = new ConfigFontDownloadCallback(this, fileName, f, imgUrl);
                    downloadJob.start(downloadCallback);
                }
                else {
                    String existingFontURL = fontMiscCachePath + File.separator + fileName;

                    ListUtils.logMessage(" >>> startDownload : Font Already Exist <<< ", ActivityUtils.toFileUrl(existingFontURL), "kv1");

                    downloadedFonts.add(f);

                    updateDownloadCounter(true);
                }
            }
        }
        else {
            if (downloadListener != null) {
                Logger.logError("kv1", " >>> downloadJsonFont : Not Have any list of Font to Download <<< ");

                downloadListener.onError("");
                downloadListener.onError();
            }
        }
    }

    /**
     * Resolves both paths canonically, which removes ".." segments and symbolic links, then checks
     * the prefix. A trailing separator is added so that a folder "/c/fonts" does not accept
     * "/c/fonts2/a.ttf". For example, folder "/c/fonts/x" with name "../a.ttf" resolves to
     * "/c/fonts/a.ttf", which lacks the prefix "/c/fonts/x/", so the result is false. Any
     * IOException also gives false.
     */
    private static boolean isInsideFolder(String folder, String fileName) {
        try {
            String basePath = new File(folder + File.separator).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            String targetPath = new File(folder + File.separator + fileName).getCanonicalPath();
            return targetPath.startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * advertiseJson is parsed only while the list is empty, and into a single AdItem. Once
     * the list holds an item, later changes to advertiseJson are ignored. The live list is
     * returned, not a copy.
     */
    public final ArrayList<AdItem> getAdvertise() {
        if (advertisements == null || advertisements.size() <= 0) {

            if (advertiseJson != null && !advertiseJson.isEmpty()) {
                // Malformed JSON surfaces as Gson's JsonSyntaxException, which this method does
                // not catch.
                AdItem advertisement = getGson().fromJson(advertiseJson, AdItem.class);
                if (advertisement != null) {
                    Logger.logError("kv1", "getAdvertise: ads" + advertisement.toString());
                    if (advertisements == null) {
                        advertisements = new ArrayList<>();
                    }

                    advertisements.add(advertisement);

                }
            }
        }
        return advertisements;
    }

    /**
     * Parses the stored catalog JSON on every call and returns a fresh object. Changes to it
     * persist only once they are written back with setFontListJson, as deleteFont and
     * mergeDownloadedFonts do.
     */
    public final FontListResponse getCachedCatalog() {
        return parseCatalog(FontPickerSession.getInstance().getFontListJson());
    }

    /**
     * Cached from the first context passed in. Contexts passed in later calls are ignored.
     */
    public final AssetManager getAssetManager(Context context)
    {
        if (assetManager == null)
        {
            assetManager = context.getAssets();
        }
        return assetManager;
    }

    /**
     * Built from appContext, so it gets a null context if it is first called before
     * initFontConfigManager.
     */
    public final FontRepository getFontRepository()
    {
        if (fontRepository == null)
        {
            fontRepository = new FontRepository(appContext);
        }
        return fontRepository;
    }

    public final Gson getGson()
    {
        if (gson == null)
        {
            gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .serializeSpecialFloatingPointValues()
                .create();
        }
        return gson;
    }

    public final FontListResponse parseCatalog(String json) {
        return getGson().fromJson(json, FontListResponse.class);
    }

    /**
     * Like getFontRepository, it takes appContext as it stands on its first call.
     */
    public final AppFileManager getFileStorage() {
        if (fileStorage == null) {
            fileStorage = new AppFileManager(appContext);
        }
        return fileStorage;
    }

    /**
     * Must run before any other instance method that touches the session, storage or cache paths.
     * It also wires process-wide helpers and may seed the stored catalog from bundled assets.
     */
    public final void initFontConfigManager(Context context) {

        this.appContext = context;

        FontPickerSession session = FontPickerSession.getInstance();
        // The session's preferences and editor are set up first, because every later
        // FontPickerSession read or write here goes through them. Mode 0 is private mode.
        session.editor = (session.preferences = context.getSharedPreferences(context.getString(R.string.ob_font_content_provider), 0)).edit();

        // Builds the shared helpers now so that later calls reuse the same objects.
        getAssetManager(context);
        getGson();
        getFileStorage();
        getFontRepository();

        VolleyQueue.getInstance(context);

        Logger.context = context;

        // Creates the shared ContextHolder if needed and points it at this context.
        ContextHolder holder = ContextHolder.instance;
        if (holder == null) {
            holder = new ContextHolder();
            ContextHolder.instance = holder;
        }
        holder.context = context;

        DownloadQueue.start();

        // With a cache path "/x", the three paths become "/x/fonts", "/x/fonts/17122018" and
        // "/x/fonts/11022019".
        fontCachePath = getFileStorage().getCachePath() + File.separator + "fonts";

        Logger.logError("kv1", " >>> initFontConfigManager : FONT_CACHE_PATH <<< " + fontCachePath);

        fontMiscCachePath = fontCachePath + File.separator + String.valueOf(17122018);

        Logger.logError("kv1", " >>> initFontConfigManager : FONT_MISC_CACHE_PATH <<< " + fontMiscCachePath);

        fontCloudSyncPath = fontCachePath + File.separator + String.valueOf(11022019);

        Logger.logError("kv1", " >>> initFontConfigManager : FONT_CLOUD_SYNC_PATH <<< " + fontCloudSyncPath);

        String catalog = FontPickerSession.getInstance().getFontListJson();

        // The bundled catalog is loaded only when the stored catalog is an empty string, not when
        // it is null.
        if (ActivityUtils.isContextValid(appContext) && catalog != null && catalog.isEmpty()) {
            Logger.logError("kv1", "manageOfflineJson: Add Offline json in session.");
            JsonLoader.loadAsset(appContext, "ob_font_json.json", new FontSessionListener());
        }

        Logger.logError("kv1", "loadHideFontsJson: Add hide font json in session.");
        // The hidden-fonts asset is reloaded on every init while the context is valid.
        if (ActivityUtils.isContextValid(appContext)) {
            JsonLoader.loadAsset(appContext, "ob_font_hide_json.json", new HideFontsListener());
        }
    }
    /**
     * Sends a user action to the registered callback. The callback must be a MyFontsFragment, or
     * the cast throws ClassCastException. ADDING_MY_FONTS, DELETING_MY_FONTS and DOWNLOADING_FONTS
     * do nothing here.
     */
    public final void onUserAction(FontAction action) {
        if (this.callback != null) {

            MyFontsFragment MY_FONT_FragmentObj = (MyFontsFragment) this.callback;
            Logger.logVerbose(MyFontsFragment.TAG, " >>> onUserSignInAPI <<< ");

            switch (action) {
                case USER_SIGN_IN:

                    MY_FONT_FragmentObj.updateRefreshView();
                    MY_FONT_FragmentObj.refreshMyFonts();

                    break;

                case REFRESHING_MY_FONTS:

                    MY_FONT_FragmentObj.updateRefreshView();

                    break;

                case UPLOADING_FONTS: {

                    MY_FONT_FragmentObj.updateRefreshView();

                    // The fragment is registered as the upload listener before any upload starts,
                    // so it receives the upload's events.
                    FontUploadSync.getInstance().listener = MY_FONT_FragmentObj;
                    FontUploadSync uploadSync = FontUploadSync.getInstance();
                    Logger.logError("my1", " >>> uploadFontOnServer <<< :  -> ");
                    ArrayList<FontItem2> fontFilesList = uploadSync.fontFiles;
                    // The next upload starts only when files are queued, no upload is running and
                    // no request is pending. In every other case it only logs.
                    if (fontFilesList != null && fontFilesList.size() > 0) {
                        Logger.logError("my1", "uploadFontOnServer: imageFilesList size : " + uploadSync.fontFiles.size());
                        if (!uploadSync.isUploading) {
                            Logger.logError("my1", "isAnyRequestInQueue :  -> ");
                            // No pending request means nothing is queued yet
                            if (uploadSync.currentRequest == null) {
                                Logger.logError("my1", "uploadFontOnServer: !isUploadingRunning && !isAnyRequestInQueue() - > ");
                                uploadSync.uploadNextFont();
                                break;
                            }
                        }
                        Logger.logError("my1", " >>> uploadFontOnServer <<< : isUploadingRunning true -> ");
                    }
                    break;
                }

                default:

                    break;
            }
        }
    }

    public final void reset() {
        if (downloadListener != null) {
            downloadListener = null;
        }

        if (fontsToDownload != null) {
            fontsToDownload.clear();
        }

        if (downloadedFonts != null) {
            downloadedFonts.clear();
        }
    }

    /**
     * A marker interface with no methods. onUserAction treats any callback as a MyFontsFragment.
     */
    public interface FontActionCallback {
    }

    public enum FontAction {
        USER_SIGN_IN, REFRESHING_MY_FONTS, ADDING_MY_FONTS, UPLOADING_FONTS, DELETING_FONTS, DOWNLOADING_FONTS
    }

    /**
     * Posts the last deleted-font sync time to apiUrl with a Bearer header. The success listener
     * stores the returned sync time and passes any deleted fonts to deleteFont. The error listener
     * retries with a new token after a 401 or requests a session token after a 400.
     */
    public final void syncDeletedFonts() {
        String deletedFontJsonApi =getInstance().apiUrl;
        String authToken = getInstance().authToken;

        // Without a token, no request is made and nothing changes.
        if (authToken == null || authToken.length() == 0) {
            return;
        }

        PageRequest deletedFontRequest = new PageRequest();

        // On the first sync the stored time defaults to "0".
        String ob_font_deleted_font_sync_time = FontPickerSession.getInstance().preferences.getString("ob_deleted_font_sync_time", "0");

        deletedFontRequest.setLastSyncTime(ob_font_deleted_font_sync_time);
        String reqStr = getGson().toJson(deletedFontRequest, PageRequest.class);
        Logger.logError("kv1", "API_TO_CALL: " + deletedFontJsonApi + "\tRequest: \n" + reqStr);
        Logger.logError("kv1", "TOKEN: <hidden>");

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authToken);

        Response.Listener<SyncResponse> sessionTokenSuccessListener = 
        new Response.Listener() {
            @Override
            public final void onResponse(Object res) {
                SyncResponse response = (SyncResponse) res;

                // The sync time is saved, and deletions are processed, only when the response
                // carries a non-empty sync time.
                if (ActivityUtils.isContextValid(appContext) && response != null) {
                    if (response.getData() != null && response.getData().getLastSyncTime() != null && !response.getData().getLastSyncTime().isEmpty()) {
                        FontPickerSession session = FontPickerSession.getInstance();
                        String syncTime = response.getData().getLastSyncTime();
                        ListUtils.logMessage("FontListJson changed to: ", syncTime, "ObFontSessionManager");
                        // apply writes the value to disk asynchronously.
                        session.editor.putString("ob_deleted_font_sync_time", syncTime);
                        session.editor.apply();

                        if (response.getData() != null && response.getData().getDeletedFonts() != null && response.getData().getDeletedFonts().size() > 0) {
                            deleteFont(response.getData().getDeletedFonts());
                        }
                    }
                }
            }
        };

        Response.ErrorListener sessionTokenErrorListener = 
        new Response.ErrorListener() {

            @Override
            public final void onErrorResponse(VolleyError error) {
                if (!ActivityUtils.isContextValid(appContext)) {
                    return;
                }
                // Errors of any other type are ignored.
                if (error instanceof ApiError) {
                    ApiError apiError = (ApiError) error;
                    switch (apiError.getCode()) {
                        // The error cause is taken as a new token, and the whole sync runs again.
                        // Each further 401 that carries a token repeats this.
                        case 401:
                            String token = apiError.getErrCause();
                            if (token == null || token.isEmpty()) {
                                return;
                            }
                            getInstance().authToken = token;
                            syncDeletedFonts();
                            return;
                        case 400: {
                            Logger.logError("kv1", "API_TO_CALL: " + getInstance().retryUrl + "\nRequest:{}");
                            // Posts an empty JSON body to retryUrl. Its success and failure
                            // handling belong to SessionTokenListener and SessionErrorListener.
                            Request request = new ApiRequest(getInstance().retryUrl, "{}", SessionTokenResponse.class, null, new SessionTokenListener(FontConfigManager.this), new SessionErrorListener(FontConfigManager.this));
                            if (ActivityUtils.isContextValid(appContext)) {
                                request.setShouldCache(false);
                                // 60-second timeout, one retry, backoff multiplier 1.0.
                                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                                VolleyQueue.getInstance(appContext).add(request);
                            }
                            return;
                        }
                        default:
                            return;
                    }
                }
            }
        };

        Response.Listener sessionTokenSuccessListener2 = sessionTokenSuccessListener;
        ApiRequest<SyncResponse> apiRequest = new ApiRequest(deletedFontJsonApi, reqStr, SyncResponse.class, headers, sessionTokenSuccessListener2, sessionTokenErrorListener);
        if (ActivityUtils.isContextValid(appContext)) {
            apiRequest.setShouldCache(false);
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            VolleyQueue.getInstance(appContext.getApplicationContext()).add(apiRequest);
        }
    }

    /**
     * Works in two passes over the cached catalog. The first pass deletes the files of the listed
     * fonts, matching them by id within their own catalog, or by file name in the misc catalog
     * when that catalog is not stored. The second pass removes the fonts whose files were deleted
     * from every family and saves the catalog once.
     */
    void deleteFont(ArrayList<FontFamily> deletedFonts) {
        Logger.logError("kv1", "deleteFont: CALLED");

        ArrayList<FontItem2> deleteFontList = new ArrayList<>();

        FontListResponse obFontCategoryResponse = getCachedCatalog();
        // Returns without touching anything when there is nothing to delete or no stored catalog
        // with at least one family.
        if (deletedFonts == null || deletedFonts.size() <= 0 || obFontCategoryResponse == null || obFontCategoryResponse.getData() == null || obFontCategoryResponse.getData().getFontFamily() == null || ListUtils.fontFamilyCount(obFontCategoryResponse) <= 0) {
            Logger.logError("kv1", " obFontCategoryResponse OR obFontFamilies may be null or empty.");
            return;
        }
        Logger.logError("kv1", "deleteFont: total deleted Font : " + deletedFonts.size());
        for (int j = 0; j < deletedFonts.size(); j++) {
            int deleteCatalogId = deletedFonts.get(j).getCatalogId();
            if (deletedFonts.get(j).getFontList() == null || deletedFonts.get(j).getFontList().size() <= 0) {
                Logger.logError("kv1", "deleteFont: DELETED CATALOG IS EMPTY OR NULL");
            } else {
                boolean matchedCatalog = false;
                // Set while the whole stored catalog is scanned, so the fallback below can use it
                // once the scan has finished.
                int miscCatalogIndex = -1;
                for (int i = 0; i < ListUtils.fontFamilyCount(obFontCategoryResponse); i++) {
                    int storeCatalogId = ListUtils.getFontFamilyItem(obFontCategoryResponse, i).getCatalogId();
                    if (storeCatalogId == 17122018) {
                        miscCatalogIndex = i;
                    }
                    // Within the matching catalog, each deleted font id is looked up. The file is
                    // deleted only if it exists, and a font is queued for removal from the JSON
                    // only after its file was deleted. The search stops at the first id match.
                    if (deleteCatalogId == storeCatalogId) {
                        for (int k = 0; k < deletedFonts.get(j).getFontList().size(); k++) {
                            if (deletedFonts.get(j).getFontList().get(k) == null || deletedFonts.get(j).getFontList().get(k).getFontId() == null) {
                                Logger.logError("kv1", "deleteFont: SKIP FONT BECAUSE FONT OR ID IS EMPTY OR NULL");
                            } else {
                                int deleteFontId = deletedFonts.get(j).getFontList().get(k).getFontId();
                                for (int l = 0; l < ListUtils.getFontFamilyItem(obFontCategoryResponse, i).getFontList().size(); l++) {
                                    if (ListUtils.getFontFamilyItem(obFontCategoryResponse, i).getFontList().get(l) != null && ListUtils.getFontFamilyItem(obFontCategoryResponse, i).getFontList().get(l).getFontId() != null && ListUtils.getFontFamilyItem(obFontCategoryResponse, i).getFontList().get(l).getFontUrl() != null && !ListUtils.getFontFamilyItem(obFontCategoryResponse, i).getFontList().get(l).getFontUrl().isEmpty()) {
                                        int storeFontId = ListUtils.getFontFamilyItem(obFontCategoryResponse, i).getFontList().get(l).getFontId();
                                        String storedFontUrl = ListUtils.getFontFamilyItem(obFontCategoryResponse, i).getFontList().get(l).getFontUrl();
                                        if (deleteFontId == storeFontId) {
                                            if (getFileStorage() != null && getFileStorage().fileExists(storedFontUrl.replace("file://", ""))) {
                                                getFileStorage().deleteFile(storedFontUrl.replace("file://", ""));
                                                deleteFontList.add(deletedFonts.get(j).getFontList().get(k));
                                            } else {
                                                ListUtils.logMessage("deleteFont: FONT NOT EXIST URL : ", storedFontUrl, "kv1");
                                            }
                                            break;
                                        }
                                    } else {
                                        ListUtils.logMessage("deleteFont: WE FOND SOME FONT WITHOUT ID OR NULL IN STORED CATALOG FONTS WHILE CHECK DELETED FONT ID : ", String.valueOf(deleteFontId), "kv1");
                                    }
                                }
                            }
                        }
                        // Set even when none of its fonts matched, so the misc fallback is skipped
                        // for this catalog.
                        matchedCatalog = true;
                    }
                }
                if (!matchedCatalog) {
                    // Fonts of a catalog missing from the stored JSON are searched by file name in the misc catalog
                    Logger.logError("kv1", "deleteFont: DELETED CATALOG ID IS NOT EXIST IN STORE JSON");
                    Logger.logError("kv1", "deleteFont: START FINDING FONTS IN TEMP FOLDER");
                    for (int l2 = 0; l2 < deletedFonts.get(j).getFontList().size(); l2++) {
                        if (deletedFonts.get(j).getFontList().get(l2) == null || deletedFonts.get(j).getFontList().get(l2).getFontId() == null) {
                            Logger.logError("kv1", "deleteFont: SKIP FONT BECAUSE FONT OR ID IS EMPTY OR NULL");
                        } else {
                            String deleteFontFileName = deletedFonts.get(j).getFontList().get(l2).getFontFile();
                            // The fallback works only when the stored catalog has a misc family.
                            // Fonts are matched by file name, and the search stops at the first
                            // match.
                            if (miscCatalogIndex != -1) {
                                for (int i2 = 0; i2 < ListUtils.getFontFamilyItem(obFontCategoryResponse, miscCatalogIndex).getFontList().size(); i2++) {
                                    if (ListUtils.getFontFamilyItem(obFontCategoryResponse, miscCatalogIndex).getFontList().get(i2) != null && ListUtils.getFontFamilyItem(obFontCategoryResponse, miscCatalogIndex).getFontList().get(i2).getFontFile() != null && !ListUtils.getFontFamilyItem(obFontCategoryResponse, miscCatalogIndex).getFontList().get(i2).getFontFile().isEmpty() && ListUtils.getFontFamilyItem(obFontCategoryResponse, miscCatalogIndex).getFontList().get(i2).getFontUrl() != null && !ListUtils.getFontFamilyItem(obFontCategoryResponse, miscCatalogIndex).getFontList().get(i2).getFontUrl().isEmpty()) {
                                        String storedFontFileName = ListUtils.getFontFamilyItem(obFontCategoryResponse, miscCatalogIndex).getFontList().get(i2).getFontFile();
                                        String storedFontUrl2 = ListUtils.getFontFamilyItem(obFontCategoryResponse, miscCatalogIndex).getFontList().get(i2).getFontUrl();
                                        if (deleteFontFileName.equals(storedFontFileName)) {
                                            Logger.logError("kv1", "deleteFontFileName & storedFontFileName is MATCH ! ");
                                            if (getFileStorage() == null || !getFileStorage().fileExists(storedFontUrl2.replace("file://", ""))) {
                                                ListUtils.logMessage("deleteFont: FONT NOT EXIST URL : ", storedFontUrl2, "kv1");
                                            } else {
                                                boolean remove2 = getFileStorage().deleteFile(storedFontUrl2.replace("file://", ""));
                                                Logger.logError("kv1", "deleteFont: FONT DELETED SUCCESSFULLY : " + remove2);
                                                deleteFontList.add(deletedFonts.get(j).getFontList().get(l2));
                                            }
                                            break;
                                        }
                                    } else {
                                        ListUtils.logMessage("deleteFont: WE FOUND SOME FONT WITHOUT ID OR NULL IN STORED MISC CATALOG FONTS WHILE CHECK DELETED FONT ID : ", deleteFontFileName, "kv1");
                                    }
                                }
                            } else {
                                Logger.logError("kv1", "deleteFont: MISC FONT NOT EXIST IN STORED JSON");
                            }
                        }
                    }
                }
            }
        }
        // For each deleted font, any stored entry with the same id, or with a different id but the
        // same file name, is removed from every family, and that family is marked corrupted. For
        // example, a deleted item with id 5 and file a.ttf removes id 5 and every a.ttf entry.
        if (deleteFontList.size() > 0) {
            for (FontItem2 item : deleteFontList) {
                if (item != null) {
                    Iterator<FontFamily> storeFontFamiliesList = obFontCategoryResponse.getData().getFontFamily().iterator();
                    while (storeFontFamiliesList.hasNext()) {
                        FontFamily family = storeFontFamiliesList.next();
                        Iterator<FontItem2> storeFontList = family.getFontList().iterator();
                        while (true) {
                            if (storeFontList.hasNext()) {
                                FontItem2 font = storeFontList.next();
                                if (font == null || font.getFontId() == null || item.getFontId() == null || !item.getFontId().equals(font.getFontId())) {
                                    if (font != null && font.getFontFile() != null && item.getFontFile() != null && item.getFontFile().equals(font.getFontFile())) {
                                        Logger.logError("kv1", "deleteFont: FONT REMOVE FROM JSON " + item.toString());
                                        storeFontList.remove();
                                        family.setCorruptedCatalog(true);
                                    }
                                } else {
                                    Logger.logError("kv1", "deleteFont: FONT REMOVE FROM JSON " + item.toString());
                                    storeFontList.remove();
                                    family.setCorruptedCatalog(true);
                                }
                            } else {
                                break;
                            }
                        }
                        // A family left without fonts is dropped from the catalog.
                        if (family.getFontList().size() == 0) {
                            Logger.logError("kv1", "deleteFont: FONT FAMILY REMOVE FROM JSON " + family.toString());
                            storeFontFamiliesList.remove();
                        }
                    }
                }
            }
            // The catalog is written back only when at least one font was deleted.
            FontPickerSession.getInstance().setFontListJson(getGson().toJson(obFontCategoryResponse));
        }
    }

    /**
     * Called once per font with its outcome. When successes reach totalDownloadCount, the catalog
     * merge runs on a background loader and onDownloadComplete follows. The error path fires when
     * failedCount equals totalDownloadCount but downloadedCount does not, and only while a
     * listener is set.
     */
    public final void updateDownloadCounter(boolean success) {
        if (success) {
            downloadedCount++;
            if (totalDownloadCount == downloadedCount) {
                Logger.logError("kv1", " >>> updateDownloadCounter : FontFamily Downloading Completed <<< ");

                // The merge reads and writes the session JSON on a background thread. The listener
                // hears of completion only after the merge is done.
                AsyncLoader.LoaderBuilder<Boolean> task = new AsyncLoader.LoaderBuilder<>();
                task.task = new AsyncLoader.LoadTask<Boolean>() {
                    @Override
                    public Boolean load() {
                        mergeDownloadedFonts();
                        return true;
                    }
                };
                task.callback = result -> {
                    if (downloadListener != null) {
                        downloadListener.onDownloadComplete();
                    }
                };
                task.build().execute();
            }
        }
        failedCount++;
        if (failedCount == totalDownloadCount && totalDownloadCount != downloadedCount && downloadListener != null) {
            Logger.logError("kv1", " >>> updateDownloadCounter : onError <<< ");

            // The merge also runs on the error path, on the caller's thread, so fonts that did
            // download still reach the catalog.
            mergeDownloadedFonts();

            if (errorMessage != null && !errorMessage.isEmpty()) {
                downloadListener.onError(errorMessage);
            }
            downloadListener.onError();
        }
    }

    /**
     * Adds the downloaded fonts to the misc family of the stored catalog and creates that family
     * if it is absent. The result is saved back to the session.
     */
    public final void mergeDownloadedFonts() {
        FontListResponse cachedCatalog = parseCatalog(FontPickerSession.getInstance().getFontListJson());

        // Nothing happens unless a stored catalog with at least one family exists.
        if (cachedCatalog != null && cachedCatalog.getData() != null && cachedCatalog.getData().getFontFamily() != null && ListUtils.fontFamilyCount(cachedCatalog) > 0) {

            boolean found = false;

            ArrayList<FontItem2> misList = new ArrayList<>();

            // Only fonts with a non-empty URL are kept. Their URL is replaced, on the shared
            // objects themselves, with a local file URL under fontMiscCachePath.
            if (downloadedFonts != null && downloadedFonts.size() > 0) {
                for (FontItem2 font : downloadedFonts) {
                    if (font.getFontUrl() != null && !font.getFontUrl().equals("")) {
                        String fileName = font.getFontFile();
                        String existingFontURL = fontMiscCachePath + File.separator + fileName;
                        font.setFontUrl(ActivityUtils.toFileUrl(existingFontURL));

                        misList.add(font);
                    }
                }
            }

            for (FontFamily p : cachedCatalog.getData().getFontFamily()) {

                // Each new font is inserted at the front unless an entry with the same file name
                // exists. Because this follows misList order, a misList of [a, b] with both new
                // leaves the family starting b, a.
                if (p.getCatalogId() == 17122018) {
                    found = true;

                    for (FontItem2 item : misList) {
                        boolean contain = false;

                        for (FontItem2 fontItems : p.getFontList()) {
                            if (item.getFontFile().equals(fontItems.getFontFile())) {
                                contain = true;
                                break;
                            }
                        }

                        if (!contain) {
                            p.getFontList().add(0, item);
                        }
                    }

                    break;
                }
            }

            // Without a misc family, a new free, non-offline one holding misList is appended, even
            // when misList is empty.
            if (!found) {
                FontFamily misc = new FontFamily();
                misc.setCatalogId(17122018);
                misc.setName(getInstance().defaultFamilyName);
                misc.setIsFree(1);
                misc.setIsOffline(0);
                misc.setFontList(misList);

                cachedCatalog.getData().getFontFamily().add(misc);
            }

            FontPickerSession.getInstance().setFontListJson(getInstance().getGson().toJson(cachedCatalog));

        }
    }
}
