package unnamed;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;
import com.core.session.SessionManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

import java.io.File;

/**
 * Routes Volley error callbacks, and one Remote Config continuation, to the handler picked by kind.
 */
public final class CallbackDispatcher2 implements Response.ErrorListener, Continuation {

    /**
     * Kind 0 expects a CloudAutoSaveDesignWorker with a UserUploadResource and File, kind 1 a
     * FolderRemover with a FolderRemoveRequest and String, any other kind a PremiumSyncFragment
     * with two Strings. A mismatch throws ClassCastException.
     */
    public final int kind;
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
                // With no connection the design is marked status 3 in both places and no retry is
                // made.
                if (error instanceof NoConnectionError) {
                    AppUtils.updateDesignStatus(worker.designId, 3);
                    worker.getDesignDao().updateSyncStatus(worker.designId, 3);
                } else if (error instanceof ApiVolleyError) {
                    ApiVolleyError apiError = (ApiVolleyError) error;
                    int code = apiError.getCode();
                    if (code != 400) {
                        if (code != 401) {
                            if (code != 404) {
                                if (code != 409) {
                                    int retries = worker.retryCount;
                                    // Retries until the count passes 3, then marks status 5 and
                                    // ends the sync. Starting from 1, three more uploads are tried
                                    // before giving up.
                                    if (retries > 3) {
                                        AppUtils.updateDesignStatus(worker.designId, 5);
                                        worker.getDesignDao().updateSyncStatus(worker.designId, 5);
                                        worker.finishSync(true);
                                    } else {
                                        worker.retryCount = retries + 1;
                                        worker.uploadFont();
                                    }
                                } else if (apiError.getMessage() != null && resource != null) {
                                    // The font already exists on the server: take its file from the error body.
                                    FontUploadResponse response = worker.getGson().fromJson(apiError.getMessage(), FontUploadResponse.class);
                                    if (response != null && response.getData() != null) {
                                        resource.setUploadResourceFile(response.getData().getFontFile());
                                        resource.setUploaded(Boolean.TRUE);
                                        // Count goes back to 1 so the next font gets its own
                                        // retries.
                                        worker.retryCount = 1;
                                        worker.saveUploadedFont(resource);
                                        // Moves to the next font; after the last one the design
                                        // itself is uploaded.
                                        if (++worker.fontIndex < worker.fontList.size()) {
                                            worker.uploadFont();
                                        } else {
                                            worker.onAllFontsUploaded();
                                            worker.uploadDesign();
                                        }
                                    }
                                }
                            } else {
                                worker.onUploadFailed(404);
                            }
                        } else {
                            // On 401 the error cause holds a new session token, set in both
                            // sessions before the upload is repeated.
                            String newToken = apiError.getErrCause();
                            if (newToken != null && newToken.length() > 0) {
                                SessionManager.getInstance().setSessionToken(newToken);
                                FontPickerSession.getInstance().setSessionToken(newToken);
                                worker.uploadFont();
                            } else {
                                worker.onUploadFailed(401);
                            }
                        }
                    } else if (SessionManager.getInstance().isTokenRefreshed()) {
                        worker.onUploadFailed(400);
                    } else {
                        SessionManager.getInstance().setTokenRefreshed(true);
                        worker.tokenRequestType = 2;
                        AppUtils.requestNewSessionToken(worker.appContext, worker);
                    }
                } else {
                    // Other errors retry the same way; giving up also logs the file path and
                    // design JSON to Crashlytics.
                    int retries = worker.retryCount;
                    if (retries > 3) {
                        String errorMessage = VolleyErrorLogger.getErrorMessage(error);
                        ErrorLogBuilder.getInstance();
                        String filePath = fontFile != null ? fontFile.getAbsolutePath() : "File path is getting null or empty";
                        String designJson = worker.designJson;
                        // A blank design JSON is logged as null.
                        String extraInfo = designJson != null && designJson.trim().length() > 0 ? worker.designJson : null;
                        String log = ErrorLogBuilder.buildLog("CloudAutoSaveDesignWorker", "uploadFont", filePath, errorMessage, extraInfo);
                        if (FirebaseCrashlytics.getInstance() != null) {
                            CrashReporter.logError(log, FirebaseCrashlytics.getInstance());
                        }
                        AppUtils.updateDesignStatus(worker.designId, 5);
                        worker.getDesignDao().updateSyncStatus(worker.designId, 5);
                        worker.finishSync(true);
                    } else {
                        worker.retryCount = retries + 1;
                        worker.uploadFont();
                    }
                }
                break;
            }
            case 1: {
                FolderRemover remover = (FolderRemover) target;
                FolderRemoveRequest request = (FolderRemoveRequest) firstArg;
                String requestJson = (String) secondArg;
                // When the activity is no longer valid nothing runs, not even dismissProgress.
                if (AppUtils.isContextValid(remover.activity)) {
                    if (error instanceof NoConnectionError) {
                        SessionManager.getInstance().setDesignListChanged(true);
                        SessionManager.getInstance().setFolderListChanged(true);
                        FolderRemover.Callback callback = remover.callback;
                        if (callback != null) {
                            callback.onStatus(FolderRemover.Status.INTERNET_ERROR);
                            remover.callback.onError(null);
                            remover.callback.onFinished();
                        }
                        remover.dismissProgress();
                    } else if (error instanceof ApiVolleyError) {
                        ApiVolleyError apiError = (ApiVolleyError) error;
                        apiError.getErrCause();
                        int code = apiError.getCode();
                        // 202 reports the deleted-item status and ends the callback without
                        // showing an error.
                        if (code != 202) {
                            if (code != 404) {
                                if (code != 400) {
                                    if (code != 401) {
                                        FolderRemover.Callback callback = remover.callback;
                                        if (callback != null) {
                                            callback.onError(error);
                                        }
                                        if (remover.callback != null) {
                                            SessionManager.getInstance().setDesignListChanged(true);
                                            SessionManager.getInstance().setFolderListChanged(true);
                                            remover.callback.onStatus(FolderRemover.Status.FAILED);
                                            remover.callback.onFinished();
                                        }
                                        remover.dismissProgress();
                                    } else {
                                        // 401 works as in the upload case: store the new token and
                                        // repeat moveDesign, or clear the session when none is
                                        // given.
                                        String newToken = apiError.getErrCause();
                                        if (newToken != null && newToken.length() > 0) {
                                            SessionManager.getInstance().setSessionToken(newToken);
                                            FontPickerSession.getInstance().setSessionToken(newToken);
                                            remover.moveDesign(request);
                                        } else {
                                            UserSessionHelper.getInstance().clearSession();
                                            remover.dismissProgress();
                                        }
                                    }
                                } else if (SessionManager.getInstance().isTokenRefreshed()) {
                                    UserSessionHelper.getInstance().clearSession();
                                    if (remover.callback != null) {
                                        SessionManager.getInstance().setDesignListChanged(true);
                                        SessionManager.getInstance().setFolderListChanged(true);
                                        remover.callback.onStatus(FolderRemover.Status.TOKEN_IN_VALID);
                                        remover.callback.onFinished();
                                    }
                                    remover.dismissProgress();
                                } else {
                                    SessionManager.getInstance().setTokenRefreshed(true);
                                    AppUtils.requestNewSessionToken(remover.context, remover);
                                }
                            } else {
                                // 404 clears the session and reports that the user was not found.
                                UserSessionHelper.getInstance().clearSession();
                                if (remover.callback != null) {
                                    SessionManager.getInstance().setDesignListChanged(true);
                                    SessionManager.getInstance().setFolderListChanged(true);
                                    remover.callback.onStatus(FolderRemover.Status.USER_NOT_FOUND);
                                    remover.callback.onFinished();
                                }
                                remover.dismissProgress();
                            }
                        } else {
                            SessionManager.getInstance().setDesignListChanged(true);
                            SessionManager.getInstance().setFolderListChanged(true);
                            FolderRemover.Callback callback = remover.callback;
                            if (callback != null) {
                                callback.onStatus(FolderRemover.Status.DELETED_ITEM_AUTH_CODE);
                                remover.callback.onFinished();
                            }
                        }
                    } else {
                        error.getMessage();
                        String errorMessage = VolleyErrorLogger.getErrorMessage(error);
                        if (remover.callback != null) {
                            SessionManager.getInstance().setDesignListChanged(true);
                            SessionManager.getInstance().setFolderListChanged(true);
                            remover.callback.onStatus(FolderRemover.Status.FAILED);
                            remover.callback.onFinished();
                        }
                        // Every path through these folder id checks writes the same log, whatever
                        // the ids hold.
                        if (request.getDesFolderId() != null
                                && (request.getDesFolderId() == null || request.getDesFolderId().length() != 0)) {
                            if (request.getSourceFolderId() != null
                                    && (request.getSourceFolderId() == null || request.getSourceFolderId().length() != 0)) {
                                if (request.getDesFolderId() != null && request.getDesFolderId().length() > 0
                                        && request.getSourceFolderId() != null && request.getSourceFolderId().length() > 0) {
                                    ErrorLogBuilder.getInstance();
                                    String log = ErrorLogBuilder.buildLog("uq", "moveDesign", requestJson, errorMessage, null);
                                    if (FirebaseCrashlytics.getInstance() != null) {
                                        CrashReporter.logError(log, FirebaseCrashlytics.getInstance());
                                    }
                                }
                            } else {
                                ErrorLogBuilder.getInstance();
                                String log = ErrorLogBuilder.buildLog("uq", "moveDesign", requestJson, errorMessage, null);
                                if (FirebaseCrashlytics.getInstance() != null) {
                                    CrashReporter.logError(log, FirebaseCrashlytics.getInstance());
                                }
                            }
                        } else {
                            ErrorLogBuilder.getInstance();
                            String log = ErrorLogBuilder.buildLog("uq", "moveDesign", requestJson, errorMessage, null);
                            if (FirebaseCrashlytics.getInstance() != null) {
                                CrashReporter.logError(log, FirebaseCrashlytics.getInstance());
                            }
                        }
                        remover.dismissProgress();
                    }
                }
                break;
            }
            // Every kind other than 0 and 1 comes here.
            default:
                PremiumSyncFragment.handleSyncError((PremiumSyncFragment) target,
                        (String) firstArg,
                        (String) secondArg,
                        error);
                break;
        }
    }

    @Override
    public Object then(Task task) {
        // Ignores kind; hands the stored config and both stored tasks, plus the finished task, to
        // FirebaseRemoteConfig.g.
        return FirebaseRemoteConfig.g((FirebaseRemoteConfig) target,
                (Task) firstArg,
                (Task) secondArg,
                task);
    }
}
