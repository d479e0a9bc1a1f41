/*
 * Builds its whole screen in code: a folder list weighted to fill the space above a move card, and
 * a floating label that jumps back to the top. Folder pages come in through loadFolders, whose
 * VolleyCallback routes each answer to the static handleResponse or handleError along with its
 * page number. Page 1 resets the list, and every page that has more behind it asks for the next.
 * Selection lives in adapterPosition and destinationFolderId, and both are cleared whenever
 * indices may shift. Create and rename go through sendFolderRequest and reload from page 1; delete
 * is queued and applied to the list at once; the move goes through FolderRemover and ends the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The "Move to folder" screen (screen 22 of BaseFragmentActivity, arguments "folder_id" and
 * "design_id"): lists the user's folders from the server behind a "New Folder" row, creates a
 * folder, renames or deletes one (a row's long-press menu), and moves the design into the picked
 * one. It finishes with RESULT_OK, with
 * "is_come_from_deleted_folder" set when the server says the folder is gone.
 */
public class FolderChooserActivity extends BaseFragment2 {
    public static final String TAG = "FolderChooserActivity";

    public RecyclerView listAllChooseFolder;
    public View btnBottomTop;
    public CardView cardViewMoveDesign;
    public ItemAdapter adapterMyFolderObj;
    /**
     * Index into myFolderArrayList of the picked row, or -1 for none. Index 0 is the New Folder
     * row.
     */
    public int adapterPosition = -1;
    /**
     * Stays null until a folder is picked, and moveDesign does nothing while it is null.
     */
    public String destinationFolderId;
    /**
     * Passed to the adapter at creation. Each change made here is followed by
     * notifyDataSetChanged.
     */
    public final ArrayList<FolderModel> myFolderArrayList = new ArrayList<>();
    public String currentFolderId;
    public String designId;
    public LoadingListener scrollListener;
    /**
     * Endpoint of the last create or rename, kept so that a 401 retry resends to the same URL.
     */
    public String folderRequestUrl;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments both ids stay null, and a null designId makes moveDesign return at
        // once.
        Bundle args = getArguments();
        if (args != null) {
            currentFolderId = args.getString("folder_id");
            designId = args.getString("design_id");
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        listAllChooseFolder = new RecyclerView(inflater.getContext());
        listAllChooseFolder.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Zero height with weight 1 lets the list take all the space the card leaves.
        column.addView(listAllChooseFolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        cardViewMoveDesign = new CardView(inflater.getContext());
        TextView move = new TextView(inflater.getContext());
        // 16dp in pixels, for example 32 at density 2.0. It is reused for the paddings and margins
        // below.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        move.setPadding(pad, pad, pad, pad);
        move.setGravity(Gravity.CENTER);
        move.setText(R.string.txt_move_to_folder);
        cardViewMoveDesign.addView(move);
        // Enabled (and turned white) by MyFolderCallback once a folder is picked.
        cardViewMoveDesign.setEnabled(false);
        cardViewMoveDesign.setCardBackgroundColor(Color.LTGRAY);
        cardViewMoveDesign.setOnClickListener(v -> moveDesign());
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(pad, pad, pad, pad);
        column.addView(cardViewMoveDesign, cardParams);
        root.addView(column);
        TextView top = new TextView(inflater.getContext());
        top.setText(R.string.txt_scroll_top);
        top.setPadding(pad, pad / 2, pad, pad / 2);
        top.setBackgroundColor(Color.DKGRAY);
        top.setTextColor(Color.WHITE);
        top.setVisibility(View.GONE);
        btnBottomTop = top;
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        // The bottom margin is five paddings, or 80dp, which lifts the label off the bottom edge.
        topParams.setMargins(pad, pad, pad, pad * 5);
        root.addView(btnBottomTop, topParams);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(getString(R.string.txt_move_to_folder));
        adapterMyFolderObj = new ItemAdapter(myFolderArrayList);
        adapterMyFolderObj.folderListener = new MyFolderCallback(this);
        listAllChooseFolder.setAdapter(adapterMyFolderObj);
        scrollListener = new ScrollToTopListener(this);
        listAllChooseFolder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Shown only once the first visible row's index reaches 11, and hidden again when
                // scrolling back above it.
                scrollListener.setScrollTopVisible(manager != null && manager.findFirstVisibleItemPosition() > 10);
            }
        });
        // Scrolls back to position 0 through the listener.
        btnBottomTop.setOnClickListener(v -> scrollListener.postPosition(0));
        // Posted, so the kind-14 action runs after this setup finishes rather than inside it.
        listAllChooseFolder.post(new DispatchRunnable(this, 14));
    }

    public static void reloadFolders(FolderChooserActivity fragment) {
        // Always restarts at page 1, whose answer rebuilds the list and clears the selection.
        fragment.loadFolders(1);
    }

    /** Asks the server for one page of the user's folders; the answer comes to handleResponse. */
    public void loadFolders(int page) {
        // Without a session, the sign-in screen opens and no request is sent. When offline, a
        // message is shown instead.
        if (!SessionManager.getInstance().isLoggedIn()) {
            showLoginDialog();
            return;
        }
        if (!AppUtils.isNetworkAvailable(activity)) {
            showSnackBar(getString(R.string.err_no_unable_to_connect));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("page", page);
        // 100 folders per page. The next page is requested only when the server reports one.
        body.addProperty("item_count", 100);
        String json = body.toString();
        // The callback keeps the page and the body, so its answer reaches handleResponse or
        // handleError with the right page.
        VolleyCallback callback = new VolleyCallback(this, page, json);
        ApiRequest<ItemListResponse> request = new ApiRequest<ItemListResponse>(ApiConstants.allFoldersUrl, json, ItemListResponse.class, authHeaders(), callback, callback);
        // Never served from cache, so the list reflects the server's current folders.
        request.setShouldCache(false);
        showProgressBar();
        VolleyQueue.getInstance(activity).addToRequestQueue(request);
    }

    /** A page of folders: page 1 starts the list again behind the "New Folder" row. */
    public static void handleResponse(FolderChooserActivity fragment, int page, String requestJson, ItemListResponse response) {
        fragment.hideProgressBar();
        // The progress bar is hidden first, even when the fragment is gone and the answer is
        // dropped.
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) return;
        if (page == 1) {
            fragment.myFolderArrayList.clear();
            // Index 0 is a placeholder row (id -33) standing for New Folder. The selection is
            // reset because every index may change.
            fragment.myFolderArrayList.add(new FolderModel(Integer.valueOf(-33)));
            fragment.adapterPosition = -1;
            fragment.destinationFolderId = null;
        }
        ItemListResponse.ListData data = response != null ? response.getData() : null;
        if (data != null && data.getResult() != null) {
            fragment.myFolderArrayList.addAll(data.getResult());
        }
        fragment.adapterMyFolderObj.notifyDataSetChanged();
        // Pages chain: each answer that reports a next page asks for page + 1, so 250 folders take
        // three requests at 100 each.
        if (data != null && Boolean.TRUE.equals(data.getIsNextPage())) {
            fragment.loadFolders(page + 1);
        }
    }

    public static void handleError(FolderChooserActivity fragment, int page, String requestJson, VolleyError error) {
        fragment.hideProgressBar();
        // A 401 carrying a new token repeats the same page. Any other error only shows a message.
        if (retryWithNewToken(error)) {
            fragment.loadFolders(page);
            return;
        }
        fragment.showError(error);
    }

    /** Marks the picked folder (the "New Folder" row at 0 included) as the selected one. */
    public static void handleFolderDelete(FolderChooserActivity fragment, int position) {
        List<FolderModel> folders = fragment.myFolderArrayList;
        // Out-of-range positions are ignored. Clearing every flag first leaves exactly one row
        // selected.
        if (position < 0 || position >= folders.size()) return;
        for (FolderModel folder : folders) {
            folder.setSelected(Boolean.FALSE);
        }
        folders.get(position).setSelected(Boolean.TRUE);
        fragment.adapterPosition = position;
        fragment.adapterMyFolderObj.notifyDataSetChanged();
    }

    /** Asks for a name, then creates a folder, or renames the picked one when rename is true. */
    public void createFolder(boolean rename) {
        if (!ActivityUtils.isActivityValid(activity) || !isAdded()) return;
        EditText name = new EditText(activity);
        name.setHint(R.string.txt_folder_name);
        // Only a picked real folder (index above 0) can be renamed. Otherwise the field starts
        // empty.
        FolderModel picked = adapterPosition > 0 && adapterPosition < myFolderArrayList.size() ? myFolderArrayList.get(adapterPosition) : null;
        if (rename && picked != null) {
            name.setText(picked.getFolderName());
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.txt_folder_name)
                .setView(name)
                .setPositiveButton(R.string.general_ok, (dialog, which) -> {
                    JsonObject body = new JsonObject();
                    body.addProperty("name", name.getText().toString().trim());
                    // When rename is asked but no folder is picked, the name goes to the create
                    // endpoint instead.
                    if (rename && picked != null) {
                        body.addProperty("folder_id", picked.getFolderId());
                        sendFolderRequest(ApiConstants.editFolderUrl, body.toString());
                    } else {
                        sendFolderRequest(ApiConstants.createFolderUrl, body.toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Asks before deleting the folder at position, with its designs unless the switch keeps them
     * (moved out of the folder); CloudDeleteFolderWorker then deletes it on the server.
     */
    public void deleteFolder(int position) {
        // Index 0, the New Folder row, can't be deleted.
        if (!ActivityUtils.isActivityValid(activity) || !isAdded() || position < 1 || position >= myFolderArrayList.size()) return;
        FolderModel folder = myFolderArrayList.get(position);
        SwitchCompat moveDesigns = new SwitchCompat(activity);
        moveDesigns.setText(R.string.txt_move_designs_out);
        // The switch ignores its own taps. The surrounding frame's ClickHandler takes them
        // instead.
        moveDesigns.setClickable(false);
        FrameLayout layIsMoveDesign = new FrameLayout(activity);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        layIsMoveDesign.setPadding(pad, pad / 2, pad, 0);
        layIsMoveDesign.addView(moveDesigns);
        layIsMoveDesign.setOnClickListener(new ClickHandler(moveDesigns, 9));
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.delete) + " " + folder.getFolderName())
                .setMessage(R.string.delete_dialog_msg_single)
                .setView(layIsMoveDesign)
                .setPositiveButton(R.string.txt_yes, (dialog, which) -> {
                    // When offline, the dialog closes with a message and the list is left as it
                    // was.
                    if (!Logger.isOnline()) {
                        showSnackBar(getString(R.string.err_no_unable_to_connect));
                        return;
                    }
                    DeleteFolderRequest request = new DeleteFolderRequest();
                    request.setFolderIds(folder.getFolderId());
                    // 1 keeps the designs by moving them out of the folder; 0 deletes them along
                    // with it.
                    request.setDesignBeMoved(moveDesigns.isChecked() ? 1 : 0);
                    // Queued as kind 3 rather than sent here, so the list below is updated without
                    // waiting for the server.
                    ActivityUtils.enqueueRequest(activity, GsonHolder.getGson().toJson(request, DeleteFolderRequest.class), 3);
                    // Removing a row shifts the indices, so the selection is reset and the move
                    // card is disabled until a new pick.
                    myFolderArrayList.remove(folder);
                    for (FolderModel other : myFolderArrayList) {
                        other.setSelected(Boolean.FALSE);
                    }
                    adapterPosition = -1;
                    destinationFolderId = null;
                    cardViewMoveDesign.setEnabled(false);
                    cardViewMoveDesign.setCardBackgroundColor(Color.LTGRAY);
                    adapterMyFolderObj.notifyDataSetChanged();
                    SessionManager.getInstance().setFolderListChanged(true);
                })
                .setNegativeButton(R.string.txt_no, null)
                .show();
    }

    /** Creating or renaming a folder: the answer comes back through DispatchListener's default kind. */
    public void sendFolderRequest(String url, String json) {
        // Stored before sending, so handleErrorResponse can resend a 401 retry to this endpoint.
        folderRequestUrl = url;
        DispatchListener listener = new DispatchListener(0, this, json);
        ApiRequest<ApiResponse> request = new ApiRequest<ApiResponse>(url, json, ApiResponse.class, authHeaders(), listener, listener);
        request.setShouldCache(false);
        showProgressBar();
        VolleyQueue.getInstance(activity).addToRequestQueue(request);
    }

    public static void handleResponse(FolderChooserActivity fragment, String requestJson, ApiResponse response) {
        fragment.hideProgressBar();
        // The change flag is set even when the fragment is gone. The reload from page 1 runs only
        // while it is attached.
        SessionManager.getInstance().setFolderListChanged(true);
        if (ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
            reloadFolders(fragment);
        }
    }

    public static void handleErrorResponse(FolderChooserActivity fragment, String requestJson, VolleyError error) {
        fragment.hideProgressBar();
        if (retryWithNewToken(error)) {
            // Resends the same body to the endpoint stored by the last sendFolderRequest.
            fragment.sendFolderRequest(fragment.folderRequestUrl, requestJson);
            return;
        }
        fragment.showError(error);
    }

    /** Moves the design from its folder into the picked one through FolderRemover (moveDesign). */
    public void moveDesign() {
        // Needs both a picked destination and a design. Nothing happens otherwise.
        if (destinationFolderId == null || designId == null || !ActivityUtils.isActivityValid(activity)) return;
        FolderRemoveRequest request = new FolderRemoveRequest();
        request.setDesignIds(designId);
        // A null current folder is sent as an empty id.
        request.setSourceFolderId(currentFolderId != null ? currentFolderId : "");
        request.setDesFolderId(destinationFolderId);
        FolderRemover mover = new FolderRemover(getContext(), activity);
        mover.callback = new FolderRemover.FolderRemoveCallback() {
            @Override
            public void onResult(FolderRemover.FolderRemoveResult resultCode) {
                // Only the deleted-folder result finishes with the flag set to true.
                finishWithResult(resultCode == FolderRemover.FolderRemoveResult.DELETED_ITEM_AUTH_CODE);
            }

            @Override
            public void onError(VolleyError volleyError) {
                showError(volleyError);
            }

            @Override
            public void onSuccess() {
                SessionManager.getInstance().setDesignListChanged(true);
                SessionManager.getInstance().setFolderListChanged(true);
                // Both lists are marked changed before finishing, and the flag is false.
                finishWithResult(false);
            }

            @Override
            public void onComplete() {
                // Hides the progress bar shown before remove for every outcome that reports
                // completion.
                hideProgressBar();
            }
        };
        showProgressBar();
        mover.remove(request);
    }

    public void finishWithResult(boolean deletedFolder) {
        // Does nothing once the activity is no longer valid.
        if (!ActivityUtils.isActivityValid(activity)) return;
        Intent data = new Intent();
        data.putExtra("is_come_from_deleted_folder", deletedFolder);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /** A 401 that brings a new token stores it; the caller then sends its request again. */
    public static boolean retryWithNewToken(VolleyError error) {
        // Only an ApiError with code 401 and a non-empty errCause counts. errCause carries the new
        // token, which is stored here.
        if (error instanceof ApiError && CommonUtils2.getCode((ApiError) error) == 401) {
            String token = ((ApiError) error).getErrCause();
            if (token != null && token.length() > 0) {
                SessionManager.getInstance().setAuthToken(token);
                return true;
            }
        }
        return false;
    }

    public void showError(VolleyError error) {
        if (!ActivityUtils.isActivityValid(activity) || !isAdded()) return;
        // Falls back to the no-connection text when the error has no message.
        String message = error != null && error.getMessage() != null ? error.getMessage() : getString(R.string.err_no_unable_to_connect);
        showSnackBar(message);
    }

    public static HashMap<String, String> authHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // The token is read at each call, so a request built after retryWithNewToken carries the
        // new one.
        headers.put("Authorization", "Bearer " + SessionManager.getInstance().getSessionToken());
        return headers;
    }

    public void showSnackBar(String message) {
        View view = getView();
        // getView is null once the view is destroyed, so late answers show nothing.
        if (view != null && message != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }

    public void showLoginDialog() {
        ActivityUtils.startSignIn(activity, this);
    }

    public void showPurchaseDialog() {
        if (!ActivityUtils.isActivityValid(activity) || !isAdded()) return;
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.sign_in_dialog_title), getString(R.string.sign_in_dialog_msg),
                getString(R.string.txt_upgrade), getString(R.string.txt_not_now));
        // The dialog's button taps go to MultiCallbackDispatcher kind 24.
        dialog.callback = new MultiCallbackDispatcher(this, 24);
        BaseDialogFragment.show(dialog, activity);
    }
}
