/*
 * Serves three callbacks. The first handles a delete dialog on MyUploadsFragment: it sorts the
 * selected uploads by status, schedules a deletion for status-1 items through a
 * DeleteUploadsRequest saved in SessionManager, deletes local rows through a content resolver,
 * then rebuilds the fragment's cached list from the local database. The second turns a Google
 * sign-in task failure into a labelled message for the manager's listener. The third stores a
 * session token and loads a template on a search screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import com.android.volley.Response;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.core.database.providers.BusinessCardContentProvider;
import com.core.session.SessionManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.gson.JsonSyntaxException;
import com.ui.smartview.activity.SearchSmartViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * One object serves several callbacks, and target and code mean different things in each. For the
 * dialog they are a fragment and a mode. For sign-in they are a manager and a request code. For
 * responses they are an activity and a template id.
 */
public final class DialogResultHandler implements OnFailureListener, DialogCallback, Response.Listener {
    /**
     * Read only in onResponse, where 3 is the sole handled value; onDialogAction and onFailure
     * ignore it.
     */
    public final int kind;
    public final Object target;
    public final int code;

    /**
     * Argument order is target, code, kind, which differs from the field order.
     */
    public DialogResultHandler(Object obj, int code, int kind) {
        this.kind = kind;
        this.target = obj;
        this.code = code;
    }

