/*
 * One listener object serves several unrelated callbacks: kind picks the branch, and target and
 * arg carry the receiver and its extra value, cast separately in each branch. A Volley response
 * with kind 1 finishes one font upload for a cloud auto-save worker. The uploaded font is recorded
 * in the session, copied into the cloud sync folder and written into the worker's matching font
 * item and the font repository. The worker then starts the next upload or saves the design. Other
 * kinds route Volley results to folder-chooser or cloud-design handlers, and the two dialog
 * callbacks record a rating and send feedback.
 */
package unnamed;

import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;
import com.core.session.SessionManager;
import com.ui.activity.BgRemovalShareImgActivity;
import com.ui.activity.BusinessCardMainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class DispatchListener implements Response.Listener, Response.ErrorListener, ShareDialog.Builder.FeedbackCallback, ShareDialog.Builder.RatingCallback
{
    /**
     * Selects the branch in onResponse and onErrorResponse; onFeedback and onRatingChanged ignore
     * it.
     */
    public final int kind;
    /**
     * Receiver of the callback; its expected type depends on kind and on which callback fires, and
     * a mismatch throws ClassCastException.
     */
    public final Object target;
    /**
     * Extra value for the receiver: a float[] rating holder for the dialog callbacks, a String for
     * the folder and design branches, or the UserUploadResource that was sent for kind 1.
     */
    public final Object arg;

    public DispatchListener(int kind2, Object obj, Object obj2) {
        this.kind = kind2;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void onFeedback(String str) {
        final BusinessCardMainActivity activity = (BusinessCardMainActivity) this.target;
        final float[] rating = (float[]) this.arg;

        int i = BusinessCardMainActivity.initMarker;
        activity.getClass();
        // The email is skipped when the activity is no longer valid, but feedback is still marked
        // as given below.
        if (ActivityUtils.isActivityValid(activity)) {
            // The subject reads FeedBack followed by the app name in parentheses, and the rating
            // is taken from slot 0 of arg.
            ActivityUtils.sendFeedbackEmail(activity, StringHelpers.newBuilderFrom("FeedBack (").append(activity.getResources().getString(R.string.app_name)).append(")").toString(), str, rating[0]);
        }
        SessionManager instance = SessionManager.getInstance();
        Boolean bool = Boolean.TRUE;
        instance.setFeedbackGiven(bool);
    }

    @Override
    public final void onRatingChanged(float f) {
        BgRemovalShareImgActivity activity = (BgRemovalShareImgActivity) this.target;
        float[] values = (float[]) this.arg;

        // Clears the activity's dialog-visible flag before storing the rating in slot 0 of arg,
        // the slot onFeedback reads when it is given the same array.
        activity.isRatingDialogVisible = false;
        values[0] = f;
        values.toString();
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        int i = this.kind;
        switch (i) {
            // Kind 10 reports a failed rename to the cloud design fragment with the string kept in
            // arg; every other kind goes to the folder chooser's error handler.
            case 10:
                CloudMyDesignFragment handler = (CloudMyDesignFragment) this.target;
                final String str = (String) this.arg;
                CloudMyDesignFragment.onRenameDesignError(handler, str, volleyError);

                return;
            default:
                FolderChooserActivity syncFragment = (FolderChooserActivity) this.target;
                final String str2 = (String) this.arg;
                FolderChooserActivity.handleErrorResponse(syncFragment, str2, volleyError);
                return;
        }
    }

    @Override
    public final void onResponse(Object obj) {
        int i = this.kind;
        switch (i) {
            // Kind 1 means a font upload for the auto-save worker has returned; arg is the
            // resource that was sent and obj is the server's UploadResponse.
            case 1:
                CloudAutoSaveDesignWorker worker = (CloudAutoSaveDesignWorker) this.target;
                UserUploadResource uploadResource = (UserUploadResource) this.arg;
                UploadResponse uploadResponse = (UploadResponse) obj;

                // A null response, null data or null resource returns here without advancing
                // resourceIndex or saving the design.
                if (uploadResponse != null && uploadResponse.getData() != null) {
                    if (uploadResource != null) {

                        uploadResponse.toString();
                        FontItem2 data = uploadResponse.getData();
                        // Copies the session's list, adds an entry pairing the server font file
                        // with the resource path, and writes the whole list back.
                        ArrayList fontResourcesForUpload = new ArrayList(SessionManager.getInstance().getUploadedFontResources());
                        fontResourcesForUpload.add(new ResourceEntry(data.getFontFile(), uploadResource.getResourcePath()));
                        SessionManager.getInstance().setUploadedFontResources(fontResourcesForUpload);
                        uploadResource.setUploadResourceFile(data.getFontFile());
                        uploadResource.setUploaded(Boolean.TRUE);
                        // Resets the worker's retry counter to 1 after this successful upload,
                        // before the uploaded font is applied.
                        worker.retryCount = 1;
                        worker.applyFontUpload(uploadResource);
                        // Set only when a worker font item is matched and rewritten; it later
                        // decides whether the font picker is asked to refresh.
                        boolean isContainsFont = false;
                        ArrayList<FontItem2> fontFiles = worker.fontFiles;
                        if (fontFiles != null && fontFiles.size() > 0) {
                            Iterator<FontItem2> it = worker.fontFiles.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                } else {
                                    FontItem2 fontItem = it.next();
                                    if (fontItem != null) {
                                        // An item matches when its URL is non-empty and equals the
                                        // uploaded resource path, ignoring case.
                                        if (fontItem.getFontUrl() != null && fontItem.getFontUrl().length() > 0 && fontItem.getFontUrl().equalsIgnoreCase(uploadResource.getResourcePath())) {

                                            // Only a matched item whose status is 0, 4 or 2 is
                                            // rewritten; with any other status the item stays as
                                            // it is and the loop keeps looking.
                                            if (fontItem.getCurrentFontStatus().intValue() == 0 || fontItem.getCurrentFontStatus().intValue() == 4 ||
                                                    fontItem.getCurrentFontStatus().intValue() == 2) {

                                                // apply the uploaded font file name to the matching font and store it
                                                FontItem2 epFont = new FontItem2(uploadResponse.getData());
                                                FontConfigManager fontManager = FontConfigManager.getInstance();
                                                fontManager.getClass();
                                                String serverFilePath;
                                                try {
                                                    // Works out the cloud-sync path: the local file
                                                    // named by the item's URL is copied to
                                                    // fontCloudSyncPath plus a separator plus the server
                                                    // file name, for example a.ttf lands at
                                                    // fontCloudSyncPath/a.ttf. A missing name, a missing
                                                    // source file or any exception leaves the path
                                                    // empty.
                                                    if (epFont.getFontFile() != null && epFont.getFontFile().length() > 0
                                                            && fontItem.getFontUrl() != null && fontItem.getFontUrl().length() > 0) {
                                                        String fontFile = epFont.getFontFile();
                                                        Logger.log("kv1", "updateInternalFontName: serverFontFileName  - > " + fontFile);
                                                        String fontUrl = fontItem.getFontUrl();
                                                        Logger.log("kv1", "updateInternalFontName: internalFontPath - > " + fontUrl);
                                                        if (fontFile != null && fontFile.length() > 0 && fontUrl != null
                                                                && fontUrl.length() > 0 && AppUtils.isFileExists(AppUtils.getFilePath(fontUrl))) {
                                                            Logger.log("kv1",
                                                                    "updateInternalFontName: internalFontFileName - > " + AppUtils.getFileName(fontUrl));
                                                            serverFilePath = FontConfigManager.fontCloudSyncPath.concat(File.separator).concat(fontFile);
                                                            Logger.log("kv1",
                                                                    "updateInternalFontName: created destination path to copy font - > "
                                                                    + serverFilePath);
                                                            AppFileManager directoryUtils = fontManager.getFileStorage();
                                                            String fontDirectoryPath = FontConfigManager.fontCloudSyncPath;
                                                            directoryUtils.getClass();
                                                            // The sync directory is created or reused before the
                                                            // copy, so copyFile has a destination folder.
                                                            Logger.log("kv1",
                                                                    "updateInternalFontName: directory create or reuse - > " + AppFileManager.createDirectory(fontDirectoryPath));
                                                            AppFileManager copyUtils = fontManager.getFileStorage();
                                                            String sourcePath = AppUtils.getFilePath(fontUrl);
                                                            copyUtils.getClass();
                                                            Logger.log("kv1", "updateInternalFontName: isCopied- > " + AppFileManager.copyFile(sourcePath, serverFilePath));
                                                            // Checks for the copied file directly rather than
                                                            // using copyFile's result, which is only logged, and
                                                            // falls back to an empty path when it is absent.
                                                            if (!AppUtils.isFileExists(serverFilePath)) {
                                                                serverFilePath = "";
                                                            }
                                                        } else {
                                                            serverFilePath = "";
                                                        }
                                                    } else {
                                                        serverFilePath = "";
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    serverFilePath = "";
                                                }
                                                // The item keeps its own id as fontId but takes the
                                                // server's uuid, file name, display names, preview
                                                // and update time.
                                                fontItem.setFontId(fontItem.getId());
                                                fontItem.setUuidFont(epFont.getUuidFont());
                                                fontItem.setFontFile(epFont.getFontFile());
                                                // The URL switches to the cloud-sync copy only when
                                                // that copy exists; otherwise the old local URL
                                                // stays.
                                                if (serverFilePath != null && serverFilePath.length() > 0) {
                                                    Logger.log("kv1", "onResponse: serverfilepath  - > " + serverFilePath);
                                                    fontItem.setFontUrl(serverFilePath);
                                                }
                                                fontItem.setFontName(epFont.getFontName());
                                                fontItem.setPreviewImage(epFont.getPreviewImage());
                                                fontItem.setOriginalFontName(epFont.getOriginalFontName());
                                                // Catalog id 11022019 and status 1 are fixed values
                                                // written for every uploaded font, and the item is
                                                // flagged as chosen from the user's own fonts.
                                                fontItem.setCatalogId(11022019);
                                                fontItem.setUpdatedAt(epFont.getUpdatedAt());
                                                fontItem.setCurrentFontStatus(1);
                                                fontItem.setSelectedFromMyFont(Boolean.TRUE);
                                                try {
                                                    // The repository receives a clone; if cloning fails,
                                                    // only the stack trace is printed and the
                                                    // FontUpdateTask below still runs.
                                                    fontManager.getFontRepository().updateFont(fontItem.clone());
                                                } catch (CloneNotSupportedException e) {
                                                    e.printStackTrace();
                                                }
                                                // FontUpdateTask runs on AsyncTask's shared
                                                // background executor and receives the live item,
                                                // not the clone.
                                                AsyncTask.execute(new FontUpdateTask(fontManager, fontItem));
                                                isContainsFont = true;
                                                // Stops at the first item that is rewritten, so any
                                                // later item with the same URL keeps its old values.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The font picker session is flagged for a refresh only when a font item
                        // was rewritten.
                        if (isContainsFont) {
                            com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().setRefreshRequired(true);
                        }
                        // Moves the worker on to the next resource before the list below is
                        // scanned and the end is tested.
                        worker.resourceIndex++;
                        for (UserUploadResource resource : worker.fontResources) {
                            // Entries whose uploaded flag is null or true are skipped; the others
                            // get the same server file when their path matches, ignoring case.
                            if (resource != null && resource.getUploaded() != null && !resource.getUploaded()) {

                                if (resource.getResourcePath() != null && resource.getResourcePath().length() > 0 && resource.getResourcePath().equalsIgnoreCase(uploadResource.getResourcePath())) {
                                    resource.setUploaded(Boolean.TRUE);
                                    resource.setUploadResourceFile(data.getFontFile());
                                }
                            }
                        }
                        // While resourceIndex is below the list size, the next upload starts. With
                        // 3 resources, the first two responses leave the index at 1 and 2 and call
                        // uploadFonts, and the third brings it to 3 and saves.
                        if (worker.resourceIndex < worker.fontResources.size()) {
                            worker.uploadFonts();
                            return;
                        }
                        // Runs once, after the last resource, followed by resetProgress.
                        worker.saveDesign();
                        worker.resetProgress();

                    }
                }
                return;
            default:
                // Every other kind passes the ApiResponse and the string in arg to the folder
                // chooser's response handler.
                FolderChooserActivity activity = (FolderChooserActivity) this.target;
                final String str = (String) this.arg;
                FolderChooserActivity.handleResponse(activity, str, (ApiResponse) obj);
                return;
        }
    }

}
