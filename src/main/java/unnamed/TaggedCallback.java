/*
 * Routes a Volley request failure to one of three handlers chosen by an integer kind, with the
 * receiver and two arguments held as untyped objects and cast inside the branch. Kind 2 forwards
 * the error and two strings to CloudMyDesignFragment.onDuplicateDesignError. Kind 1 decides, by
 * error class and HTTP status, how a font upload batch in FontUploadSync goes on, and keeps
 * MyFontsFragment's list, the local font table and the session token in step. Any other kind
 * reports a failed page load in SearchSmartViewActivity. The font branch reads and writes shared
 * FontUploadSync state (currentIndex, fontFiles, isSyncing, isUploading, currentRequest), and its
 * failure paths report the unsent items before calling reset().
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.optimumbrew.obfontpicker.core.database.providers.ObMyFontsContentProvider;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import com.ui.smartview.activity.SearchSmartViewActivity;

import java.util.ArrayList;

/**
 * Keeps the constructor arguments so that one listener class can serve several request types. The
 * field types depend on kind, and a mismatched object fails with ClassCastException when the error
 * arrives, not when the listener is built.
 */
public final class TaggedCallback implements Response.ErrorListener {
    /**
     * 1 selects the font-upload branch and 2 the duplicate-design branch; every other value falls
     * to default, the search branch.
     */
    public final int kind;
    /**
     * The handler's owner, matching kind: a FontUploadSync, a CloudMyDesignFragment, or a
     * SearchSmartViewActivity.
     */
    public final Object target;
    /**
     * Kind 1: the FontItem2 being uploaded. Kind 2: a String. Otherwise: the Integer page number.
     */
    public final Object firstArg;
    /**
     * Kind 1: the API name sent with non-fatal reports. Kind 2: a String. Otherwise: the Boolean
     * refresh flag passed back to the search calls.
     */
    public final Object secondArg;