    @Override
    public final void onDialogAction(DialogInterface dialog, int which, Object payload) {
        boolean equals;
        // The cast runs before the button check, so target must be a MyUploadsFragment even when
        // the dialog is cancelled.
        final MyUploadsFragment fragment = (MyUploadsFragment) this.target;
        int mode = this.code;
        String tag = MyUploadsFragment.TAG;
        // -1 is DialogInterface.BUTTON_POSITIVE. For any other button only mode 1 acts: it clears
        // the selection and dismisses. Other modes leave the dialog open.
        if (which == -1) {
            AnalyticsLogger.getInstance().logEventWithSource("Delete", "showDeleteDialog");
            // Roles: arrayList holds local ids to delete, arrayList2 holds upload ids of status-1
            // items, arrayList3 holds items to remove after the local delete, arrayList4 holds
            // original image file names, arrayList5 holds thumbnail file names, and arrayList6
            // holds status-1 items to remove before scheduling.
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            ArrayList<MyUpload> arrayList3 = new ArrayList<>();
            ArrayList arrayList4 = new ArrayList();
            ArrayList arrayList5 = new ArrayList();
            ArrayList<MyUpload> arrayList6 = new ArrayList<>();
            int deleteIndex = 0;
            if (fragment.selectedItems != null && fragment.selectedItems.size() > 0) {
                int selectedCount = 0;
                for (int index = 0; index < fragment.selectedItems.size(); index++) {
                    if (fragment.selectedItems.get(index) != null) {
                        // Swap in the matching up-to-date item, once per load
                        if (fragment.loading && fragment.items != null && fragment.items.size() > 0) {
                            fragment.loading = false;
                            Iterator<MyUpload> it = fragment.items.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                MyUpload next = it.next();
                                if (next != null && next.getId() != null && fragment.selectedItems.get(index).getId() != null) {
                                    if (next.getId().equals(fragment.selectedItems.get(index).getId())) {
                                        fragment.selectedItems.set(index, next);
                                        break;
                                    }
                                }
                            }
                        }
                        // Items with a null current status are skipped entirely and are not
                        // counted.
                        if (fragment.selectedItems.get(index).getCurrentResStatus() != null) {
                            int intValue = fragment.selectedItems.get(index).getCurrentResStatus().intValue();
                            SimpleDateFormat simpleDateFormat = ActivityUtils.DATE_FORMAT;
                            // Status-1 items feed the scheduled delete lists and, when they have
                            // an id, the local delete list. Any other status goes only to the
                            // local delete list.
                            if (intValue == 1) {
                                equals = true;
                            } else {
                                equals = false;
                            }
                            if (equals) {
                                arrayList2.add(String.valueOf(fragment.selectedItems.get(index).getUploadId()));
                                if (fragment.selectedItems.get(index).getOriginalImg() != null) {
                                    arrayList4.add(FileUtils.getFileName(fragment.selectedItems.get(index).getOriginalImg()));
                                }
                                if (fragment.selectedItems.get(index).getWebpThumbnailImg() != null) {
                                    arrayList5.add(FileUtils.getFileName(fragment.selectedItems.get(index).getWebpThumbnailImg()));
                                }
                                arrayList6.add(fragment.selectedItems.get(index));
                                if (fragment.selectedItems.get(index).getId() != null) {
                                    arrayList.add(String.valueOf(fragment.selectedItems.get(index).getId()));
                                    arrayList3.add(fragment.selectedItems.get(index));
                                }
                            } else {
                                arrayList.add(String.valueOf(fragment.selectedItems.get(index).getId()));
                                arrayList3.add(fragment.selectedItems.get(index));
                            }
                            selectedCount++;
                        }
                    }
                }
                // Nothing below runs when no selected item had a status or when items is empty,
                // but the dialog is still dismissed.
                if (selectedCount > 0) {
                    if (fragment.items != null && fragment.items.size() > 0) {
                        // The scheduled delete needs at least one status-1 item, a signed-in user
                        // and a valid host activity. When offline, it only shows a snack bar and
                        // the status-1 items stay in the adapter, though the local deletes below
                        // still run.
                        if (arrayList2.size() > 0 && SessionManager.getInstance().isUserSignedIn()) {
                            if (fragment.items != null && fragment.items.size() > 0 && ActivityUtils.isActivityValid(fragment.hostActivity) && arrayList2.size() > 0) {
                                if (!Logger.isOnline()) {
                                    if (ActivityUtils.isActivityValid(fragment.hostActivity) && fragment.isAdded()) {
                                        fragment.showSnackBar(fragment.hostActivity.getResources().getString(R.string.err_no_unable_to_connect));
                                    }
                                } else {
                                    // Ids and file names are joined through
                                    // ActivityUtils.joinList; an empty file-name list becomes an
                                    // empty string instead of being joined.
                                    String uploadIds = ActivityUtils.joinList(arrayList2);
                                    String webpThumbnails;
                                    if (arrayList5.size() > 0) {
                                        arrayList5.size();
                                        webpThumbnails = ActivityUtils.joinList(arrayList5);
                                    } else {
                                        webpThumbnails = "";
                                    }
                                    String originalImages;
                                    if (arrayList4.size() > 0) {
                                        arrayList4.size();
                                        originalImages = ActivityUtils.joinList(arrayList4);
                                    } else {
                                        originalImages = "";
                                    }
                                    fragment.deleteItems(arrayList6);
                                    SessionManager session = SessionManager.getInstance();
                                    arrayList2.toString();
                                    // The new upload ids are appended to a JSON string list kept
                                    // under my_uploads_delete_data_history, so repeated deletes
                                    // accumulate. If the stored JSON cannot be parsed, the
                                    // exception is printed and the history is not rewritten.
                                    String string = session.preferences.getString("my_uploads_delete_data_history", "");
                                    ArrayList arrayList7 = new ArrayList();
                                    try {
                                        if (string != null && !string.isEmpty()) {
                                            arrayList7.addAll((Collection) session.getGson().fromJson(string, ApiConstants.stringListType));
                                        }
                                        arrayList7.addAll(arrayList2);
                                        String json = session.getGson().toJson(arrayList7, ApiConstants.stringListType);
                                        session.editor.putString("my_uploads_delete_data_history", json);
                                        session.editor.apply();
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }
                                    // The request is saved as JSON under
                                    // my_uploads_delete_work_request before startSyncWork is
                                    // called with null and 3.
                                    DeleteUploadsRequest workRequest = new DeleteUploadsRequest();
                                    workRequest.setUploadIds(uploadIds);
                                    workRequest.setOriginalImages(originalImages);
                                    workRequest.setWebpThumbnails(webpThumbnails);
                                    SessionManager session2 = SessionManager.getInstance();
                                    String json2 = GsonHolder.getSpecialFloatsGson().toJson(workRequest, DeleteUploadsRequest.class);
                                    session2.editor.putString("my_uploads_delete_work_request", json2);
                                    session2.editor.apply();
                                    ActivityUtils.startSyncWork(fragment.hostActivity, null, 3);
                                }
                            }
                        }
                        if (arrayList.size() > 0) {
                            if (arrayList.size() > 0) {
                                UploadRepository localDb = fragment.getLocalDb();
                                arrayList.toString();
                                Uri uploadsUri = BusinessCardContentProvider.UPLOADS_URI;
                                // Each id gets its own delete with an id = <value> selection and a
                                // change notification. For example, ids 12 and 15 produce two
                                // deletes. Without a resolver or URI the rows stay, but the items
                                // are still removed from the adapter.
                                if (localDb.resolver != null && uploadsUri != null) {
                                    while (deleteIndex < arrayList.size()) {
                                        localDb.resolver.delete(uploadsUri, StringHelpers.newBuilderFrom("id = ").append((String) arrayList.get(deleteIndex)).toString(), null);
                                        localDb.resolver.notifyChange(uploadsUri, null);
                                        deleteIndex++;
                                    }
                                }
                            }
                            fragment.deleteItems(arrayList3);
                            // The cached list is refilled from getAllUploads after the deletes,
                            // reusing the existing list object when one exists.
                            if (fragment.cachedItems != null) {
                                if (fragment.cachedItems.size() > 0) {
                                    fragment.cachedItems.clear();
                                }
                                fragment.cachedItems.addAll(fragment.getLocalDb().getAllUploads());
                            } else {
                                fragment.cachedItems = new ArrayList<>(fragment.getLocalDb().getAllUploads());
                            }
                        }
                        // updateEmptyView runs only when items holds exactly one entry at this
                        // point.
                        if (fragment.items != null && fragment.items.size() == 1) {
                            fragment.updateEmptyView();
                        }
                        // Selection mode is left with false whenever at least one item was counted
                        // and items was non-empty.
                        fragment.exitSelectionMode(false);
                    }
                }
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (mode == 1) {
            fragment.unselectAll();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        String str;
        // Ignores kind; target must be a GoogleSignInManager and code is the request code. Nothing
        // is reported when the manager has no listener.
        GoogleSignInManager gsim = (GoogleSignInManager) this.target;
        int requestCode = this.code;
        if (gsim.listener != null) {
            GoogleSignInManager.describeException(exc);
            // Request codes 1102 and 2217 prefix the exception description with a label; any other
            // code sends an empty message. Example: code 1102 gives
            // REQUEST_FOR_GOOGLE_SIGN_IN_ACCOUNT : followed by the description.
            if (requestCode == 1102) {
                str = StringHelpers.newBuilderFrom("REQUEST_FOR_GOOGLE_SIGN_IN_ACCOUNT : ").append(GoogleSignInManager.describeException(exc)).toString();
            } else if (requestCode != 2217) {
                str = "";
            } else {
                str = StringHelpers.newBuilderFrom("REQUEST_AUTHORIZATION:").append(GoogleSignInManager.describeException(exc)).toString();
            }
            // The exception itself is passed on together with the manager's sourceName and
            // sourceTag, with false as the last argument.
            gsim.listener.onErrorWithException(exc, gsim.sourceName, gsim.sourceTag, str, false);
        }
    }

    @Override
    public final void onResponse(Object obj) {
        // kind 3 treats target as SearchSmartViewActivity; other kinds do nothing.
        switch (this.kind) {
            case 3: {
                SearchSmartViewActivity smartViewActivity = (SearchSmartViewActivity) this.target;
                // In this callback, code carries the template id to load once a token is stored.
                int templateId = this.code;
                SessionTokenResponse response = (SessionTokenResponse) obj;
                // The token is stored in PrefsStore and the template loaded only when the activity
                // is valid and the token is non-empty; otherwise the response is dropped.
                if (ActivityUtils.isActivityValid(smartViewActivity.selfActivity)) {
                    String sessionToken = response.getResponse().getSessionToken();
                    if (sessionToken != null && sessionToken.length() > 0) {
                        PrefsStore.getInstance().setSessionToken(response.getResponse().getSessionToken());
                        smartViewActivity.loadTemplateById(templateId);
                    }
                }
                return;
            }
        }
    }
}
