/*
 * Uploads queued fonts one at a time through Volley, keeping the queue in fontFiles and the font
 * being sent at currentIndex. queueUpload appends a font and starts uploadNextFont only when no
 * upload is running and no request is stored. uploadNextFont checks the current entry, then queues
 * a request carrying a bearer token and a clone of the font, with MultiCallback and TaggedCallback
 * handling the reply. When the path is missing or the file is absent, it marks every remaining
 * font with status 2 in the repository, reports them as failed, signals completion and resets. One
 * shared instance is handed out by getInstance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.core.constants.ApiConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FontUploadSync {

    // Status codes handed to the listener's myFontsResponseStatus (see StringHelpers.getErrorName).
    public static final int NO_INTERNET = 1;
    public static final int FAILED = 2;
    public static final int TOKEN_IN_VALID = 3;
    public static final int USER_NOT_FOUND = 4;
    public static final int CALL_USER_LOGIN_API = 6;

    /**
     * Shared instance, created on the first getInstance call and kept for later calls.
     */
    public static FontUploadSync instance = null;
    public Context context;
    public Activity activity;
    public FontRepository fontDatabase;
    public Gson gson;
    public AppFileManager fileHelper;

    public boolean isSyncing = false;

    /**
     * queueUpload starts a new upload only while this is null and isUploading is false.
     */
    public FileUploadRequest currentRequest = null;

    public ArrayList<FontItem2> fontFiles = new ArrayList<>();
    /**
     * Index into fontFiles of the font being uploaded; reset sets it back to 0.
     */
    public int currentIndex = 0;
    public boolean isUploading = false;
    /**
     * Every callback here casts this to MyFontsFragment, so any other implementation would throw
     * ClassCastException.
     */
    public FontUploadListener listener;

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static FontUploadSync getInstance() {
        if (instance == null) {
            Logger.E("my1", " getInstance : NEW_MyFontsAPI_Sync.class ");
            if (instance == null) {
                Logger.E("my1", " getInstance : Getting NULL create New");
                instance = new FontUploadSync();
            }
        }
        return instance;
    }

    public FontUploadSync() {
        Logger.E("my1", " >>> FeedbackSync <<< : Create New  -> ");
    }

    //Lazy initialize Database
    public FontRepository getFontDatabase() {
        if (fontDatabase == null) {
            // The repository is built from context, so context must be set before the first call.
            fontDatabase = new FontRepository(context);
        }
        return fontDatabase;
    }

    public Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Lets Gson write NaN and Infinity values instead of throwing when it serializes them.
            gsonBuilder.serializeSpecialFloatingPointValues();
            gson = gsonBuilder.create();
        }
        return gson;
    }

    public void reset() {
        if (fontFiles != null) {
            fontFiles.clear();
        }
        currentIndex = 0;
        isUploading = false;
    }

    public void uploadNextFont() {
        // Without a valid activity the call returns silently, with no failure reported and no
        // state changed.
        if (!(AppUtils.isValidContext(this.activity))) {
            return;
        }

        Logger.E("my1", " >>> startToUploadFont <<< : API_CALLING_COUNT -> " + currentIndex);
        // currentIndex must be below fontFiles.size(), or get throws. The entry there needs a
        // non-empty font URL to be uploaded.
        if (fontFiles != null && fontFiles.size() > 0 && fontFiles.get(currentIndex) != null
                && fontFiles.get(currentIndex).getFontUrl() != null && !fontFiles.get(currentIndex).getFontUrl().isEmpty()) {
            isUploading = true;
            Logger.E("my1", ">>> startToUploadFont : fontFilesList size <<< " + fontFiles.size());
            Logger.E("my1", ">>> startToUploadFont : FilePath <<< " + fontFiles.get(currentIndex).getFontUrl());
            File file = new File(AppUtils.getFilePath(fontFiles.get(currentIndex).getFontUrl()));

            Logger.E("my1", " >>> startToUploadFont <<< :  file -> " + file.getAbsolutePath());
            Logger.E("my1", " >>> startToUploadFont <<< :  file -> " + file.length());

            // The failure steps run in this order because retryRemainingFonts and subList both use
            // fontFiles and currentIndex, which reset then empties and zeroes.
            if (!file.exists()) {
                Logger.E("my1", " >>> startToUploadFont <<< : File not exists -> ");
                retryRemainingFonts();
                if (listener != null) {
                    if (fontFiles != null && fontFiles.size() > 0) {
                        int endIndex = fontFiles.size();
                        // Failed items run from currentIndex to the end: with 5 fonts and
                        // currentIndex 2, entries 2, 3 and 4 are reported.
                        List<FontItem2> list = fontFiles.subList(currentIndex, endIndex);
                        ((MyFontsFragment) listener).myFontsAllItemsFailed(list);
                    }
                }
                // 2 is the FAILED status code declared above.
                if (listener != null) {
                    ((MyFontsFragment) listener).myFontsResponseStatus(2);
                }
                if (listener != null) {
                    ((MyFontsFragment) listener).myFontsProcessCompleted();
                }
                reset();
                return;
            }

            // Only logged: with 5 fonts, currentIndex 4 gives true.
            boolean isLastImage = currentIndex + 1 == fontFiles.size();
            Logger.E("my1", ">>> startToUploadFont : isLastImage <<< " + (isLastImage ? 1 : 0));

            // The session token is sent as a Bearer Authorization header.
            String base64String = FontPickerSession.getInstance().getSessionToken();
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer " + base64String);
            FontConfigManager config = FontConfigManager.getInstance();
            String API_TO_CALL = config.uploadFontUrl;

            Logger.E("my1", ">>> startToUploadFont : API_TO_CALL <<< " + API_TO_CALL);

            FontItem2 currentFontItem = null;
            try {
                // A clone, not the queued entry, gets status 4 and is passed to the fragment and
                // both callbacks. If cloning fails the value stays null, the fragment update is
                // skipped and the request is still sent.
                currentFontItem = fontFiles.get(currentIndex).clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            if (listener != null && currentFontItem != null) {
                currentFontItem.setCurrentFontStatus(4);
                MyFontsFragment myFontsFragment = (MyFontsFragment) listener;
                Logger.v(MyFontsFragment.TAG, " >>> myFontsCurrentItem <<< ");
                myFontsFragment.myFontsCurrentItem(currentFontItem);
            }

            // Create a new request with TAG
            FileUploadRequest<UploadResponse> request = new FileUploadRequest<>(
                    API_TO_CALL,
                    file,
                    UploadResponse.class,
                    headers,
                    new MultiCallback(12, this, currentFontItem),
                    new TaggedCallback(this, 1, currentFontItem, API_TO_CALL)
            );
            // Assign a tag to the request
            request.setTag("my1");
            // Disable caching for this request
            request.setShouldCache(false);

            // Custom retry policy: one retry, backoff multiplier 1
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1f));
            // The request goes to the shared Volley queue for the activity. currentRequest is set
            // after it is queued, which keeps queueUpload from starting a second upload.
            VolleyQueue.getInstance(activity).addToRequestQueue(request);
            currentRequest = request;
        } else {
            // An empty list, a null entry or a missing URL takes the same failure path as a
            // missing file.
            Logger.E("my1", "input image path empty or null");
            retryRemainingFonts();
            if (listener != null) {
                if (fontFiles != null && fontFiles.size() > 0) {
                    int endIndex = fontFiles.size();
                    List<FontItem2> list = fontFiles.subList(currentIndex, endIndex);
                    ((MyFontsFragment) listener).myFontsAllItemsFailed(list);
                }
            }
            if (listener != null) {
                ((MyFontsFragment) listener).myFontsResponseStatus(2);
            }
            if (listener != null) {
                ((MyFontsFragment) listener).myFontsProcessCompleted();
            }
            reset();
        }
    }

    // Copies the uploaded font to the cloud sync folder under the server's file name and returns the new path, or ""
    public String resolveInternalFontName(UploadResponse response, FontItem2 currentFontItem) {
        // Any exception, including an IOException from isInsideFolder, ends in "" rather than
        // reaching the caller.
        try{
            if(response!=null && response.getData()!=null && response.getData().getFontFile()!=null
                    && response.getData().getFontFile().length()>0
            ){
                if (currentFontItem.getFontUrl() != null
                        && currentFontItem.getFontUrl().length() > 0) {

                    String serverFontFileName = response.getData().getFontFile();
                    Logger.E("my1", "updateInternalFontName: serverFontFileName  - > " + serverFontFileName);

                    String internalFontPath = currentFontItem.getFontUrl();
                    Logger.E("my1", "updateInternalFontName: internalFontPath - > " + internalFontPath);
                    if (serverFontFileName == null || serverFontFileName.length() <= 0
                            || internalFontPath == null || internalFontPath.length() <= 0) {
                        return "";
                    }
                    // The local copy must still exist; otherwise the result is "".
                    if(AppUtils.isFileExists(AppUtils.getFilePath(internalFontPath))){
                        Logger.E("my1", "updateInternalFontName: internalFontFileName - > " + AppUtils.getFileName(internalFontPath));

                        // For a server name "a.ttf" this builds fontCloudSyncPath + separator +
                        // "a.ttf".
                        String destPath = FontConfigManager.fontCloudSyncPath.concat(File.separator).concat(serverFontFileName);
                        // Rejects server names that resolve outside the sync folder, for example
                        // ones containing "..".
                        if (!isInsideFolder(FontConfigManager.fontCloudSyncPath.concat(File.separator), destPath)) {
                            return "";
                        }
                        Logger.v("my1", "updateInternalFontName: created destination path to copy font - > " + destPath);
                        if (fileHelper == null) {
                            fileHelper = new AppFileManager(activity);
                        }
                        // createDirectory runs inside the log argument, so the folder is created
                        // here; dropping this log line would also drop the directory creation.
                        Logger.E("my1", "updateInternalFontName: directory create or reuse - > " + AppFileManager.createDirectory(FontConfigManager.fontCloudSyncPath));
                        if (fileHelper == null) {
                            fileHelper = new AppFileManager(activity);

                        }
                        // copyFile likewise runs inside the log argument; only its logged result
                        // is used.
                        Logger.E("my1", "updateInternalFontName: isCopied- > " + AppFileManager.copyFile(AppUtils.getFilePath(internalFontPath), destPath));

                        // The new path is returned only if the copy actually exists; otherwise the
                        // method falls through to "".
                        if(AppUtils.isFileExists(destPath)){
                            return destPath;
                        }

                    }else{
                        return "";
                    }
                }
            }
            return "";
        }catch(Exception e){
            e.printStackTrace();
        }
        return  "";
    }

    /**
     * Canonical paths resolve ".." and symbolic links, so /sync/../x.ttf becomes /x.ttf and fails.
     * The trailing separator keeps a base of /sync from matching /sync2, and the length check
     * rejects the folder itself.
     */
    private static boolean isInsideFolder(String folder, String path) throws IOException {
        String base = new File(folder).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix) && target.length() > prefix.length();
    }

    /**
     * Marks every entry from currentIndex to the end with status 2 and saves each through the
     * repository. Null entries are skipped, and a currentIndex at or past the end changes nothing.
     */
    public void retryRemainingFonts() {
        // Mark the fonts not uploaded yet with status 2 and save them
        if (fontFiles != null && fontFiles.size() > 0) {

            int startIndex = currentIndex;
            StringHelpers.logMessage(" >>> updateRemainListToRetry <<< : startIndex -> ", startIndex, "my1");
            if (startIndex < fontFiles.size()) {
                for (int i = startIndex; i < fontFiles.size(); i++) {
                    if (fontFiles.get(i) != null) {
                        fontFiles.get(i).setCurrentFontStatus(2);
                        getFontDatabase().updateFont(fontFiles.get(i));
                    }
                }
            }

        }
    }

    /**
     * Declares no methods; the listener is always used as a MyFontsFragment.
     */
    public interface FontUploadListener {


    }

    /**
     * Appends the font, then starts uploading only if nothing is running. With a request already
     * stored or isUploading true, the font just waits in fontFiles.
     */
    public void queueUpload(FontItem2 font) {
        Logger.E("my1", " >>> uploadImageOnServer <<< :  -> ");
        if (fontFiles == null) {
            fontFiles = new ArrayList<>();
        }
        fontFiles.add(font);
        Logger.E("my1", "uploadImageOnServer: imageFilesList : " + fontFiles.size());
        // Set to true only when no request is stored, which together with isUploading being false
        // lets the upload start.
        boolean z = false;
        if (!isUploading) {
            Logger.E("my1", "isAnyRequestInQueue :  -> ");
            if (currentRequest == null) {
                z = true;
            }
            if (!z) {
                Logger.E("my1", " >>> uploadImageOnServer <<< : isUploadingRunning true -> ");
                return;
            }
            Logger.E("my1", "uploadFontOnServer: isAnyRequestInQueue && isUploadingRunning both are false - > ");
            uploadNextFont();
            return;
        }
        Logger.E("my1", " >>> uploadImageOnServer <<< : isUploadingRunning true -> ");
    }

}
