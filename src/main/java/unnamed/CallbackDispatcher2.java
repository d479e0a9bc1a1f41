/*
 * Handles a failed Volley request by branching on the stored kind; only kind 0 has a branch, and
 * it treats the failure of one font upload made by a cloud auto-save worker. A lost connection
 * marks the design and the work request with status 3. Server errors are sorted by code into a
 * retry, a token refresh, reuse of a font the server already holds, or a final failure. Any other
 * error is retried up to a limit, then logged to Crashlytics and marked with status 5. Retries and
 * the move to the next font go back through the worker's uploadFonts. The worker's retryCount,
 * resourceIndex and nextAction fields carry state from one call to the next.
 */
package unnamed;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;
import com.core.session.SessionManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

import java.io.File;

/**
 * Routes Volley error callbacks to the handler picked by kind.
 */
public final class CallbackDispatcher2 implements Response.ErrorListener {

    /**
     * Kind 0 expects a CloudAutoSaveDesignWorker with a UserUploadResource and File; other kinds
     * do nothing. A mismatch throws ClassCastException.
     */
    public final int kind;
    /**
     * The object whose handler runs, cast according to kind; firstArg and secondArg are the extra
     * values that branch needs.
     */
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public CallbackDispatcher2(Object target, int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 0: {
                CloudAutoSaveDesignWorker worker = (CloudAutoSaveDesignWorker) target;
                UserUploadResource resource = (UserUploadResource) firstArg;
                File fontFile = (File) secondArg;
                // With no connection, status 3 is written for both the design and the work
                // request; this branch neither retries nor finishes the work.
                if (error instanceof NoConnectionError) {
                    AppUtils.updateDesignStatus(worker.designId, 3);
                    worker.getDbHelper().updateAutoSaveStatus(worker.workRequestId, 3);
                } else if (error instanceof ApiError) {
                    ApiError apiError = (ApiError) error;
                    // The nested checks separate 400, 401, 404, 409 and every other code; each is
                    // handled in its own branch below.
                    int code = apiError.getCode();
                    if (code != 400) {
                        if (code != 401) {
                            if (code != 404) {
                                if (code != 409) {
                                    int retries = worker.retryCount;
                                    // For any other code, a retryCount of 1, 2 or 3 is raised by
                                    // one and the upload is tried again; once it passes 3, the
                                    // design gets status 5 and the work finishes.
                                    if (retries > 3) {
                                        AppUtils.updateDesignStatus(worker.designId, 5);
                                        worker.getDbHelper().updateAutoSaveStatus(worker.workRequestId, 5);
                                        worker.finishWork(true);
                                    } else {
                                        worker.retryCount = retries + 1;
                                        worker.uploadFonts();
                                    }
                                } else if (apiError.getMessage() != null && resource != null) {
                                    // The font already exists on the server: take its file from the error body.
                                    UploadResponse response = worker.getGson().fromJson(apiError.getMessage(), UploadResponse.class);
                                    // When the body has no data, this branch does nothing further.
                                    if (response != null && response.getData() != null) {
                                        resource.setUploadResourceFile(response.getData().getFontFile());
                                        resource.setUploaded(Boolean.TRUE);
                                        // Reusing an existing font counts as a success, so the
                                        // retry counter goes back to 1 before moving on.
                                        worker.retryCount = 1;
                                        worker.applyFontUpload(resource);
                                        // resourceIndex is advanced before the check; for example,
                                        // with 3 fonts and index 2 it becomes 3, so the design is
                                        // saved instead of uploading another font.
                                        if (++worker.resourceIndex < worker.fontResources.size()) {
                                            worker.uploadFonts();
                                        } else {
                                            worker.resetProgress();
                                            worker.saveDesign();
                                        }
                                    }
                                }
                            } else {
                                worker.handleFailure(404);
                            }
                        } else {
                            // On 401, the error cause carries a new session token. It is stored in
                            // both session singletons before the upload is repeated, and a null or
                            // empty token ends in failure.
                            String newToken = apiError.getErrCause();
                            if (newToken != null && newToken.length() > 0) {
                                SessionManager.getInstance().setSessionToken(newToken);
                                FontPickerSession.getInstance().setSessionToken(newToken);
                                worker.uploadFonts();
                            } else {
                                worker.handleFailure(401);
                            }
                        }
                    } else if (SessionManager.getInstance().isTokenRefreshed()) {
                        // A 400 that arrives after the token has already been refreshed once is
                        // treated as final.
                        worker.handleFailure(400);
                    } else {
                        // The refreshed flag is set before the new token is requested, so a second
                        // 400 fails instead of looping; nextAction is set to 2 on the worker,
                        // which is then passed to the token request.
                        SessionManager.getInstance().setTokenRefreshed(true);
                        worker.nextAction = 2;
                        AppUtils.requestNewSessionToken(worker.context, worker);
                    }
                } else {
                    int retries = worker.retryCount;
                    if (retries > 3) {
                        String errorMessage = VolleyErrorLogger.getErrorMessage(error);
                        // The crash log uses placeholder text when the file is missing, and
                        // includes the design JSON only when it is not blank.
                        String filePath = fontFile != null ? fontFile.getAbsolutePath() : "File path is getting null or empty";
                        String designJson = worker.saveJson;
                        String extraInfo = designJson != null && designJson.trim().length() > 0 ? worker.saveJson : null;
                        String log = Analytics.buildErrorLog("CloudAutoSaveDesignWorker", "uploadFont", filePath, errorMessage, extraInfo);
                        if (FirebaseCrashlytics.getInstance() != null) {
                            StringHelpers.recordCrash(log, FirebaseCrashlytics.getInstance());
                        }
                        AppUtils.updateDesignStatus(worker.designId, 5);
                        worker.getDbHelper().updateAutoSaveStatus(worker.workRequestId, 5);
                        worker.finishWork(true);
                    } else {
                        worker.retryCount = retries + 1;
                        worker.uploadFonts();
                    }
                }
                break;
            }
        }
    }
}