    public TaggedCallback(Object target, int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        switch (this.kind) {
        // Search-page failure. Example: kind 0 with an activity, page 3 and refresh true lands
        // here, with page and refresh cast from firstArg and secondArg.
        default: {
            final SearchSmartViewActivity searchSmartViewActivity = (SearchSmartViewActivity)this.target;
            final Integer page = (Integer)this.firstArg;
            final Boolean refresh = (Boolean)this.secondArg;
            // If the activity check fails, the error is dropped without touching the UI.
            if (ActivityUtils.isActivityAlive(searchSmartViewActivity.selfActivity)) {
                if (volleyError instanceof ApiError) {
                    final ApiError apiError = (ApiError)volleyError;
                    final int errorCode = apiError.getCode();
                    boolean showError = false;
                    // Status handling, traced. 400 calls refreshSessionThenLoad(1, page, refresh)
                    // and also shows the message. 401 with a non-empty errCause stores it as the
                    // session token and reruns searchTemplates with the current query, showing
                    // nothing. 401 with an empty or null errCause does nothing. Any other code
                    // shows the message and calls handleLoadError(page, true).
                    if (errorCode != 400) {
                        if (errorCode == 401) {
                            final String errCause = apiError.getErrCause();
                            if (errCause != null && errCause.length() > 0) {
                                AppPreferences.getInstance().setSessionToken(errCause);
                                searchSmartViewActivity.searchTemplates(refresh, page, searchSmartViewActivity.currentQuery);
                            }
                        }
                        else {
                            showError = true;
                        }
                    }
                    else {
                        searchSmartViewActivity.refreshSessionThenLoad(1, page, refresh);
                        showError = true;
                    }
                    if (showError) {
                        searchSmartViewActivity.showMessage(searchSmartViewActivity.getString(R.string.err_no_internet_smart_views));
                        searchSmartViewActivity.handleLoadError(page, true);
                    }
                }
                else {
                    searchSmartViewActivity.showMessage(searchSmartViewActivity.getString(R.string.err_no_internet_smart_views));
                    searchSmartViewActivity.handleLoadError(page, true);
                }
            }
            return;
        }
        case 2: {
            // Both strings and the error go unchanged to the fragment's static handler.
            CloudMyDesignFragment.onDuplicateDesignError((CloudMyDesignFragment)this.target, (String)this.firstArg, (String)this.secondArg, volleyError);
            return;
        }
        case 1: {
            // Font upload failure: firstArg is the item that was being sent and secondArg the API
            // name used in reports.
            final FontUploadSync fontUploadSync = (FontUploadSync)this.target;
            final FontItem2 fontItem2 = (FontItem2)this.firstArg;
            final String apiName = (String)this.secondArg;
            final FontUploadSync instance = FontUploadSync.instance;
            Logger.v("my1", "startProcessingImageAPI() error Response:" + volleyError.toString());
            // Cleared before the activity check, so the finished request is dropped even when
            // nothing else runs.
            fontUploadSync.currentRequest = null;
            // When the activity check fails nothing else happens: there is no listener call and no
            // reset, and currentIndex stays where it was.
            if (ActivityUtils.isActivityAlive(fontUploadSync.activity)) {
                // No connection: status 1 goes to the fragment, then the unsent items are reported
                // failed, the process is marked complete and the batch is reset.
                if (volleyError instanceof NoConnectionError) {
                    Logger.E("my1", "startBackgroundRemoverAPI:  no internet connected");
                    fontUploadSync.retryRemainingFonts();
                    if (fontUploadSync.listener != null) {
                        ((MyFontsFragment)fontUploadSync.listener).myFontsResponseStatus(1);
                    }
                    if (fontUploadSync.listener != null) {
                        // Items from currentIndex to the end are reported failed. With 5 files and
                        // currentIndex 2, subList(2, 5) covers items 2, 3 and 4. subList needs
                        // currentIndex between 0 and size, and the report is made before reset().
                        final ArrayList<FontItem2> fontFiles = fontUploadSync.fontFiles;
                        if (fontFiles != null && fontFiles.size() > 0) {
                            final int size = fontUploadSync.fontFiles.size();
                            ((MyFontsFragment)fontUploadSync.listener).myFontsAllItemsFailed(fontUploadSync.fontFiles.subList(fontUploadSync.currentIndex, size));
                        }
                    }
                    if (fontUploadSync.listener != null) {
                        ((MyFontsFragment)fontUploadSync.listener).myFontsProcessCompleted();
                    }
                    fontUploadSync.reset();
                }
                else {
                    // Any other non-ApiError failure: the error text and the item's JSON go to the
                    // user listener as a non-fatal report, then the batch fails with status 2.
                    if (!(volleyError instanceof ApiError)) {
                        final String errorMessage = VolleyErrorLogger.getErrorMessage(volleyError);
                        ListUtils.logMessage("startProcessingImageAPI() not custom error response:", errorMessage, "my1");
                        if (fontUploadSync.listener != null) {
                            // The item is serialized with the Gson instance from getGson, so the
                            // report carries the failing item's fields.
                            final String json = fontUploadSync.getGson().toJson(fontItem2, FontItem2.class);
                            final MyFontsFragment fragment = (MyFontsFragment)fontUploadSync.listener;
                            Logger.v(MyFontsFragment.TAG, " >>> throwNonFatalFromMyFonts <<< ");
                            if (fragment.userListener != null) {
                                fragment.userListener.throwNonFatalFromMyFonts("my1", apiName, "", "operation_add_font", errorMessage, json);
                            }
                        }
                        // From here the steps match the default status branch below, in the same
                        // order: retry, report unsent items, status 2, completion, reset.
                        fontUploadSync.retryRemainingFonts();
                        if (fontUploadSync.listener != null) {
                            final ArrayList<FontItem2> fontFiles = fontUploadSync.fontFiles;
                            if (fontFiles != null && fontFiles.size() > 0) {
                                ((MyFontsFragment)fontUploadSync.listener).myFontsAllItemsFailed(fontUploadSync.fontFiles.subList(fontUploadSync.currentIndex, fontUploadSync.fontFiles.size()));
                            }
                        }
                        if (fontUploadSync.listener != null) {
                            ((MyFontsFragment)fontUploadSync.listener).myFontsResponseStatus(2);
                        }
                        if (fontUploadSync.listener != null) {
                            ((MyFontsFragment)fontUploadSync.listener).myFontsProcessCompleted();
                        }
                        fontUploadSync.reset();
                    }
                    else {
                        // Server-side error with a status code. Each case below ends in break, so
                        // nothing falls through.
                        final ApiError apiError = (ApiError)volleyError;
                        Logger.E("my1", "startProcessingImageAPI() customError getCause: " + apiError.getCause());
                        Logger.E("my1", "startProcessingImageAPI() customError getCode: " + apiError.getCode());
                        Logger.E("my1", "startProcessingImageAPI() customError getMessage: " + apiError.getMessage());
                        // default sits before case 400 in the source, but Java matches by value,
                        // so it is taken only for codes other than 401, 404, 409 and 400.
                        switch (apiError.getCode()) {
                            // With a non-empty errCause, the fragment's user listener gets
                            // onUserRequiredRefreshToken, the token is stored in
                            // FontPickerSession, and uploadNextFont is called without advancing
                            // currentIndex. With an empty or null errCause the case only breaks:
                            // no listener call, no reset, no further upload.
                            case 401: {
                                final String errCause = apiError.getErrCause();
                                if (errCause != null && !errCause.isEmpty()) {
                                    Logger.E("my1", "Token Expired new Token received");
                                    if (fontUploadSync.listener != null) {
                                        final MyFontsFragment fragment = (MyFontsFragment)fontUploadSync.listener;
                                        Logger.v(MyFontsFragment.TAG, " >>> myFontsResponseStatus <<< ");
                                        Logger.E(MyFontsFragment.TAG, " >>> myFontsResponseStatus <<< : syncStatus -> " + StringHelpers.getErrorName(5));
                                        Logger.E(MyFontsFragment.TAG, " >>> myFontsResponseStatus <<< : newToken received");
                                        // Status 5 (TOKEN_REFRESH) asks the fragment for a token refresh.
                                        switch (5) {
                                            case 5: {
                                                if (fragment.userListener != null) {
                                                    fragment.userListener.onUserRequiredRefreshToken(errCause);
                                                }
                                                break;
                                            }
                                            default:
                                                break;
                                        }
                                    }
                                    FontPickerSession.getInstance().setSessionToken(errCause);
                                    fontUploadSync.uploadNextFont();
                                    break;
                                }
                                break;
                            }
                            // User not found: the remaining items are reported failed and status 4
                            // is sent, then the batch is reset. Unlike the other failure branches,
                            // myFontsProcessCompleted is not called.
                            case 404: {
                                Logger.E("my1", " >>> onErrorResponse <<< : USER_NOT_FOUND -> ");
                                fontUploadSync.retryRemainingFonts();
                                if (fontUploadSync.listener != null) {
                                    final ArrayList<FontItem2> fontFiles = fontUploadSync.fontFiles;
                                    if (fontFiles != null && fontFiles.size() > 0) {
                                        ((MyFontsFragment)fontUploadSync.listener).myFontsAllItemsFailed(fontUploadSync.fontFiles.subList(fontUploadSync.currentIndex, fontUploadSync.fontFiles.size()));
                                    }
                                }
                                if (fontUploadSync.listener != null) {
                                    ((MyFontsFragment)fontUploadSync.listener).myFontsResponseStatus(4);
                                }
                                fontUploadSync.reset();
                                break;
                            }
                            // Conflict (409): the error message is parsed as an UploadResponse,
                            // and the item takes the response's uuid, file and names. It is then
                            // stored locally and reconciled with the fragment's list, and the
                            // batch moves to the next item. If the message or the item is null,
                            // the case breaks with currentIndex unchanged and no further upload or
                            // completion.
                            case 409: {
                                if (apiError.getMessage() != null && fontItem2 != null) {
                                    // Precondition: the parsed body has a non-null data object,
                                    // since every value copied below comes from getData().
                                    final UploadResponse uploadResponse = fontUploadSync.getGson().fromJson(apiError.getMessage(), UploadResponse.class);
                                    Logger.E("my1", "onErrorResponse: finalCurrentUploadItem.getId() -> " + fontItem2.getId());
                                    // Resolved before the setters below run, so it sees the item's
                                    // fields as they were sent. A null or empty result leaves
                                    // fontUrl unchanged.
                                    final String resolveInternalFontName = fontUploadSync.resolveInternalFontName(uploadResponse, fontItem2);
                                    // fontId takes the item's own id, not an id from the response.
                                    fontItem2.setFontId(fontItem2.getId());
                                    fontItem2.setUuidFont(uploadResponse.getData().getUuidFont());
                                    fontItem2.setFontFile(uploadResponse.getData().getFontFile());
                                    if (resolveInternalFontName != null && resolveInternalFontName.length() > 0) {
                                        Logger.E("my1", "onResponse: server filepath  - > " + resolveInternalFontName);
                                        fontItem2.setFontUrl(resolveInternalFontName);
                                    }
                                    fontItem2.setFontName(uploadResponse.getData().getFontName());
                                    fontItem2.setPreviewImage(uploadResponse.getData().getPreviewImage());
                                    fontItem2.setOriginalFontName(uploadResponse.getData().getOriginalFontName());
                                    fontItem2.setCatalogId(11022019);
                                    fontItem2.setUpdatedAt(uploadResponse.getData().getUpdatedAt());
                                    fontItem2.setCurrentFontStatus(1);
                                    fontItem2.setSelectedFromMyFont(true);
                                    Logger.E("my1", "onErrorResponse: finalCurrentUploadItem -> " + fontItem2);
                                    try {
                                        // A clone, not the item itself, goes to the database. If
                                        // cloning fails the trace is printed and nothing is
                                        // inserted, but reconciliation and advancing still go on.
                                        fontUploadSync.getFontDatabase().insertFont(fontItem2.clone());
                                    }
                                    catch (CloneNotSupportedException ex) {
                                        ex.printStackTrace();
                                    }
                                    if (fontUploadSync.listener != null) {
                                        final MyFontsFragment fragment = (MyFontsFragment)fontUploadSync.listener;
                                        Logger.v(MyFontsFragment.TAG, " >>> myFontsFileExistsItem <<< ");
                                        Logger.E(MyFontsFragment.TAG, " >>> myFontsFileExistsItem_ <<< : currentUploadFont -> " + fontItem2.toString());
                                        // List reconciliation runs only when the fragment's
                                        // activity check passes, the fragment is added, and its
                                        // list and adapter exist with at least one entry.
                                        // Otherwise the upload still advances below.
                                        if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                                            if (fragment.fontList != null && fragment.fontAdapter != null && fragment.fontList.size() > 0) {
                                                Logger.E(MyFontsFragment.TAG, "myFontsFileExistsItem_: obFontArrayList -> " + fragment.fontList);
                                                // Look up the font with the same uuid in the list
                                                Pair<FontItem2, Integer> findPositionFromArrayListForOnLine = null;
                                                final ArrayList<FontItem2> searchList = fragment.fontList;
                                                // Linear scan for the first entry with the same
                                                // uuid. A match yields (entry, index); no match
                                                // leaves the pair null. A null uuid on the item
                                                // skips the scan.
                                                if (searchList != null && searchList.size() > 0 && fontItem2.getUuidFont() != null) {
                                                    Logger.E(MyFontsFragment.TAG, "searchObFontFromArrayListForOnLine: obFont.getUuidFont() -> " + fontItem2.getUuidFont());
                                                    Logger.E(MyFontsFragment.TAG, "searchObFontFromArrayListForOnLine: obFont.getUuidFont() -> " + fragment.fontList);
                                                    for (int i = 0; i < fragment.fontList.size(); i++) {
                                                        if (fragment.fontList.get(i) != null && fragment.fontList.get(i).getUuidFont() != null && fragment.fontList.get(i).getUuidFont().equals(fontItem2.getUuidFont())) {
                                                            Logger.E(MyFontsFragment.TAG, "searchObFontFromArrayListForOnLine: obFontArrayList.get(i).getUuidFont() -> " + fragment.fontList.get(i).getUuidFont());
                                                            findPositionFromArrayListForOnLine = new Pair<>(fragment.fontList.get(i), i);
                                                            break;
                                                        }
                                                    }
                                                }
                                                Logger.E(MyFontsFragment.TAG, " >>> findPositionFromArrayListForOnLine <<< : position -> " + findPositionFromArrayListForOnLine);
                                                boolean isFontUpdate;
                                                // Uuid found: the existing entry takes the new
                                                // updatedAt and status, is written back to the data
                                                // manager and to the list at the same index, and the
                                                // family data is refreshed; isFontUpdate becomes
                                                // false. Uuid not found: isFontUpdate becomes true,
                                                // and the item is matched by id below instead.
                                                if (findPositionFromArrayListForOnLine != null && findPositionFromArrayListForOnLine.first != null && findPositionFromArrayListForOnLine.second != null && (int)findPositionFromArrayListForOnLine.second != -1) {
                                                    final FontItem2 existingFont = (FontItem2)findPositionFromArrayListForOnLine.first;
                                                    final int intValue = (int)findPositionFromArrayListForOnLine.second;
                                                    Logger.E(MyFontsFragment.TAG, " >>> searchObFontFromArrayListForOnLine <<< : obFontExists -> " + existingFont);
                                                    Logger.E(MyFontsFragment.TAG, " >>> searchObFontFromArrayListForOnLine <<< : position -> " + intValue);
                                                    if (intValue < fragment.fontList.size()) {
                                                        existingFont.setUpdatedAt(fontItem2.getUpdatedAt());
                                                        existingFont.setCurrentFontStatus(fontItem2.getCurrentFontStatus());
                                                        fragment.getFontDataManager().updateFont(existingFont);
                                                        fragment.fontList.set(intValue, existingFont);
                                                        Logger.E(MyFontsFragment.TAG, " >>> myFontsFileExistsItem_ <<< : obFontArrayList -> " + String.valueOf(fragment.fontList.get(intValue)));
                                                        if (fragment.fontAdapter != null) {
                                                            fragment.fontAdapter.refreshList();
                                                        }
                                                        fragment.updateFontFamilyAfterUpload(existingFont);
                                                        FontPickerSession.getInstance().setRefreshRequired(true);
                                                    }
                                                    isFontUpdate = false;
                                                }
                                                else {
                                                    Logger.E(MyFontsFragment.TAG, "myFontsFileExistsItem_ : FontId not found -> ");
                                                    isFontUpdate = true;
                                                }
                                                // Second lookup, by id. With isFontUpdate true, the
                                                // entry at that position is replaced by the item and
                                                // persisted. With it false, the list is checked for
                                                // a repeated uuid.
                                                final int position = fragment.findPositionById(fontItem2);
                                                StringHelpers.logMessage(" >>> searchPositionFromArrayList <<< : position -> ", position, MyFontsFragment.TAG);
                                                if (position != -1 && position < fragment.fontList.size()) {
                                                    if (isFontUpdate) {
                                                        Logger.E(MyFontsFragment.TAG, "myFontsFileExistsItem_ :  isFontUpdate -> " + isFontUpdate);
                                                        fragment.fontList.set(position, fontItem2);
                                                        Logger.E(MyFontsFragment.TAG, " >>> myFontsFileExistsItem_ <<< : obFontArrayList -> " + String.valueOf(fragment.fontList.get(position)));
                                                        if (fragment.fontAdapter != null) {
                                                            fragment.fontAdapter.refreshList();
                                                        }
                                                        fragment.getFontDataManager().updateFont(fontItem2);
                                                        fragment.updateFontFamilyAfterUpload(fontItem2);
                                                        FontPickerSession.getInstance().setRefreshRequired(true);
                                                    }
                                                    else {
                                                        Logger.E(MyFontsFragment.TAG, "myFontsFileExistsItem_ : isFontUpdate -> " + isFontUpdate);
                                                        Logger.E(MyFontsFragment.TAG, " >>> myFontsFileExistsItem_ <<< : obFontArrayList -> " + String.valueOf(fragment.fontList.get(position)));
                                                        boolean duplicateFound = false;
                                                        boolean originalFound = false;
                                                        // Counts uuid matches across the whole list: the
                                                        // first sets originalFound and any later one sets
                                                        // duplicateFound. Example: matches at indices 1 and
                                                        // 4 give originalFound true at 1 and duplicateFound
                                                        // true at 4; a single match leaves duplicateFound
                                                        // false.
                                                        for (int i = 0; i < fragment.fontList.size(); ++i) {
                                                            if (fragment.fontList.get(i) != null && fragment.fontList.get(i).getUuidFont() != null && fragment.fontList.get(i).getUuidFont().length() > 0 && fragment.fontList.get(i).getUuidFont().equals(fontItem2.getUuidFont())) {
                                                                StringHelpers.logMessage("myFontsFileExistsItem_: fonded duplicate + orignal fount - > position ", i, MyFontsFragment.TAG);
                                                                if (originalFound) {
                                                                    duplicateFound = true;
                                                                }
                                                                originalFound = true;
                                                            }
                                                        }
                                                        // The entry is removed only when a local row with
                                                        // the item's id exists and the uuid appears at least
                                                        // twice. Otherwise the list and table stay as they
                                                        // are.
                                                        if (fragment.fontDbHelper != null) {
                                                            final Uri contentUri = ObMyFontsContentProvider.contentUri;
                                                            // The id goes through intValue() before widening to
                                                            // long, and is bound as a string argument to the id
                                                            // = ? selection.
                                                            final Long rowId = (long)fontItem2.getId().intValue();
                                                            Boolean rowExists;
                                                            Cursor cursor = null;
                                                            try {
                                                                cursor = fragment.fontDbHelper.contentResolver.query(contentUri, null, "id = ?", new String[]{String.valueOf(rowId)}, null);
                                                                if (cursor != null) {
                                                                    // A cursor with at least one row means the id
                                                                    // exists; a null cursor counts as not existing.
                                                                    if (cursor.getCount() > 0) {
                                                                        Logger.E("DatabaseUtils", "row with " + rowId + " Exist");
                                                                        cursor.close();
                                                                        rowExists = Boolean.TRUE;
                                                                    }
                                                                    else {
                                                                        Logger.E("DatabaseUtils", "row with " + rowId + " Not Exist");
                                                                        cursor.close();
                                                                        rowExists = Boolean.FALSE;
                                                                    }
                                                                }
                                                                else {
                                                                    Logger.v("DatabaseUtils", "cursor is null");
                                                                    rowExists = Boolean.FALSE;
                                                                }
                                                            }
                                                            finally {
                                                                if (cursor != null && !cursor.isClosed()) {
                                                                    cursor.close();
                                                                }
                                                            }
                                                            if (rowExists && duplicateFound) {
                                                                final FontRepository dataManager = fragment.getFontDataManager();
                                                                final int fontId = fontItem2.getId();
                                                                final Uri deleteUri = ObMyFontsContentProvider.contentUri;
                                                                final ContentResolver resolver = dataManager.contentResolver;
                                                                if (resolver != null && deleteUri != null) {
                                                                    // delete returns the number of rows removed, which
                                                                    // is logged, and notifyChange tells observers of the
                                                                    // provider URI about the change.
                                                                    Logger.v("g12", "deleted My Font Row @ " + resolver.delete(deleteUri, "id = " + fontId, null));
                                                                    dataManager.contentResolver.notifyChange(deleteUri, null);
                                                                }
                                                                // position is an int, so ArrayList.remove(int)
                                                                // removes by index. notifyItemRemoved with the same
                                                                // index keeps the adapter in step with the list.
                                                                fragment.fontList.remove(position);
                                                                fragment.fontAdapter.notifyItemRemoved(position);
                                                                final ArrayList<FontItem2> list = new ArrayList<FontItem2>();
                                                                list.add(fontItem2);
                                                                Logger.v(MyFontsFragment.TAG, " >>> updateFontFamilyJson <<< : obFont -> " + list);
                                                                // FontListUpdater gets a one-item list and runs
                                                                // through AsyncTask.execute on its serial background
                                                                // executor.
                                                                AsyncTask.execute(new FontListUpdater(fragment, list));
                                                                FontPickerSession.getInstance().setRefreshRequired(true);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // After a conflict the item counts as done. Example: with 3
                                    // files, currentIndex 1 becomes 2, which is below 3, so
                                    // uploadNextFont runs. From 2 it becomes 3, so
                                    // myFontsProcessCompleted is called and the batch is reset.
                                    Logger.E("my1", " >>> onResponse <<< : API_CALLING_COUNT -> BEFORE  " + fontUploadSync.currentIndex);
                                    fontUploadSync.currentIndex++;
                                    Logger.E("my1", " >>> onResponse <<< : API_CALLING_COUNT -> AFTER " + fontUploadSync.currentIndex);
                                    if (fontUploadSync.currentIndex < fontUploadSync.fontFiles.size()) {
                                        fontUploadSync.uploadNextFont();
                                    }
                                    else {
                                        Logger.E("my1", " >>> onResponse <<< : All Images are uploaded -> ");
                                        if (fontUploadSync.listener != null) {
                                            ((MyFontsFragment)fontUploadSync.listener).myFontsProcessCompleted();
                                        }
                                        fontUploadSync.reset();
                                    }
                                }
                                break;
                            }
                            // Any other status fails the rest of the batch with status 2, followed
                            // by completion and reset.
                            default: {
                                fontUploadSync.retryRemainingFonts();
                                if (fontUploadSync.listener != null) {
                                    final ArrayList<FontItem2> fontFiles = fontUploadSync.fontFiles;
                                    if (fontFiles != null && fontFiles.size() > 0) {
                                        ((MyFontsFragment)fontUploadSync.listener).myFontsAllItemsFailed(fontUploadSync.fontFiles.subList(fontUploadSync.currentIndex, fontUploadSync.fontFiles.size()));
                                    }
                                }
                                if (fontUploadSync.listener != null) {
                                    ((MyFontsFragment)fontUploadSync.listener).myFontsResponseStatus(2);
                                }
                                if (fontUploadSync.listener != null) {
                                    ((MyFontsFragment)fontUploadSync.listener).myFontsProcessCompleted();
                                }
                                fontUploadSync.reset();
                                break;
                            }
                            // Invalid token, handled in two stages. The first 400 sets isSyncing
                            // true and isUploading false and sends status 6, with no reset,
                            // leaving the batch in place. A 400 that arrives while isSyncing is
                            // already true clears it, reports the remaining items failed with
                            // status 3, completes and resets.
                            case 400: {
                                Logger.E("my1", "Going for take new token ");
                                if (fontUploadSync.isSyncing) {
                                    Logger.E("my1", " >>> onErrorResponse <<< : INVALID_TOKEN_CODE Failed to login  -> ");
                                    fontUploadSync.isSyncing = false;
                                    fontUploadSync.retryRemainingFonts();
                                    if (fontUploadSync.listener != null) {
                                        final ArrayList<FontItem2> fontFiles = fontUploadSync.fontFiles;
                                        if (fontFiles != null && fontFiles.size() > 0) {
                                            ((MyFontsFragment)fontUploadSync.listener).myFontsAllItemsFailed(fontUploadSync.fontFiles.subList(fontUploadSync.currentIndex, fontUploadSync.fontFiles.size()));
                                        }
                                    }
                                    if (fontUploadSync.listener != null) {
                                        ((MyFontsFragment)fontUploadSync.listener).myFontsResponseStatus(3);
                                    }
                                    if (fontUploadSync.listener != null) {
                                        ((MyFontsFragment)fontUploadSync.listener).myFontsProcessCompleted();
                                    }
                                    fontUploadSync.reset();
                                    break;
                                }
                                Logger.E("my1", " >>> onErrorResponse <<< : INVALID_TOKEN_CODE  Try to login Self -> ");
                                fontUploadSync.isSyncing = true;
                                fontUploadSync.isUploading = false;
                                if (fontUploadSync.listener != null) {
                                    ((MyFontsFragment)fontUploadSync.listener).myFontsResponseStatus(6);
                                    break;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        }
    }
}
