/*
 * Bundles three unrelated callbacks into one object that stores a target and two arguments. The
 * first is a dialog action that confirms or rejects a subscription on ApiClient. The second is a
 * Volley error handler for either an UploadManager upload or a CloudMyDesignFragment duplicate
 * request. The third is a Volley success handler that merges a search page into
 * SearchSmartViewActivity. Only onErrorResponse branches on kind; the other two methods cast the
 * stored fields directly, so each instance must be built with the types its method expects.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import com.ui.smartview.activity.SearchSmartViewActivity;

import java.util.ArrayList;

public final class TaggedCallback2 implements Response.ErrorListener, DialogCallback, Response.Listener {

    // kind selects which callback this instance serves; the other fields are its captured arguments
    public final int kind;
    /**
     * Target is the ApiClient, UploadManager, CloudMyDesignFragment or SearchSmartViewActivity
     * acted on; data and payload hold, per method, the SubscriptionDetail and action, the MyUpload
     * and uid, the flag and url, or the PageRequest and page number.
     */
    public final Object target;
    public final Object data;
    public final Object payload;

    /**
     * The caller picks kind, and an upload error handler must use 0, because any other value falls
     * through to the CloudMyDesignFragment branch.
     */
    public TaggedCallback2(Object target, int kind, Object data, Object payload) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.payload = payload;
    }

    /**
     * Fixes kind at 7, which onErrorResponse routes to its default branch; the url goes into
     * payload and the flag into data, matching the order in which that branch passes them on.
     */
    public TaggedCallback2(CloudMyDesignFragment responseHandler, String url, String flag) {
        this.kind = 7;
        this.target = responseHandler;
        this.payload = url;
        this.data = flag;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, int which, Object payload) {
        ApiClient apiClient = (ApiClient) this.target;
        SubscriptionDetail detail = (SubscriptionDetail) this.data;
        BillingManager.ActionType action = (BillingManager.ActionType) this.payload;
        // On the positive button, the subscription detail is persisted, the active user's id is
        // copied into ApiClient and processing resumes with the stored action; any other button
        // reports that action to the validator callback, if one is registered.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ApiClient instance = ApiClient.sharedInstance;
            apiClient.getClass();
            PrefsStore.getInstance().savePurchaseInfo(detail);
            apiClient.userId = detail.getActiveUserDetail().getUserId();
            apiClient.processSubscription(true, action);
        } else {
            ApiClient.ValidatorCallback callback = apiClient.validatorCallback;
            if (callback != null) {
                callback.onError(action);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        switch (this.kind) {
            case 0:
                UploadManager uploadManager = (UploadManager) this.target;
                MyUpload myUpload = (MyUpload) this.data;
                String uid = (String) this.payload;
                // Cleared first so the manager stops being marked as loading whichever branch
                // follows, including the retry and session-refresh paths.
                uploadManager.loading = false;
                // With no connection, the upload is saved with status 2, listeners are told of an
                // internet error, and pending items are marked failed.
                if (volleyError instanceof NoConnectionError) {
                    myUpload.setCurrentResStatus(2);
                    uploadManager.getRepository().updateItem(myUpload);
                    uploadManager.clearLoadingState();
                    UploadManager.UploadListener listener = uploadManager.listener;
                    if (listener != null) {
                        ((MyUploadsFragment) listener).handleErrorType(ApiConstants.ResultCode.INTERNET_ERROR);
                        ArrayList<MyUpload> uploads = uploadManager.items;
                        if (uploads != null && uploads.size() > 0) {
                            ((MyUploadsFragment) uploadManager.listener).setItemsFailed(uploadManager.items);
                            uploadManager.listener.getClass();
                        }
                    }
                    uploadManager.notifyComplete();
                } else if (volleyError instanceof ApiError) {
                    ApiError apiError = (ApiError) volleyError;
                    // The ApiError code picks the outcome: 400 goes to the session check, 401 to a
                    // retry or data removal, 404 to user-not-found, and any other code to a
                    // generic failure.
                    int code = apiError.getCode();
                    if (code != 400) {
                        if (code != 401) {
                            if (code != 404) {
                                uploadManager.clearLoadingState();
                                if (uploadManager.listener != null) {
                                    ArrayList<MyUpload> uploads = uploadManager.items;
                                    if (uploads != null && uploads.size() > 0) {
                                        ((MyUploadsFragment) uploadManager.listener).setItemsFailed(uploadManager.items);
                                    }
                                    ((MyUploadsFragment) uploadManager.listener).handleErrorType(ApiConstants.ResultCode.FAILED);
                                    uploadManager.listener.getClass();
                                }
                                uploadManager.notifyComplete();
                            } else {
                                uploadManager.clearLoadingState();
                                if (uploadManager.listener != null) {
                                    ArrayList<MyUpload> uploads = uploadManager.items;
                                    if (uploads != null && uploads.size() > 0) {
                                        ((MyUploadsFragment) uploadManager.listener).setItemsFailed(uploadManager.items);
                                    }
                                    ((MyUploadsFragment) uploadManager.listener).handleErrorType(ApiConstants.ResultCode.USER_NOT_FOUND);
                                }
                                uploadManager.notifyComplete();
                            }
                        } else {
                            // A 401 with a non-empty cause stores it both as the session error
                            // cause and as the font picker session token, then retries without
                            // finishing; an empty cause ends the upload, marks items failed and
                            // calls removeAllCDSData.
                            String errCause = apiError.getErrCause();
                            if (errCause != null && errCause.length() > 0) {
                                SessionManager.getInstance().setErrorCause(errCause);
                                FontPickerSession.getInstance().setSessionToken(errCause);
                                uploadManager.retryUpload();
                            } else {
                                uploadManager.clearLoadingState();
                                if (uploadManager.listener != null) {
                                    ArrayList<MyUpload> uploads = uploadManager.items;
                                    if (uploads != null && uploads.size() > 0) {
                                        ((MyUploadsFragment) uploadManager.listener).setItemsFailed(uploadManager.items);
                                    }
                                    ((MyUploadsFragment) uploadManager.listener).removeAllCDSData();
                                }
                                uploadManager.notifyComplete();
                            }
                        }
                    } else if (SessionManager.getInstance().isRefreshNeeded()) {
                        // A 400 that arrives when the session already reports that a refresh is
                        // needed is reported as an invalid token instead of starting another
                        // refresh.
                        uploadManager.clearLoadingState();
                        if (uploadManager.listener != null) {
                            ArrayList<MyUpload> uploads = uploadManager.items;
                            if (uploads != null && uploads.size() > 0) {
                                ((MyUploadsFragment) uploadManager.listener).setItemsFailed(uploadManager.items);
                            }
                            ((MyUploadsFragment) uploadManager.listener).handleErrorType(ApiConstants.ResultCode.TOKEN_IN_VALID);
                            uploadManager.listener.getClass();
                        }
                        uploadManager.notifyComplete();
                    } else {
                        // Otherwise a 400 starts a session refresh with the manager as its target;
                        // this branch does not call notifyComplete.
                        SessionManager.getInstance().setTokenRefreshing(true);
                        ActivityUtils.handleSessionRefresh(uploadManager.context, uploadManager);
                    }
                } else {
                    // Any other Volley error is logged to Crashlytics with its message and the
                    // upload uid before being reported as a generic failure.
                    String errorMessage = VolleyErrorLogger.getErrorMessage(volleyError);
                    if (FirebaseCrashlytics.getInstance() != null) {
                        Analytics.getInstance().getClass();
                        StringHelpers.recordCrash(Analytics.buildErrorLog("ms", "uploadImage", "", errorMessage, uid), FirebaseCrashlytics.getInstance());
                    }
                    uploadManager.clearLoadingState();
                    if (uploadManager.listener != null) {
                        ArrayList<MyUpload> uploads = uploadManager.items;
                        if (uploads != null && uploads.size() > 0) {
                            ((MyUploadsFragment) uploadManager.listener).setItemsFailed(uploadManager.items);
                        }
                        ((MyUploadsFragment) uploadManager.listener).handleErrorType(ApiConstants.ResultCode.FAILED);
                        uploadManager.listener.getClass();
                    }
                    uploadManager.notifyComplete();
                }
                return;
            default:
                // Every kind other than 0, including the 7 from the CloudMyDesignFragment
                // constructor, goes to that fragment's duplicate-design error handler.
                CloudMyDesignFragment responseHandler = (CloudMyDesignFragment) this.target;
                CloudMyDesignFragment.onDuplicateDesignError(responseHandler, (String) this.payload, (String) this.data, volleyError);
                return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        SearchSmartViewActivity activity = (SearchSmartViewActivity) this.target;
        PageRequest request = (PageRequest) this.data;
        Integer pageNo = (Integer) this.payload;
        SearchResponse searchResponse = (SearchResponse) obj;
        boolean logSearch = SearchSmartViewActivity.ignoreNextEdit;
        // The loading indicator, loading row and error view are reset before the checks below,
        // even if the response is then ignored.
        activity.stopLoading();
        activity.removeLoadingItem();
        activity.hideError();
        // Drops responses whose category differs from the current query, so a late reply from an
        // earlier search cannot mix into the list, and also drops responses missing data, the
        // next-page flag or a code.
        if (ActivityUtils.isActivityAlive(activity.selfActivity) && request.getSearchCategory().equals(activity.currentQuery) && searchResponse != null && searchResponse.getData() != null && searchResponse.getData().getIsNextPage() != null && searchResponse.getCode() != null) {
            if (searchResponse.getData().getSampleCards() != null && searchResponse.getData().getSampleCards().size() > 0) {
                activity.allImagesAdapter.showEmpty = Boolean.FALSE;
                searchResponse.getData().getSampleCards().size();
                ArrayList<JsonListObj> sampleCards = searchResponse.getData().getSampleCards();
                ArrayList newCards = new ArrayList();
                // With an empty list every returned card is taken; otherwise a card is kept only
                // if no existing item shares its jsonId, so cards repeated from earlier pages are
                // skipped.
                if (activity.items.size() == 0) {
                    newCards.clear();
                    newCards.addAll(sampleCards);
                } else if (sampleCards != null && sampleCards.size() != 0) {
                    for (JsonListObj card : sampleCards) {
                        int jsonId = card.getJsonId();
                        boolean alreadyAdded = false;
                        for (JsonListObj existingCard : activity.items) {
                            if (existingCard != null && existingCard.getJsonId() != null && existingCard.getJsonId().intValue() == jsonId) {
                                alreadyAdded = true;
                            }
                        }
                        if (!alreadyAdded) {
                            newCards.add(card);
                        }
                    }
                }
                ArrayList cardsToAdd = new ArrayList(newCards);
                if (pageNo.intValue() == 1) {
                    if (cardsToAdd.size() > 0) {
                        cardsToAdd.size();
                        // Taken before the optional message row is added, so the notified range
                        // also covers that row: with 0 existing items, code 427 and 10 new cards,
                        // it notifies 11 items from position 0.
                        int insertStart = activity.items.size();
                        // A 427 response with a non-empty message adds that message as a list item
                        // with id -20 above the cards and shows the empty layout; any other
                        // response hides the empty layout.
                        if (searchResponse.getCode().intValue() != 427 || searchResponse.getMessage().isEmpty()) {
                            View view = activity.emptyLayout;
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                        } else {
                            ArrayList<JsonListObj> currentItems = activity.items;
                            Integer messageItemId = -20;
                            String message = searchResponse.getMessage();
                            currentItems.add(new JsonListObj(messageItemId, message));
                            View view2 = activity.emptyLayout;
                            if (view2 != null) {
                                view2.setVisibility(View.VISIBLE);
                            }
                        }
                        activity.items.addAll(cardsToAdd);
                        AllImagesAdapter adapter = activity.allImagesAdapter;
                        adapter.notifyItemRangeInserted(insertStart, activity.items.size() - insertStart);
                    } else {
                        // A first page that yields no new cards is handled as a load error,
                        // passing along the next-page flag.
                        activity.handleLoadError(pageNo, searchResponse.getData().getIsNextPage());
                    }
                    // The static ignoreNextEdit flag makes smartview_search fire once per flag
                    // set, logging the lowercased query, the menu source and success only for code
                    // 200.
                    if (SearchSmartViewActivity.ignoreNextEdit) {
                        int intValue = searchResponse.getCode().intValue();
                        Bundle bundle = new Bundle();
                        String query = activity.currentQuery;
                        if (query != null && !query.isEmpty()) {
                            bundle.putString("name", activity.currentQuery.toLowerCase());
                        }
                        bundle.putString("click_from", "menu_smartview");
                        if (intValue == 200) {
                            bundle.putString("extra_parameter_2", "success");
                        } else {
                            bundle.putString("extra_parameter_2", "failed");
                        }
                        AnalyticsLogger.getInstance().logEvent("smartview_search", bundle);
                        SearchSmartViewActivity.ignoreNextEdit = false;
                    }
                } else {
                    // Later pages are appended at the end: with 20 items and 10 new cards,
                    // positions 20 to 29 are notified.
                    activity.items.addAll(cardsToAdd);
                    AllImagesAdapter adapter = activity.allImagesAdapter;
                    adapter.notifyItemRangeInserted(activity.items.size() - cardsToAdd.size(), cardsToAdd.size());
                }
            } else {
                // A missing or empty sampleCards list goes to the load-error handler and leaves
                // the list unchanged.
                activity.handleLoadError(pageNo, searchResponse.getData().getIsNextPage());
            }
            // Whenever the adapter exists, paging state is updated: if more pages remain, page 2
            // sets nextPage to 3 and hasNextPage to true; otherwise hasNextPage becomes false and
            // nextPage keeps its old value.
            if (activity.allImagesAdapter != null) {
                searchResponse.getData().getIsNextPage();
                if (searchResponse.getData().getIsNextPage()) {
                    activity.allImagesAdapter.nextPage = pageNo.intValue() + 1;
                    activity.allImagesAdapter.hasNextPage = Boolean.TRUE;
                    return;
                }
                activity.allImagesAdapter.hasNextPage = Boolean.FALSE;
            }
        }
    }
}
