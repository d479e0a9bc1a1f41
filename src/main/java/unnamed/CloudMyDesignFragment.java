/*
 * Shows the signed-in user's designs as a paged list. The list merges rows from the local re-edit
 * database with pages fetched from the designs API, and falls back to local rows alone when no one
 * is signed in. multiPageJsonListsObjList holds what the adapter shows, and each change to it is
 * followed by an adapter notify call; a null entry acts as the load-more progress footer and an
 * entry with json id -11 as the error footer. Row actions first record their target through
 * selectDesignAt, then check network, sign-in and feature access, storing the pending operation in
 * CURRENT_FEATURE so a later successful sign-in can resume it. Opening a cloud design runs a
 * chain: downloadDesignDetail, onDesignDetailSuccess, processDownloadedFonts, cacheDesignImages,
 * updateCacheCounter and prepareForEditing, which saves the design locally and opens the editor.
 * SessionManager's remove-cache and update-cache flags decide whether the next load may reuse
 * Volley's cached response.
 */
package unnamed;

import com.bumptech.glide.Priority;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.core.database.providers.BusinessCardContentProvider;
import com.core.session.SessionManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;
import com.ui.activity.EditorActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own listener for the adapter's row actions, the font library, load-more
 * paging and sign-in results, so all of those callbacks act on the same shared selection and list
 * fields declared below.
 */
public class CloudMyDesignFragment extends BaseFragment2 implements View.OnClickListener, LoadMoreCallback2, FontLibraryDownloadListener, SignInHelper.SignInAuthenticationListener, MyDesignActionListener {
    /**
     * Used as the tag on every Volley request this fragment queues and as the source name in the
     * crash logs built by the error handlers.
     */
    public static final String TAG = CloudMyDesignFragment.class.getSimpleName();

    // VIEWS
    private RelativeLayout mainMyDesignContainer, layParent;
    private SwipeRefreshLayout swipeRefreshMyDesign;
    RecyclerView recyclerListAllMyDesign;
    private NestedScrollView scrollViewMyDesignEmptyView;
    private CardView layMyDesign, btnStartDesigning;
    ImageView btnBottomTop;

    // Adapter and Objects
    CloudMyDesignAdapter cloudMyDesignAdapter;
    /**
     * Copied from baseActivity in onAttach. Network callbacks can arrive after the fragment has
     * left its activity, so nearly every method checks ActivityUtils.isActivityValid(activity) and
     * isAdded() before touching views, resources or dialogs.
     */
    Activity activity;

    // Defaults
    private DatabaseUtil databaseUtils;
    /**
     * Created lazily by getReEditDao and set to null in releaseResources, so callers that go
     * through the getter get a new DAO after a release. prepareForEditing reads this field
     * directly rather than through the getter.
     */
    private ReEditDao reEditDAO;
    /**
     * Used by cacheDesignImages to prefetch a downloaded design's images; that method recreates it
     * if releaseResources has cleared it.
     */
    private ImageLoader imageLoader;

    /**
     * Null until downloadDesignDetail first runs. resetDesignState dismisses it but keeps the
     * reference, and prepareForEditing opens the editor only while it is still showing.
     */
    private AlertDialog dialog = null;

    // Load More Variables
    ArrayList<MultiPageJsonList> multiPageJsonListsObjList = new ArrayList<>();

    // Parsing Json Object List
    private ArrayList<JsonListObj> jsonObjArrayList = new ArrayList<>();
    private ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Every image URL referenced by the pages of the design being downloaded.
     * onDesignDetailSuccess refills it, cacheDesignImages loads each entry, and resetDesignState
     * empties it.
     */
    private ArrayList<String> cacheImageUrls = new ArrayList<>();
    /**
     * Text styles gathered from every page of the downloaded design. processDownloadedFonts
     * resolves or queues a font for each entry; resetDesignState empties the list when the
     * download flow ends or fails.
     */
    private ArrayList<BrushStyle> downloadedTextJsonList = new ArrayList<>();
    /**
     * SVG sticker entries from the downloaded pages. Their infographic heading and item fields
     * carry fonts that processDownloadedFonts resolves the same way as text fonts.
     */
    private ArrayList<StickerSvgJson> downloadedSvgJsonList = new ArrayList<>();
    /**
     * Index in multiPageJsonListsObjList of the design the current action works on, or -1 for
     * none. selectDesignAt sets it, and dialogs and network callbacks read it later, so the list
     * must not be reordered while an action is pending.
     */
    private int adapterPosition = -1;
    /**
     * The design object at adapterPosition when the action started, or null. Handlers mutate this
     * object and write it back to the list, so it and adapterPosition are always cleared together.
     */
    private MultiPageJsonList adapterMultiPageObj = null;
    /**
     * Trimmed name accepted by the rename dialog. It is kept in a field because renameDesign and
     * onRenameDesignSuccess read it after the dialog has closed, possibly after a token retry or a
     * sign-in.
     */
    private String newDesignName = null;
    /**
     * Compared in onClick against SystemClock.elapsedRealtime() to ignore clicks that come less
     * than 500 ms after it.
     */
    private long lastTimeClicked = 0;

    // Variables for Caching Images
    private int cache_counter = 0;
    /**
     * counter is the number of image loads cacheDesignImages started, cache_counter counts the
     * loads that succeeded, and total_no_cache_counter counts every finished load;
     * updateCacheCounter compares the three.
     */
    private int total_no_cache_counter = 0, counter = 0;
    /**
     * Total record count reported with page 1. onMyDesignsSuccess compares it with the number of
     * items the pages have delivered, to tell when later pages have shifted.
     */
    private int totalDesignCount = 0;
    /**
     * Set to false when a design download starts and to true by resetDesignState. logDesignError
     * shows its toast and crash log only when this is true.
     */
    private boolean manuallyCancel = false;
    /**
     * True while list requests may be answered from Volley's cache. onLoadMore passes it on, so
     * pages after a cached page 1 are also read from cache until a network load or an error resets
     * it.
     */
    private boolean isFirstTimeCallAPI = false;
    /**
     * The operation waiting on sign-in, purchase or token checks. userSignInShowSnackBar switches
     * on it to resume that operation after a successful sign-in, and the error dialogs choose
     * their text from it.
     */
    private ApiConstants.OperationType CURRENT_FEATURE = ApiConstants.OperationType.USER_SIGN_IN;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // baseActivity is read after super.onAttach has run; the fragment lifecycle always calls
        // onAttach before onCreate, so the helpers built in onCreate get a non-null activity.
        activity = baseActivity;
        // Binds the sign-in manager to the host activity. The sign-in activity results with
        // request codes 1102 and 2217 are handed back to it in onActivityResult.
        GoogleSignInManager.getInstance().attach(baseActivity);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These helpers need the activity assigned in onAttach. The DAO is created here too, so
        // the one-time migration in onViewCreated finds it ready.
        imageLoader = new ImageLoader(activity);
        databaseUtils = new DatabaseUtil(activity);
        getReEditDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.cloud_fragment_my_design, container, false);
        layParent = view.findViewById(R.id.layParent);
        swipeRefreshMyDesign = view.findViewById(R.id.swipeRefreshMyDesign);
        recyclerListAllMyDesign = view.findViewById(R.id.recyclerListAllMyDesign);
        scrollViewMyDesignEmptyView = view.findViewById(R.id.scrollViewMyDesignEmptyView);
        btnStartDesigning = view.findViewById(R.id.btnStartDesigning);
        btnBottomTop = view.findViewById(R.id.btnBottomTop);

        // The refresh spinner cycles through three app colours.
        swipeRefreshMyDesign.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorStart),
                ContextCompat.getColor(activity, R.color.colorAccent),
                ContextCompat.getColor(activity, R.color.colorEnd));
        return view;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(layMyDesign != null) {
            layMyDesign.setOnClickListener(this);
        }
        if(btnStartDesigning != null) {
            btnStartDesigning.setOnClickListener(this);
        }
        if(btnBottomTop != null) {
            btnBottomTop.setOnClickListener(this);
        }
        if(swipeRefreshMyDesign != null) {
            swipeRefreshMyDesign.setOnRefreshListener(new CloudSaveDialogListener(this));
        }

        // One-time migration of stored design times for older installs. It runs synchronously
        // while a progress bar shows. The preference flag is set after the loop whatever the
        // outcome, so the migration is never retried, even when some rows failed to parse.
        if (ActivityUtils.isActivityValid(activity) && isAdded()
                && !SessionManager.getInstance().preferences.getBoolean("old_user_design_time_updated", false)) {
            showProgressBarWithoutHide();

            // Collect the designs of old users whose time is not updated yet
            ReEditDao reEditDao = getReEditDao();
            ArrayList<String> reEditIds = new ArrayList<>();
            Uri contentUri = BusinessCardContentProvider.CONTENT_URI;
            ContentResolver contentResolver = reEditDao.contentResolver;
            if (contentResolver != null && contentUri != null) {
                // Selects only rows whose auto_design_status is -1 and collects each integer id as
                // a string for the update loop below.
                Cursor cursor = contentResolver.query(contentUri, null, "auto_design_status = -1", null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                reEditIds.add(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("id"))));
                            } while (cursor.moveToNext());
                        }
                        // The cursor is closed here on the normal path. The finally block closes
                        // it only if still open, so an exception during iteration also releases
                        // it.
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (!cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                }
            }

            // Re-format created and updated time of each collected design
            if (reEditIds.size() > 0) {
                for (int i = 0; i < reEditIds.size(); i++) {
                    if (reEditIds.get(i) != null && reEditIds.get(i).length() > 0) {
                        // Reads the stored time for this row through the DAO, then converts it
                        // from the "yyyy-MM-dd HH:mm:ss" pattern to the app's
                        // DatabaseUtil.DATE_FORMAT.
                        String designTime = getReEditDao().getDesignTime(Integer.parseInt(reEditIds.get(i)));
                        ReEditDao timeDao = getReEditDao();
                        String reEditId = reEditIds.get(i);
                        Uri updateUri = BusinessCardContentProvider.CONTENT_URI;
                        ContentResolver resolver = timeDao.contentResolver;
                        if (resolver != null && updateUri != null) {
                            ContentValues values = new ContentValues();
                            String formattedTime;
                            try {
                                // Parsed with the device's default locale. Any failure is caught
                                // below and leaves formattedTime empty.
                                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(designTime);
                                formattedTime = DatabaseUtil.DATE_FORMAT.format(date);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                formattedTime = "";
                            }
                            // With an empty formattedTime the ContentValues stays empty, yet the
                            // update below is still issued for the row.
                            if (formattedTime != null && formattedTime.length() > 0) {
                                values.put("created_time", formattedTime);
                                values.put("updated_time", formattedTime);
                            }
                            // Updates one row by id. notifyChange tells observers of the provider
                            // URI that the data changed.
                            resolver.update(updateUri, values, "id =?", new String[]{String.valueOf(reEditId)});
                            timeDao.contentResolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);
                        }
                    }
                }
            }
            hideDefaultProgressBar();
            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.editor.putBoolean("old_user_design_time_updated", true);
            sessionManager.editor.apply();
        }
        // The adapter does not exist yet and the list is empty, so this shows the empty view and
        // sets swipe-refresh for the current sign-in state.
        updateEmptyView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerListAllMyDesign.setLayoutManager(linearLayoutManager);

        ImageLoader imageLoader = new ImageLoader(activity);
        // The adapter gets its own ImageLoader and the same list instance this fragment edits.
        // Every later change to that list is followed by an adapter notify call.
        cloudMyDesignAdapter = new CloudMyDesignAdapter(activity, recyclerListAllMyDesign, imageLoader, multiPageJsonListsObjList);
        cloudMyDesignAdapter.actionListener = this;
        recyclerListAllMyDesign.setAdapter(cloudMyDesignAdapter);

        // Row clicks, design actions and load-more requests from the adapter all call back into
        // this fragment.
        cloudMyDesignAdapter.itemListener = new DesignItemListener(this);
        cloudMyDesignAdapter.designListListener = this;
        // First load of page 1. A cached response is allowed unless the remove-cache flag is set,
        // for example after a delete or rename.
        loadDesigns(1, !SessionManager.getInstance().preferences.getBoolean("cs_my_design_remove_cache", false));
    }



    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.getInstance().logEvent(CloudMyDesignFragment.class.getSimpleName(), null);
        updateEmptyView();

        // A pending remove-cache or update-cache flag, set by another screen or action, forces a
        // reload of page 1. The cache may be used only while the remove-cache flag is false.
        if (SessionManager.getInstance().preferences.getBoolean("cs_my_design_remove_cache", false)
                || SessionManager.getInstance().preferences.getBoolean("cs_my_design_update_cache", false)) {
            loadDesigns(1, !SessionManager.getInstance().preferences.getBoolean("cs_my_design_remove_cache", false));
        }

        // Get Last Edited Design. Update its status and scroll to its position.
        int reEditId = PrefsStore.getInstance().preferences.getInt("last_editor_design_re_edit", -1);
        if (reEditId > -1) {
            PrefsStore.getInstance().setLastEditorDesignReEdit(-1);
            boolean itemRemoved = true;
            if (multiPageJsonListsObjList != null && cloudMyDesignAdapter != null) {
                if (multiPageJsonListsObjList.size() > 0) {
                    for (int i = 0; i < multiPageJsonListsObjList.size(); i++) {
                        // Matches by local re-edit id. The boxed Integer is unboxed for the
                        // comparison.
                        if (multiPageJsonListsObjList.get(i) != null && multiPageJsonListsObjList.get(i).getReEdit_Id() != null && multiPageJsonListsObjList.get(i).getReEdit_Id() == reEditId) {
                            MultiPageJsonList mergeDesignObj = getReEditDao().getById(reEditId);
                            if (mergeDesignObj != null) {
                                // Swaps in the fresh database copy, so edits made in the editor
                                // show up without reloading the whole list.
                                multiPageJsonListsObjList.set(i, mergeDesignObj);
                                cloudMyDesignAdapter.notifyItemChanged(i);
                                cloudMyDesignAdapter.refreshUi();
                            }
                            itemRemoved = false;
                            break;
                        }
                    }
                }
                // itemRemoved stays true when the id was not found in the list, for example for a
                // design created in the editor after the list loaded. That design is fetched and
                // inserted at the top.
                if (itemRemoved) {
                    MultiPageJsonList mergeDesignObj = getReEditDao().getById(reEditId);
                    if (mergeDesignObj != null) {
                        multiPageJsonListsObjList.add(0, mergeDesignObj);
                        cloudMyDesignAdapter.notifyItemInserted(0);
                        cloudMyDesignAdapter.refreshUi();
                        if (recyclerListAllMyDesign != null) {
                            recyclerListAllMyDesign.scrollToPosition(0);
                        }
                        // The first inserted design turns the empty view back into the list.
                        if (scrollViewMyDesignEmptyView != null && scrollViewMyDesignEmptyView.getVisibility() == View.VISIBLE) {
                            showDesignList();
                        }
                    }
                }
            }
        }
    }



    /**
     * Swipe-refresh is enabled only for signed-in users. The host fragment is asked to refresh its
     * purchase and sign-in UI, then the list or the empty view is shown depending on whether any
     * rows exist.
     */
    public final void updateEmptyView() {
        if (SessionManager.getInstance().isUserSignedIn()) {
            enableSwipeRefresh();
        } else {
            disableSwipeRefresh();
        }

        if (getDesignHost() != null) {
            getDesignHost().updatePurchaseAndSignInUserUI();
        }

        // A null list can occur after releaseResources; it is treated the same as an empty one.
        if (((multiPageJsonListsObjList == null) ||
                (multiPageJsonListsObjList.size() == 0))) {
            if (recyclerListAllMyDesign != null && scrollViewMyDesignEmptyView != null) {
                recyclerListAllMyDesign.setVisibility(View.GONE);
                scrollViewMyDesignEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            showDesignList();
        }
    }



    /**
     * Swaps the empty view for the list. It does nothing if either view has already been released.
     */
    public final void showDesignList() {
        if (scrollViewMyDesignEmptyView != null && recyclerListAllMyDesign != null) {
            scrollViewMyDesignEmptyView.setVisibility(View.GONE);
            recyclerListAllMyDesign.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Creates the DAO on first use; every database access in this fragment goes through the
     * returned instance.
     */
    public final ReEditDao getReEditDao() {
        if (reEditDAO == null) {
            reEditDAO = new ReEditDao(activity);
        }
        return reEditDAO;
    }


    /**
     * Returns the parent fragment only when it is a DesignHostFragment, otherwise null. Callers
     * null-check the result before asking the host to close search or show dialogs.
     */
    public final DesignHostFragment getDesignHost() {
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof DesignHostFragment) {
                return (DesignHostFragment) getParentFragment();
            }
        }
        return null;
    }


    /**
     * Guarded because updateEmptyView can run before onCreateView or after onDestroyView.
     */
    public void enableSwipeRefresh() {
        if (swipeRefreshMyDesign != null) {
            swipeRefreshMyDesign.setEnabled(true);
        }
    }



    public void disableSwipeRefresh() {
        if (swipeRefreshMyDesign != null) {
            swipeRefreshMyDesign.setEnabled(false);
        }
    }



    @Override
    public void onClick(View view) {
        // Clicks pass only when more than 500 ms have elapsed since lastTimeClicked.
        if((SystemClock.elapsedRealtime() - lastTimeClicked) > 500) {
            if (view != null) {
                if (view.getId() == R.id.btnBottomTop) {
                    // Log Analytics
                    AnalyticsLogger.getInstance().logEventWithSource("btnBottomTop", CloudMyDesignFragment.class.getSimpleName());

                    // Jumps straight to the first row; there is no smooth scroll.
                    if (recyclerListAllMyDesign != null) {
                        recyclerListAllMyDesign.scrollToPosition(0);
                    }
                } else if(view.getId() == R.id.btnStartDesigning) {
                    // Log Analytics
                    AnalyticsLogger.getInstance().logEventWithSource("btnStartDesigning", CloudMyDesignFragment.class.getSimpleName());
                    // The start-designing button in the empty view switches the app to its create
                    // tab.
                    openHomeTab();
                }
            }
        }
    }



    /**
     * Works only when the host is BusinessCardMainActivity; selecting the homeCreate item makes
     * its bottom navigation switch tabs.
     */
    public final void openHomeTab() {
        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
            if (activity instanceof BusinessCardMainActivity) {
                BottomNavigationView bottomNavigationView = ((BusinessCardMainActivity) activity).bottomNavigationView;
                if (bottomNavigationView != null) {
                    bottomNavigationView.setSelectedItemId(R.id.homeCreate);
                }
            }
        }
    }



    @Override
    public void onDeleteDesign(int adapterPos) {
        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
            // Log Analytics
            AnalyticsLogger.getInstance().logEventWithSource("onDeleteDesign", CloudMyDesignFragment.class.getSimpleName());

            // Stores the row and its object first, so the confirm dialog's answer can later find
            // which design to delete.
            selectDesignAt(adapterPos);
            if (adapterPosition > -1 && adapterMultiPageObj != null) {
                try {
                    if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                        // The dialog is shown with the delete theme. Its answer goes to a
                        // DispatchListener2 bound to this fragment, while the selection stays set
                        // until a handler clears it.
                        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(activity.getResources().getString(R.string.delete),
                                activity.getResources().getString(R.string.delete_design_dialog_msg),
                                activity.getResources().getString(R.string.txt_yes),
                                activity.getResources().getString(R.string.txt_no));
                        // Theme and callback must be assigned before the dialog is shown.
                        confirmDialog.themeResId = R.style.Delete_MaterialDialog;
                        confirmDialog.callback = new DispatchListener2(this, 15);
                        BaseDialogFragment.show(confirmDialog, activity);
                    }
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            } else {
                adapterPosition = -1;
                adapterMultiPageObj = null;
            }
        } else {
            adapterPosition = -1;
            adapterMultiPageObj = null;
        }
    }



    /**
     * Handles the delete confirmation. which == -1, the positive dialog button, deletes; any other
     * value only clears the selection. Cloud designs need a connection, because the server delete
     * is queued before the local row is removed.
     */
    public static void onDeleteConfirmed(CloudMyDesignFragment cloudMyDesignFragment, int which) {
        // Log Analytics
        AnalyticsLogger.getInstance().logEventWithSource(which == -1 ? "Yes" : "No", "performDelete");

        if (which == -1) {
            if (cloudMyDesignFragment.adapterPosition > -1 && cloudMyDesignFragment.adapterMultiPageObj != null) {
                // A non-blank design id means the design exists on the server. Local-only designs
                // skip the network part and are removed locally below.
                if (cloudMyDesignFragment.adapterMultiPageObj.getDesignId() != null && cloudMyDesignFragment.adapterMultiPageObj.getDesignId().trim().length() > 0) {
                    if (Logger.isOnline()) {
                        // Marks the cached list as stale and records the deleted id, so the next
                        // load skips the cached response.
                        SessionManager.getInstance().setMyDesignRemoveCache(true);
                        SessionManager.getInstance().addDeletedDesignId(cloudMyDesignFragment.adapterMultiPageObj.getDesignId());
                        DeleteDesignRequest deleteDesignRequest = new DeleteDesignRequest();
                        // The request carries this design's id and, below, its folder id or an
                        // empty string when it is in no folder.
                        deleteDesignRequest.setDesignIds(cloudMyDesignFragment.adapterMultiPageObj.getDesignId());

                        // Delete Design From Folder
                        if (cloudMyDesignFragment.adapterMultiPageObj.getFolderId() != null && cloudMyDesignFragment.adapterMultiPageObj.getFolderId().trim().length() > 0) {
                            SessionManager.getInstance().setMyDesignRemoveCache(true);
                            deleteDesignRequest.setFolderId(cloudMyDesignFragment.adapterMultiPageObj.getFolderId());
                        } else {
                            deleteDesignRequest.setFolderId("");
                        }

                        // Add task in queue for delete
                        String deleteDesignRequestString = GsonHolder.getGson().toJson(deleteDesignRequest, DeleteDesignRequest.class);

                        // Enqueue Network request
                        ActivityUtils.enqueueRequest(cloudMyDesignFragment.baseActivity, deleteDesignRequestString, 2);
                    } else {
                        // Show No Internet Error Message to inform User
                        if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
                            ListUtils.showDesignSnackBar(cloudMyDesignFragment.activity, R.string.err_no_unable_to_connect, cloudMyDesignFragment);
                        }
                        // Returning here skips the reset at the end, so the selection stays set
                        // until another action replaces it.
                        return;
                    }
                }

                // Remove Only from local
                if (cloudMyDesignFragment.adapterMultiPageObj.getReEdit_Id() != null && cloudMyDesignFragment.adapterMultiPageObj.getReEdit_Id() > -1) {
                    // Deletes the local re-edit row whenever one exists, for cloud and local-only
                    // designs alike.
                    cloudMyDesignFragment.getReEditDao().delete(cloudMyDesignFragment.adapterMultiPageObj.getReEdit_Id());
                }

                if (cloudMyDesignFragment.multiPageJsonListsObjList != null && cloudMyDesignFragment.cloudMyDesignAdapter != null) {
                    // Bounds check against the current list size, because the list may have
                    // changed while the dialog was open.
                    if (cloudMyDesignFragment.multiPageJsonListsObjList.size() > 0 && cloudMyDesignFragment.adapterPosition < cloudMyDesignFragment.multiPageJsonListsObjList.size()) {
                        int removePos = cloudMyDesignFragment.adapterPosition;
                        cloudMyDesignFragment.multiPageJsonListsObjList.remove(removePos);
                        // notifyItemRemoved uses the same index that was removed. updateEmptyView
                        // then shows the empty view if this was the last design.
                        cloudMyDesignFragment.cloudMyDesignAdapter.notifyItemRemoved(cloudMyDesignFragment.adapterPosition);
                        cloudMyDesignFragment.cloudMyDesignAdapter.refreshUi();
                        cloudMyDesignFragment.updateEmptyView();
                    }
                }
            } else {
                if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
                    cloudMyDesignFragment.showSnackBar("Failed to delete this template. please try Again Later.");
                }
            }
            // Clears the selection on both the success and the failure path.
            cloudMyDesignFragment.adapterPosition = -1;
            cloudMyDesignFragment.adapterMultiPageObj = null;
        } else {
            cloudMyDesignFragment.adapterPosition = -1;
            cloudMyDesignFragment.adapterMultiPageObj = null;
        }
    }



    @Override
    public void onMyDesignClick(int adapterPos) {
        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
            // Log Analytics
            AnalyticsLogger.getInstance().logEventWithSource("onMyDesignClick", CloudMyDesignFragment.class.getSimpleName());

            // A valid selection hands control to the host activity's showMyDesigns; otherwise the
            // selection is cleared.
            selectDesignAt(adapterPos);
            if (adapterPosition > -1 && adapterMultiPageObj != null) {
                ((BusinessCardMainActivity) activity).showMyDesigns();
            } else {
                adapterPosition = -1;
                adapterMultiPageObj = null;
            }
        }
    }



    @Override
    public void onMyDesignSelect(int adapterPos, Boolean isDesignSelected) {
        // Not Used
    }



    @Override
    public void onUploadMyDesignClick(int adapterPos) {
        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
            // Log Analytics
            AnalyticsLogger.getInstance().logEventWithSource("onUploadMyDesignClick", CloudMyDesignFragment.class.getSimpleName());

            selectDesignAt(adapterPos);
            if (adapterPosition > -1 && adapterMultiPageObj != null) {
                // The checks run in a fixed order: connection, then sign-in, then feature
                // permission. CURRENT_FEATURE is set first, so a sign-in prompted here resumes the
                // upload afterwards.
                if (Logger.isOnline()) {
                    CURRENT_FEATURE = ApiConstants.OperationType.UPLOADING_DESIGN;
                    if (SessionManager.getInstance().isUserSignedIn()) {
                        if (PrefsStore.getInstance().canUseFeature(CURRENT_FEATURE)) {
                            if ((adapterMultiPageObj.getReEdit_Id() != null) && (adapterMultiPageObj.getReEdit_Id() > -1)) {
                                if (adapterMultiPageObj.getManualDesignStatus().intValue() == 0 &&
                                        adapterMultiPageObj.getManualDesignStatus().intValue() == 6) {
                                    adapterMultiPageObj.getReEdit_Id();
                                } else {
                                    // For a row with a local id, the DAO status and the sync
                                    // status are both set to 3 and a sync job is queued under the
                                    // application context, so it does not hold on to the activity.
                                    getReEditDao().updateStatus(adapterMultiPageObj.getReEdit_Id(), 3);
                                    ActivityUtils.setSyncStatus(adapterMultiPageObj.getReEdit_Id(), 3);
                                    ActivityUtils.enqueueSync(adapterMultiPageObj.getReEdit_Id(), baseActivity.getApplicationContext());
                                }
                            }
                        } else {
                            // When the feature is not allowed, ad-free buyers whose session count
                            // reads -1 get a connection message; everyone else gets the upgrade
                            // dialog.
                            if (PrefsStore.getInstance().isPurchasedAdFree() && ListUtils.currentSessionCount() == -1) {
                                if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                                    ListUtils.showDesignSnackBar(activity, R.string.err_no_unable_to_connect, this);
                                }
                            } else {
                                showPurchaseDialog();
                            }
                        }
                    } else {
                        // Signed-out users are sent to the host's sign-in dialog. CURRENT_FEATURE
                        // already names the upload for the resume after sign-in.
                        hideDefaultProgressBar();
                        if (getDesignHost() != null) {
                            getDesignHost().showSignInRequiredDialog();
                        }
                    }
                } else {
                    if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                        ListUtils.showDesignSnackBar(activity, R.string.err_no_unable_to_connect, this);
                    }
                }
            } else {
                adapterPosition = -1;
                adapterMultiPageObj = null;
            }
        } else {
            adapterPosition = -1;
            adapterMultiPageObj = null;
        }
    }



    @Override
    public void onShareDesign(int adapterPos) {
        // NOT USED IN CLOUD
    }


    @Override
    public void onMoveDesignFromFolder(int adapterPos) {
        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
            // Log Analytics
            AnalyticsLogger.getInstance().logEventWithSource("onMoveDesignFromFolder", CloudMyDesignFragment.class.getSimpleName());

            selectDesignAt(adapterPos);
            if (adapterPosition > -1 && adapterMultiPageObj != null) {
                if (Logger.isOnline()) {
                    // Recorded before the sign-in check, so userSignInShowSnackBar can reopen the
                    // folder picker after a successful sign-in.
                    CURRENT_FEATURE = ApiConstants.OperationType.MOVE_DESIGN_TO_FOLDER;
                    if (SessionManager.getInstance().isUserSignedIn()) {
                        if (PrefsStore.getInstance().canUseFeature(CURRENT_FEATURE)) {
                            // Only designs with a server id can be moved. The picker result comes
                            // back in onActivityResult with request code 42124.
                            if (adapterMultiPageObj != null && adapterMultiPageObj.getDesignId() != null && adapterMultiPageObj.getDesignId().length() > 0) {
                                openMoveToFolder(adapterMultiPageObj.getFolderId(), adapterMultiPageObj.getDesignId());
                            } else {
                                hideDefaultProgressBar();
                            }
                        } else {
                            hideDefaultProgressBar();
                            if (PrefsStore.getInstance().isPurchasedAdFree() && ListUtils.currentSessionCount() == -1) {
                                if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                                    ListUtils.showDesignSnackBar(activity, R.string.err_no_unable_to_connect, this);
                                }
                            } else {
                                showPurchaseDialog();
                            }
                        }
                    } else {
                        hideDefaultProgressBar();
                        if (getDesignHost() != null) {
                            getDesignHost().showSignInRequiredDialog();
                        }
                    }
                } else {
                    hideDefaultProgressBar();
                    if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                        ListUtils.showDesignSnackBar(activity, R.string.err_no_unable_to_connect, this);
                    }
                }
            } else {
                hideDefaultProgressBar();
                adapterPosition = -1;
                adapterMultiPageObj = null;
            }
        } else {
            hideDefaultProgressBar();
            adapterPosition = -1;
            adapterMultiPageObj = null;
        }
    }



    @Override
    public void onReMoveDesignFromFolder(int adapterPos) {
        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
            // Log Analytics
            AnalyticsLogger.getInstance().logEventWithSource("onMoveDesignFromFolder", CloudMyDesignFragment.class.getSimpleName());

            selectDesignAt(adapterPos);
            // Requires a folder id, because the remove request needs a source folder.
            if (adapterPosition > -1 && adapterMultiPageObj != null && adapterMultiPageObj.getFolderId() != null) {
                if (Logger.isOnline()) {
                    CURRENT_FEATURE = ApiConstants.OperationType.REMOVE_DESIGN_FROM_FOLDER;

                    if (SessionManager.getInstance().isUserSignedIn()) {
                        if (PrefsStore.getInstance().canUseFeature(CURRENT_FEATURE)) {
                            // Update SessionManager and Remove Design Id From Folder
                            ArrayList<String> folderIds = new ArrayList<>(SessionManager.getInstance().getFolderIds());
                            folderIds.add(adapterMultiPageObj.getFolderId());
                            SessionManager.getInstance().setFolderIds(folderIds);

                            // removeDesignFromFolder shows its own progress and clears the folder
                            // id on the row when the server succeeds.
                            removeDesignFromFolder(adapterMultiPageObj);
                        }
                        else {
                            hideDefaultProgressBar();
                            if (PrefsStore.getInstance().isPurchasedAdFree() && ListUtils.currentSessionCount() == -1) {
                                if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                                    ListUtils.showDesignSnackBar(activity, R.string.err_no_unable_to_connect, this);
                                }
                            } else {
                                showPurchaseDialog();
                            }
                        }
                    }
                    else {
                        hideDefaultProgressBar();
                        if (getDesignHost() != null) {
                            getDesignHost().showSignInRequiredDialog();
                        }
                    }
                } else {
                    hideDefaultProgressBar();
                    if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                        ListUtils.showDesignSnackBar(activity, R.string.err_no_unable_to_connect, this);
                    }
                }
            } else {
                hideDefaultProgressBar();
                adapterPosition = -1;
                adapterMultiPageObj = null;
            }
        } else {
            hideDefaultProgressBar();
            adapterPosition = -1;
            adapterMultiPageObj = null;
        }
    }





    @Override
    public void onPreviewDesign(int adapterPos) {
        // NOT USED IN CLOUD
    }



    @Override
    public void onSaveToGalleryDesign(int adapterPos) {
        // NOT USED IN CLOUD
    }



    @Override
    public void onRenameDesign(int adapterPos) {
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            // Log Analytics
            AnalyticsLogger.getInstance().logEventWithSource("onMoveDesignFromFolder", CloudMyDesignFragment.class.getSimpleName());
            // Hides any progress left from an earlier action, because the rename dialog is modal.
            hideDefaultProgressBar();
            selectDesignAt(adapterPos);
            if (adapterPosition > -1 && adapterMultiPageObj != null) {
                // Stored so a sign-in started from here resumes with renameDesign.
                CURRENT_FEATURE = ApiConstants.OperationType.RENAMING_DESIGN;

                boolean showDefaultDialog = true;
                // Statuses 0 and 6 together with a design id mark a design held on the server.
                // Renaming it needs connection, sign-in and permission; any other design opens the
                // dialog directly and is renamed only locally.
                if (adapterMultiPageObj.getManualDesignStatus().intValue() == 0 ||
                        adapterMultiPageObj.getManualDesignStatus().intValue() == 6) {
                    if ((adapterMultiPageObj.getDesignId() != null) && adapterMultiPageObj.getDesignId().trim().length() > 0) {
                        showDefaultDialog = false;

                        if (Logger.isOnline()) {
                            if (SessionManager.getInstance().isUserSignedIn()) {
                                if (PrefsStore.getInstance().canUseFeature(CURRENT_FEATURE)) {
                                    showRenameDialog();
                                } else {
                                    if (PrefsStore.getInstance().isPurchasedAdFree() && ListUtils.currentSessionCount() == -1) {
                                        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                                            ListUtils.showDesignSnackBar(activity, R.string.err_no_unable_to_connect, this);
                                        }
                                    } else {
                                        showPurchaseDialog();
                                    }
                                }
                            } else {
                                hideDefaultProgressBar();
                                if (getDesignHost() != null) {
                                    getDesignHost().showSignInRequiredDialog();
                                }
                            }
                        } else {
                            if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                                ListUtils.showDesignSnackBar(activity, R.string.err_no_unable_to_connect, this);
                            }
                        }
                    }
                }
                // Reached for local designs. Cloud designs that fail a check never set this flag,
                // so they get only the error.
                if (showDefaultDialog) {
                    showRenameDialog();
                }
            } else {
                hideDefaultProgressBar();
                adapterPosition = -1;
                adapterMultiPageObj = null;
            }
        } else {
            hideDefaultProgressBar();
            adapterPosition = -1;
            adapterMultiPageObj = null;
        }
    }



    @Override
    public void onDuplicateDesign(int adapterPos) {
        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
            // Log Analytics
            AnalyticsLogger.getInstance().logEventWithSource("onDuplicateDesign", CloudMyDesignFragment.class.getSimpleName());

            selectDesignAt(adapterPos);
            if (adapterPosition > -1 && adapterMultiPageObj != null) {
                boolean showDefaultDialog = true;
                // Cloud designs, status 0 or 6 with a design id, are copied by the server. Every
                // other design is cloned locally in the block further down.
                if (adapterMultiPageObj.getManualDesignStatus().intValue() == 0 ||
                        adapterMultiPageObj.getManualDesignStatus().intValue() == 6) {
                    if ((adapterMultiPageObj.getDesignId() != null) && adapterMultiPageObj.getDesignId().trim().length() > 0) {
                        showDefaultDialog = false;

                        if (Logger.isOnline()) {
                            // The progress shown here is hidden by each failure branch below, or
                            // by the duplicate success and error handlers.
                            showProgressBarWithoutHide(activity.getResources().getString(R.string.please_wait));
                            CURRENT_FEATURE = ApiConstants.OperationType.DUPLICATING_DESIGN;

                            if (SessionManager.getInstance().isUserSignedIn()) {
                                if (PrefsStore.getInstance().canUseFeature(CURRENT_FEATURE)) {
                                    // The server copy is requested with the design id; the success
                                    // handler reloads page 1 instead of adding the row itself.
                                    duplicateDesign(adapterMultiPageObj.getDesignId());
                                } else {
                                    hideDefaultProgressBar();
                                    if (PrefsStore.getInstance().isPurchasedAdFree() && ListUtils.currentSessionCount() == -1) {
                                        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                                            ListUtils.showDesignSnackBar(activity, R.string.err_no_unable_to_connect, this);
                                        }
                                    } else {
                                        showPurchaseDialog();
                                    }
                                }
                            } else {
                                hideDefaultProgressBar();
                                if (getDesignHost() != null) {
                                    getDesignHost().showSignInRequiredDialog();
                                }
                            }
                        } else {
                            hideDefaultProgressBar();
                            if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                                ListUtils.showDesignSnackBar(activity, R.string.err_no_unable_to_connect, this);
                            }
                            // Returns so the local clone below does not run for a cloud design
                            // while offline.
                            return;
                        }
                    }
                }

                if (showDefaultDialog) {
                    // Integrate Offline Duplicate
                    MultiPageJsonList designObj = new MultiPageJsonList();
                    // The clone copies every value, then gets new timestamps and an empty design
                    // id, so the sync job treats it as a new design.
                    designObj.setAllValue(adapterMultiPageObj);
                    designObj.setUpdatedTime(DatabaseUtil.currentTime());
                    designObj.setCreatedTime(DatabaseUtil.currentTime());
                    designObj.setDesignId("");
                    // srcDesignId points at the original's server id when it has one; null means
                    // the original was local-only.
                    designObj.setSrcDesignId((adapterMultiPageObj.getDesignId() != null && adapterMultiPageObj.getDesignId().trim().length() > 0) ?
                            adapterMultiPageObj.getDesignId() : null);
                    designObj.setFolderId((adapterMultiPageObj.getFolderId() != null &&
                            adapterMultiPageObj.getFolderId().length() > 0) ?
                            adapterMultiPageObj.getFolderId() : "");

                    // The DAO returns the new row id as a string. A negative id means the insert
                    // failed and nothing is added to the list.
                    int insertId = Integer.parseInt(getReEditDao().insert
                            (GsonHolder.getGson().toJson(designObj), designObj.getDesignName()));
                    if (insertId > -1) {
                        // Queues a sync for the new row, then stores the id on the clone so the
                        // row can later be matched in onResume and updateDesignStatus.
                        ActivityUtils.enqueueSync(insertId, baseActivity.getApplicationContext());
                        designObj.setReEdit_Id(insertId);

                        if (multiPageJsonListsObjList != null && cloudMyDesignAdapter != null && recyclerListAllMyDesign != null) {
                            // The clone goes to the top, and the view scrolls there so the user
                            // sees it.
                            multiPageJsonListsObjList.add(0, designObj);
                            cloudMyDesignAdapter.notifyItemInserted(0);
                            cloudMyDesignAdapter.refreshUi();
                            recyclerListAllMyDesign.scrollToPosition(0);
                        }
                    }
                }
            } else {
                hideDefaultProgressBar();
                adapterPosition = -1;
                adapterMultiPageObj = null;
            }
        } else {
            hideDefaultProgressBar();
            adapterPosition = -1;
            adapterMultiPageObj = null;
        }
    }



    @Override
    public void onPrintDesign(int adapterPos) {
        // Not Used
    }



    @Override
    public void onLoadMore(int page, Boolean isLoadMore) {
        // Only acts when the adapter reports a real load-more and the view still exists.
        if (recyclerListAllMyDesign != null && isLoadMore) {
            // Posts a DispatchRunnable2 to the list's message queue, so it runs after the current
            // layout pass.
            recyclerListAllMyDesign.post(new DispatchRunnable2(this, 13));
            // Passes the field, so later pages use the cache exactly while page 1 did.
            loadDesigns(page, isFirstTimeCallAPI);
        }
    }

    @Override
    public void onError() {
        // Not used in Cloud MyDesign
    }

    @Override
    public void onDownloadComplete() {
        if(ActivityUtils.isActivityValid(activity)) {
            // Called by the font library after queued fonts download. Running the resolution again
            // moves on to image caching once no font is left to fetch.
            processDownloadedFonts();
        }
    }



    /**
     * Loads one page of the user's designs. Signed-out users get only local rows through
     * reloadLocalDesigns. isFirstTimeCallAPI true lets Volley answer from cache and skips the
     * connectivity check; false closes search, requires a connection and expires the cached entry
     * first.
     */
    public final void loadDesigns(int page, boolean isFirstTimeCallAPI) {
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            if (SessionManager.getInstance().isUserSignedIn()) {
                // Recorded so a sign-in triggered by the error handlers knows a refresh was under
                // way.
                CURRENT_FEATURE = ApiConstants.OperationType.REFRESHING_MY_DESIGN;

                if (multiPageJsonListsObjList == null || multiPageJsonListsObjList.size() == 0) {
                    clearDesignList();
                }
                // Page 1 shows the pull-to-refresh spinner and the list view; later pages rely on
                // the footer row instead.
                if (page == 1) {
                    if (swipeRefreshMyDesign != null) {
                        swipeRefreshMyDesign.setRefreshing(true);
                    }
                    showDesignList();
                }
                // Only network-bound loads check connectivity. Offline, the spinner and both
                // footer rows are removed, and page 1 falls back to the empty-view logic before
                // the snack bar shows.
                if (!isFirstTimeCallAPI) {
                    if (getDesignHost() != null) {
                        getDesignHost().closeSearch();
                    }
                    if (!Logger.isOnline()) {
                        // Broadcast No Internet Error
                        hideRefreshing();
                        hideRefreshing();
                        removeErrorFooter();
                        removeLoadMoreProgress();
                        if (page == 1) {
                            updateEmptyView();
                        }
                        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                            ListUtils.showDesignSnackBar(activity, R.string.err_no_internet_my_designs, this);
                        }
                        return;
                    }
                }
                // Stores the flag so onLoadMore continues the same cache mode for following pages.
                this.isFirstTimeCallAPI = isFirstTimeCallAPI;
                removeErrorFooter();
                if (cloudMyDesignAdapter != null) {
                    // Cleared while the request is in flight; onMyDesignsSuccess sets it again
                    // from the response's next-page flag.
                    cloudMyDesignAdapter.hasMorePages = false;
                }

                MyDesignListRequest myDesignListRequest = new MyDesignListRequest();
                myDesignListRequest.setPage(page);
                // Twenty items per page. onMyDesignsSuccess assumes the same size when it counts
                // delivered items.
                myDesignListRequest.setItemCount(20);
                myDesignListRequest.setCacheId((SessionManager.getInstance().getCacheId()));

                // Fetch Authorization Token
                String token = SessionManager.getInstance().getSessionToken();

                // Setup Parameter
                HashMap<String, String> headerMap = new HashMap<>();
                // The stored session token is sent as a bearer token; the 401 handler swaps in a
                // new one and calls this method again.
                headerMap.put("Authorization", "Bearer " + token);

                // Create Request List
                String request_list = GsonHolder.getGson().toJson(myDesignListRequest, MyDesignListRequest.class);

                // The listeners carry the page number and cache flag, so the response handlers
                // know which page arrived and how it was requested.
                ApiRequest<MyDesignListResponse> myDesignListRequest1 = new ApiRequest<>(
                        ApiConstants.designsUrl, request_list, MyDesignListResponse.class, headerMap,
                        new DesignListSuccessListener(this, page, isFirstTimeCallAPI),
                        new DesignListErrorListener(this, page, isFirstTimeCallAPI, request_list, 0));
                myDesignListRequest1.setTag(TAG);
                myDesignListRequest1.addParam("api_name", ApiConstants.designsUrl);
                myDesignListRequest1.addParam("request_json", request_list);
                // Responses are cached so a later first-time load can show them without waiting
                // for the network.
                myDesignListRequest1.setShouldCache(true);
                if (!isFirstTimeCallAPI) {
                    // invalidate with fullExpire true marks the cached entry expired, so Volley
                    // fetches this request from the network.
                    VolleyQueue.getInstance(activity).getQueue().getCache().invalidate(myDesignListRequest1.getCacheKey(), true);
                }

                // Setting Retry Policy
                myDesignListRequest1.setRetryPolicy(
                        new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyQueue.getInstance(activity).add(myDesignListRequest1);
            } else {
                // Signed-out path: stop the spinner, disable pull-to-refresh unless offline mode
                // is on, and show local designs only.
                hideRefreshing();
                if (!SessionManager.getInstance().isOfflineMode()) {
                    disableSwipeRefresh();
                }
                reloadLocalDesigns();
            }
        }
    }



    /**
     * The count is read before clear(), because notifyItemRangeRemoved needs how many rows
     * vanished. For example, 7 rows give notifyItemRangeRemoved(0, 7).
     */
    public final void clearDesignList() {
        if (cloudMyDesignAdapter != null && multiPageJsonListsObjList != null && multiPageJsonListsObjList.size() > 0) {
            int itemsRemoved = multiPageJsonListsObjList.size();
            multiPageJsonListsObjList.clear();
            cloudMyDesignAdapter.notifyItemRangeRemoved(0, itemsRemoved);
            cloudMyDesignAdapter.refreshUi();
        }
    }



    /**
     * Merges one page of server designs into the list. Page 1 rebuilds the list from local rows
     * plus server rows, later pages append. Server items already present locally are skipped, but
     * their names are refreshed when the cloud copy is newer. Malformed responses only produce a
     * crash log.
     */
    public static void onMyDesignsSuccess(CloudMyDesignFragment cloudMyDesignFragment,
                                          boolean isFirstTimeCallAPI, int page, MyDesignListResponse myDesignListResponse) {
        // Handling Data
        if (!isFirstTimeCallAPI) {
            // The remove-cache flag is cleared only after a network fetch, because a cached answer
            // may still be stale.
            SessionManager.getInstance().setMyDesignRemoveCache(false);
        }
        SessionManager.getInstance().setMyDesignNameChangedByAnyUser(false);

        // Every part used below must be present: data, the design list, the next-page flag, the
        // code, and a live adapter and list.
        if (ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded() && myDesignListResponse != null && myDesignListResponse.getData() != null &&
                myDesignListResponse.getData().getMyDesignList() != null && myDesignListResponse.getData().getIsNextPage() != null &&
                myDesignListResponse.getCode() != null && cloudMyDesignFragment.cloudMyDesignAdapter != null && cloudMyDesignFragment.multiPageJsonListsObjList != null) {
            // Removes the progress and error footer rows before new rows are added, so they cannot
            // end up in the middle of the list.
            cloudMyDesignFragment.removeLoadMoreProgress();
            cloudMyDesignFragment.removeErrorFooter();

            // On Page 1 Success, Clear View and Display Response Data
            if (page == 1) {
                // The total is read only from page 1 and kept for the load-more check further
                // down.
                if (myDesignListResponse.getData().getTotalRecord() != null) {
                    cloudMyDesignFragment.totalDesignCount = myDesignListResponse.getData().getTotalRecord();
                }
                cloudMyDesignFragment.clearDesignList();

                // Fetch all our re-edit designs
                ArrayList<MultiPageJsonList> reEditTemplateList = cloudMyDesignFragment.getReEditDao().getAll();
                if (reEditTemplateList.size() > 0) {
                    reEditTemplateList.size();
                    // Reversing and then inserting each item at index 0 keeps the DAO order. For
                    // example, getAll [A, B, C] becomes [C, B, A], and the inserts give [C], [B,
                    // C], then [A, B, C].
                    Collections.reverse(reEditTemplateList);
                    for (MultiPageJsonList templateJsonObj : reEditTemplateList) {
                        if (templateJsonObj != null) {
                            // On a network load, local rows already synced (status 0 with a design
                            // id) are dropped, because the server page lists the same design.
                            // Their database row is deleted when it exists.
                            if (!isFirstTimeCallAPI && templateJsonObj.getDesignId() != null && templateJsonObj.getManualDesignStatus() != null && templateJsonObj.getManualDesignStatus() == 0) {
                                String designId = templateJsonObj.getDesignId();
                                if (cloudMyDesignFragment.getReEditDao() != null && cloudMyDesignFragment.databaseUtils != null) {
                                    if (cloudMyDesignFragment.databaseUtils.rowExists(BusinessCardContentProvider.CONTENT_URI, "design_id", designId)) {
                                        cloudMyDesignFragment.getReEditDao().deleteByDesignId(designId);
                                    }
                                }
                                continue;
                            }
                            if (cloudMyDesignFragment.cloudMyDesignAdapter != null && cloudMyDesignFragment.multiPageJsonListsObjList != null) {
                                // Each local design is inserted at the top with its own notify, so
                                // the server rows appended later follow them.
                                cloudMyDesignFragment.multiPageJsonListsObjList.add(0, templateJsonObj);
                                cloudMyDesignFragment.cloudMyDesignAdapter.notifyItemInserted(0);
                            }
                        }
                    }
                    if (cloudMyDesignFragment.cloudMyDesignAdapter != null && cloudMyDesignFragment.multiPageJsonListsObjList != null && cloudMyDesignFragment.multiPageJsonListsObjList.size() > 0) {
                        cloudMyDesignFragment.cloudMyDesignAdapter.refreshUi();
                    }
                }
                // The list was just rebuilt from the database, so any pending last-edited id from
                // the editor is already reflected.
                PrefsStore.getInstance().setLastEditorDesignReEdit(-1);

            } else {
                // For All Other Load More Page, Call Page 1 Only if All Items are Deleted
                if (!myDesignListResponse.getData().getIsNextPage()) {
                    // Counts the items on this final page; later pages arrive here only when the
                    // server says there are none after it.
                    int currentItems = 0;
                    if (myDesignListResponse.getData().getMyDesignList().size() > 0) {
                        currentItems = myDesignListResponse.getData().getMyDesignList().size();
                    }
                    // If the server's total exceeds what the pages delivered, the pages have
                    // shifted, so page 1 is reloaded fresh. For example, total 45 and page 3 with
                    // 3 items give 2 × 20 + 3 = 43, below 45, so a reload follows.
                    if (cloudMyDesignFragment.totalDesignCount > (((page - 1) * 20) + currentItems)) {
                        cloudMyDesignFragment.loadDesigns(1, false);
                    }
                }
            }

            // Display List
            if (myDesignListResponse.getData().getMyDesignList().size() != 0) {
                // Lets the adapter start another load-more request.
                cloudMyDesignFragment.cloudMyDesignAdapter.isLoadingMore = false;
                List<DesignItemJson> designItemJsonList = myDesignListResponse.getData().getMyDesignList();

                // Converting Response List to MultiPageJsonList
                ArrayList<MultiPageJsonList> updatedTemplateListItems = new ArrayList<>();
                // Design ids that SessionManager lists as local designs are never added from the
                // server page.
                List<String> reDesignIdList = SessionManager.getInstance().getLocalDesignIds();
                if (designItemJsonList != null && designItemJsonList.size() > 0) {
                    for (DesignItemJson myDesignObject : designItemJsonList) {
                        if (myDesignObject != null) {
                            boolean addDesign = true;
                            // A blank server id becomes an empty string, which matches no local
                            // row's non-blank id.
                            String designId = (myDesignObject.getDesignId() != null && myDesignObject.getDesignId().trim().length() > 0) ? myDesignObject.getDesignId() : "";
                            String cloudDesignUpdateTime = (myDesignObject.getUpdatedAt() != null && myDesignObject.getUpdatedAt().trim().length() > 0) ?
                                    myDesignObject.getUpdatedAt() : "";

                            // String.valueOf on a String returns the same text, so this is a plain
                            // contains check on the id.
                            if (reDesignIdList != null && reDesignIdList.size() > 0 && reDesignIdList.contains(String.valueOf(designId))) {
                                addDesign = false;
                            }

                            if (addDesign) {
                                // Looks for a list row with the same design id. A match means the
                                // design is already shown, from a local row or an earlier page.
                                if (cloudMyDesignFragment.multiPageJsonListsObjList != null && cloudMyDesignFragment.multiPageJsonListsObjList.size() > 0) {
                                    for (int i = 0; i < cloudMyDesignFragment.multiPageJsonListsObjList.size(); i++) {
                                        if (cloudMyDesignFragment.multiPageJsonListsObjList.get(i) != null && cloudMyDesignFragment.multiPageJsonListsObjList.get(i).getDesignId() != null &&
                                                cloudMyDesignFragment.multiPageJsonListsObjList.get(i).getDesignId().trim().length() > 0 && cloudMyDesignFragment.multiPageJsonListsObjList.get(i).getDesignId().equals(designId)) {

                                            // Checks for update Time from Cloud to update from SERVER and not from offline Edit
                                            if (cloudDesignUpdateTime != null && cloudDesignUpdateTime.length() > 0 &&
                                                cloudMyDesignFragment.multiPageJsonListsObjList.get(i).getUpdatedTime() != null &&
                                                ActivityUtils.isUpdatedAfter(cloudMyDesignFragment.multiPageJsonListsObjList.get(i).getUpdatedTime(), cloudDesignUpdateTime)) {
                                                // Updating Recent Name Of the Design
                                                String designName = myDesignObject.getDesignName() != null ? myDesignObject.getDesignName() : "Untitled Design";
                                                // The newer cloud name is written both to the
                                                // database row and to the object in the list, then
                                                // only that row is redrawn.
                                                cloudMyDesignFragment.getReEditDao().updateDesignNameByDesignId
                                                        (cloudMyDesignFragment.multiPageJsonListsObjList.get(i).getDesignId(), designName);
                                                // Update Value in ArrayList to Notify Changes
                                                cloudMyDesignFragment.multiPageJsonListsObjList.get(i).setDesignName(designName);
                                                // Notify Adapter to notify to change in data
                                                cloudMyDesignFragment.cloudMyDesignAdapter.notifyItemChanged(i);
                                            }

                                            // A matching row is never duplicated, whether or not
                                            // its name was updated.
                                            addDesign = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (addDesign) {
                                // New server designs are wrapped in MultiPageJsonList and
                                // collected, so they are added in one batch below.
                                updatedTemplateListItems.add(new MultiPageJsonList(myDesignObject));
                            }
                        }
                    }
                }

                // Adding Update Once for better readability
                if (page == 1) {
                    // On page 1 the server rows follow the local rows already inserted. If none
                    // came back, updateEmptyView decides from local rows alone.
                    if (updatedTemplateListItems.size() > 0) {
                        updatedTemplateListItems.size();
                        cloudMyDesignFragment.showDesignList();
                        cloudMyDesignFragment.multiPageJsonListsObjList.addAll(updatedTemplateListItems);
                        // notifyItemsLoaded is the adapter's own refresh call after a batch append
                        // on page 1.
                        cloudMyDesignFragment.cloudMyDesignAdapter.notifyItemsLoaded();
                        cloudMyDesignFragment.cloudMyDesignAdapter.refreshUi();
                    } else {
                        // No Data Received on Page 1 Only Add View
                        cloudMyDesignFragment.updateEmptyView();
                    }

                    // Add Animation/Recycler Animation if Required
                    if (cloudMyDesignFragment.recyclerListAllMyDesign != null) {
                        Context context = cloudMyDesignFragment.recyclerListAllMyDesign.getContext();
                        // Replays the slide-up animation each time page 1 is shown.
                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
                        cloudMyDesignFragment.recyclerListAllMyDesign.setLayoutAnimation(controller);
                        cloudMyDesignFragment.recyclerListAllMyDesign.scheduleLayoutAnimation();
                    }
                } else {
                    if (updatedTemplateListItems.size() > 0) {
                        // The range notify starts at the old size. For example, 20 rows plus 5 new
                        // ones give notifyItemRangeInserted(20, 5).
                        int oldItemSize = cloudMyDesignFragment.multiPageJsonListsObjList.size();
                        cloudMyDesignFragment.multiPageJsonListsObjList.addAll(updatedTemplateListItems);
                        cloudMyDesignFragment.cloudMyDesignAdapter.notifyItemRangeInserted(oldItemSize, updatedTemplateListItems.size());
                        cloudMyDesignFragment.cloudMyDesignAdapter.refreshUi();
                    }
                }
            } else if (myDesignListResponse.getData().getIsNextPage()) {
                // An empty page that still has a next page posts a DispatchRunnable2 to the list
                // after clearing the loading flag.
                if (cloudMyDesignFragment.recyclerListAllMyDesign != null && cloudMyDesignFragment.cloudMyDesignAdapter != null) {
                    cloudMyDesignFragment.cloudMyDesignAdapter.isLoadingMore = false;
                    cloudMyDesignFragment.recyclerListAllMyDesign.post(new DispatchRunnable2(cloudMyDesignFragment, 12));
                }
            } else {
                // An empty final page falls back to the empty-view check.
                cloudMyDesignFragment.updateEmptyView();
            }

            // Update Next Page Based on IsNextPage
            if (myDesignListResponse.getData().getIsNextPage()) {
                // The adapter's next load-more asks for page + 1; without a next page it stops
                // asking.
                cloudMyDesignFragment.cloudMyDesignAdapter.nextPage = page + 1;
                cloudMyDesignFragment.cloudMyDesignAdapter.hasMorePages = true;
            } else {
                cloudMyDesignFragment.cloudMyDesignAdapter.hasMorePages = false;
            }

            // Checks for first time call and if data is Empty from Cache, call without Cache
            if (page == 1 && myDesignListResponse.getData().getMyDesignList() != null &&
                    myDesignListResponse.getData().getMyDesignList().size() == 0 && isFirstTimeCallAPI && PrefsStore.getInstance().canUseFeature(ApiConstants.OperationType.REFRESHING_MY_DESIGN)) {
                // An empty cached page 1 can be stale, so a network load follows, but only when
                // the refresh feature is allowed.
                cloudMyDesignFragment.isFirstTimeCallAPI = false;
                cloudMyDesignFragment.loadDesigns(page, false);
            }

            if (isFirstTimeCallAPI && myDesignListResponse.getData().getIsNextPage()) {
                // Keeps cache mode on while more cached pages remain, because the network reload
                // above may have just set it to false.
                cloudMyDesignFragment.isFirstTimeCallAPI = true;
            }
        } else {
            if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
                // A malformed response ends cache mode and is recorded as a crash log. The list is
                // left as it was.
                cloudMyDesignFragment.isFirstTimeCallAPI = false;
                // Send an error Analytics without Volley API Call Error
                String err = Analytics.buildErrorLog(TAG, "getDesigns",
                        "response or response.getData() is getting null", "", "");
                if (FirebaseCrashlytics.getInstance() != null) {
                    StringHelpers.recordCrash(err, FirebaseCrashlytics.getInstance());
                }
            }
        }
    }



    /**
     * Maps a failed list request to a recovery step. 401 retries with a new token, 400 and 404
     * reset the cloud state and ask the user to sign in again, no connection shows a snack bar,
     * and anything else shows the server message. Every error except no connection is also logged.
     */
    public static void onMyDesignsError(CloudMyDesignFragment cloudMyDesignFragment, int page, boolean isFirstTimeCallAPI, String request_json, VolleyError error) {
        boolean showError = true;
        // Cache mode ends on any error, so the next load goes to the network.
        cloudMyDesignFragment.isFirstTimeCallAPI = false;
        if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
            // Log Analytics
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int errorCode = CommonUtils2.getCode(apiError);
                // A 401 carrying a cause string stores it as the auth token and retries the same
                // page. Without a cause, it falls through to the generic error.
                if (errorCode == 401) {
                    showError = false;
                    String stringAuthentication = apiError.getErrCause();
                    if (stringAuthentication != null && stringAuthentication.length() > 0) {
                        SessionManager.getInstance().setAuthToken(stringAuthentication);
                        cloudMyDesignFragment.loadDesigns(page, isFirstTimeCallAPI);
                    } else {
                        showError = true;
                    }
                } else if (errorCode == 400) {
                    // For 400, a token that is still valid means the session is rejected, so cloud
                    // data is cleared and the user is asked to confirm sign-in. An expired token
                    // instead starts a sign-in with this fragment as the listener.
                    showError = false;
                    cloudMyDesignFragment.CURRENT_FEATURE = ApiConstants.OperationType.REFRESHING_MY_DESIGN;

                    if (SessionManager.getInstance().isTokenValid()) {
                        if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity)) {
                            cloudMyDesignFragment.removeAllCDSData();
                            if (cloudMyDesignFragment.getDesignHost() != null) {
                                cloudMyDesignFragment.getDesignHost().showSignInTokenConfirmDialog(false);
                            }
                        }
                    } else {
                        SessionManager.getInstance().setTokenRefreshRequired(true);
                        ActivityUtils.startSignIn(cloudMyDesignFragment.baseActivity, cloudMyDesignFragment);
                    }
                } else if (errorCode == 404) {
                    // For 404, cloud data is cleared and the host dialog is shown with true, the
                    // variant the other 404 handlers use too.
                    showError = false;
                    cloudMyDesignFragment.removeAllCDSData();
                    cloudMyDesignFragment.CURRENT_FEATURE = ApiConstants.OperationType.REFRESHING_MY_DESIGN;
                    if (cloudMyDesignFragment.getDesignHost() != null) {
                        cloudMyDesignFragment.getDesignHost().showSignInTokenConfirmDialog(true);
                    }
                }
            } else if (error instanceof NoConnectionError) {
                // Offline errors clean up the spinner and footers like the pre-check in
                // loadDesigns, and skip the crash log below.
                showError = false;
                cloudMyDesignFragment.hideRefreshing();
                cloudMyDesignFragment.removeErrorFooter();
                cloudMyDesignFragment.removeLoadMoreProgress();
                if (page == 1) {
                    cloudMyDesignFragment.updateEmptyView();
                }
                if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
                    ListUtils.showDesignSnackBar(cloudMyDesignFragment.activity, R.string.err_no_internet_my_designs, cloudMyDesignFragment);
                }
            }
            // The generic path hides every loading indicator and shows the server's message, or
            // the no-internet string when the message is empty.
            if (showError) {
                cloudMyDesignFragment.hideRefreshing();
                cloudMyDesignFragment.removeErrorFooter();
                cloudMyDesignFragment.removeLoadMoreProgress();
                if (page == 1) {
                    cloudMyDesignFragment.updateEmptyView();
                }
                cloudMyDesignFragment.hideDefaultProgressBar();

                if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
                    String errorMsg = (error != null) && (error.getMessage() != null) && (error.getMessage().length() > 0) ?
                            error.getMessage() : cloudMyDesignFragment.activity.getResources().getString(R.string.err_no_internet_my_designs);
                    cloudMyDesignFragment.showSnackBar(errorMsg);
                }
            }
            // No-connection errors are expected, so only the other failures go into a crash log
            // together with the request JSON.
            if (!(error instanceof NoConnectionError)) {
                if (FirebaseCrashlytics.getInstance() != null) {
                    String s;
                    if (error == null) {
                        s = "error is null";
                    } else {
                        s = error.getMessage();
                    }
                    String err = Analytics.buildErrorLog(TAG, "getAllMyDesignsListFromServer", request_json, s, "");
                    StringHelpers.recordCrash(err, FirebaseCrashlytics.getInstance());
                }
            }
        }
    }


    @Override
    public void APIRunning() {
        // Uses the same activity and attachment checks as other UI calls, because this can arrive
        // from a callback while the fragment is detached.
        if(ActivityUtils.isActivityValid(baseActivity) && isAdded()) {
            showProgressBarWithoutHide(activity.getResources().getString(R.string.please_wait));
        }
    }

    public final void logDesignError(String method_name, String errMessage, boolean addDesignId) {
        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
            // resetDesignState runs first and sets manuallyCancel to true, so the toast and crash
            // log below follow whenever the activity check passes.
            resetDesignState();
            if (manuallyCancel) {
                ActivityUtils.showErrorToast(activity, activity.getResources().getString(R.string.err_download_design));
                if (FirebaseCrashlytics.getInstance() != null) {
                    if (adapterMultiPageObj != null && adapterMultiPageObj.getDesignId() != null) {
                        String err;
                        // With addDesignId true the method name is logged as the method. Otherwise
                        // the entry is logged under getDesignDetails with method_name in the
                        // request slot, which is how callers pass the request JSON.
                        if (addDesignId) {
                            err = Analytics.buildErrorLog(TAG, method_name, "", errMessage,
                                    adapterMultiPageObj.getDesignId());
                        } else {
                            err = Analytics.buildErrorLog(TAG, "getDesignDetails", method_name, errMessage,
                                    adapterMultiPageObj.getDesignId());
                        }
                        StringHelpers.recordCrash(err, FirebaseCrashlytics.getInstance());
                    }
                }
            }
        }
    }

    @Override
    public void userDeleteShowSnackBar(ApiConstants.ResultCode resultCode) {
        // Hides progress and refreshes the empty view and the sign-in UI after the account is
        // deleted.
        hideDefaultProgressBar();
        updateEmptyView();
    }

    public void startGoogleSignInFlow() {
        // Only premium or ad-free users get the sign-in dialog; everyone else is sent to the
        // purchase dialog.
        if(PrefsStore.getInstance().isPremium() || PrefsStore.getInstance().isPurchasedAdFree()) {
            FontPermissionDialog fontPermissionDialog = new FontPermissionDialog();
            if(ActivityUtils.isActivityValid(getActivity())) {
                // The dialog is shown before its listener is assigned; the listener is read only
                // when the user finishes sign-in.
                fontPermissionDialog.show(getActivity().getSupportFragmentManager(), FontPermissionDialog.class.getName());

                fontPermissionDialog.listener = new GoogleAuthCallback() {
                    @Override
                    public void onGoogleAuthSignIn(SignInAccount account, GoogleSignInManager.GoogleAuthState authState) {
                        if(account != null) {
                            // A signed-in account is passed on only when Google services are
                            // available. SignInHelper then reports back through this fragment's
                            // authentication listener methods.
                            if (GoogleSignInManager.getInstance().isServiceAvailable(baseActivity)) {
                                SignInHelper.getInstance().setListener(CloudMyDesignFragment.this);
                                SignInHelper.getInstance().signIn(account);
                            }
                        }
                    }

                    @Override
                    public void onGoogleServiceNotSupport(boolean isServiceSupport) {
                        // Asks the user to update Google services when they are missing or
                        // outdated.
                        GoogleSignInManager.getInstance().promptServiceUpdate(activity);
                    }

                    @Override
                    public void onErrorWithException(Exception exception, GoogleSignInManager.GoogleAuthState authState, GoogleSignInManager.GoogleAuthErrorType errorType, String errorMessage, boolean isServiceSupport) {

                    }
                };
            }
        }
        else {
            showPurchaseDialog();
        }
    }

    public SignInHelper.SignInAuthenticationListener getSignInAuthenticationListener() {
        return this;
    }

    public final void selectDesignAt(int adapterPos) {
        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
            if (adapterPos > -1) {
                adapterPosition = adapterPos;
                // The stored object is null when the index is past the end or the row is a null
                // progress footer; callers then clear the selection.
                adapterMultiPageObj = (multiPageJsonListsObjList != null &&
                        multiPageJsonListsObjList.size() > 0 && adapterPosition < multiPageJsonListsObjList.size() &&
                        multiPageJsonListsObjList.get(adapterPosition) != null) ? multiPageJsonListsObjList.get(adapterPosition) : null;
            } else {
                adapterPosition = -1;
                adapterMultiPageObj = null;
            }
        }
        // Any open search is closed after a row action, whether or not a selection was made.
        if (getDesignHost() != null) {
            getDesignHost().closeSearch();
        }
    }



    /**
     * Removes the error footer only if it is the last row. A row counts as the footer when its
     * json id is -11, the marker showLoadMoreError adds.
     */
    public final synchronized void removeErrorFooter() {
        try {
            if (cloudMyDesignAdapter != null && multiPageJsonListsObjList != null && multiPageJsonListsObjList.size() > 0) {
                if (multiPageJsonListsObjList.get(multiPageJsonListsObjList.size() - 1) != null &&
                        multiPageJsonListsObjList.get(multiPageJsonListsObjList.size() - 1).getJsonId() != null &&
                        multiPageJsonListsObjList.get(multiPageJsonListsObjList.size() - 1).getJsonId() == -11) {
                    multiPageJsonListsObjList.remove(multiPageJsonListsObjList.size() - 1);
                    // After the removal the size equals the removed index. For example, 5 rows
                    // lose index 4, leaving size 4 and notifyItemRemoved(4).
                    cloudMyDesignAdapter.notifyItemRemoved(multiPageJsonListsObjList.size());
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }



    public static void showLoadMoreError(CloudMyDesignFragment cloudMyDesignFragment) {
        try {
            if (cloudMyDesignFragment.multiPageJsonListsObjList != null && cloudMyDesignFragment.multiPageJsonListsObjList.size() > 0 && cloudMyDesignFragment.cloudMyDesignAdapter != null) {
                // A trailing null progress row becomes the error row in place; otherwise one error
                // row is appended, unless the last row already is one. That keeps at most one
                // error footer.
                if (cloudMyDesignFragment.multiPageJsonListsObjList.get(cloudMyDesignFragment.multiPageJsonListsObjList.size() - 1) == null) {
                    cloudMyDesignFragment.multiPageJsonListsObjList.set(cloudMyDesignFragment.multiPageJsonListsObjList.size() - 1, new MultiPageJsonList(Integer.valueOf(-11)));
                    cloudMyDesignFragment.cloudMyDesignAdapter.notifyItemChanged(cloudMyDesignFragment.multiPageJsonListsObjList.size() - 1);
                } else if (!(cloudMyDesignFragment.multiPageJsonListsObjList.get(cloudMyDesignFragment.multiPageJsonListsObjList.size() - 1).getJsonId() != null && cloudMyDesignFragment.multiPageJsonListsObjList.get(cloudMyDesignFragment.multiPageJsonListsObjList.size() - 1).getJsonId() == -11)) {
                    cloudMyDesignFragment.multiPageJsonListsObjList.add(new MultiPageJsonList(Integer.valueOf(-11)));
                    cloudMyDesignFragment.cloudMyDesignAdapter.notifyItemInserted(cloudMyDesignFragment.multiPageJsonListsObjList.size() - 1);
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }



    public final synchronized void removeLoadMoreProgress() {
        // The spinner is stopped even when there is no progress row to remove.
        hideRefreshing();
        // A trailing null element is the progress footer added by showLoadMoreProgress. As in
        // removeErrorFooter, the size after removal is the removed index.
        if (cloudMyDesignAdapter != null && multiPageJsonListsObjList != null && multiPageJsonListsObjList.size() > 0 && multiPageJsonListsObjList.get(multiPageJsonListsObjList.size() - 1) == null) {
            multiPageJsonListsObjList.remove(multiPageJsonListsObjList.size() - 1);
            cloudMyDesignAdapter.notifyItemRemoved(multiPageJsonListsObjList.size());
        }
    }



    public static void showLoadMoreProgress(CloudMyDesignFragment cloudMyDesignFragment) {
        try {
            if (cloudMyDesignFragment.cloudMyDesignAdapter != null && cloudMyDesignFragment.multiPageJsonListsObjList != null && cloudMyDesignFragment.multiPageJsonListsObjList.size() > 0) {
                // The null element is the progress footer. It is added only when the list has
                // rows, so an empty list never shows a lone spinner.
                cloudMyDesignFragment.multiPageJsonListsObjList.add(null);
                cloudMyDesignFragment.cloudMyDesignAdapter.notifyItemInserted(cloudMyDesignFragment.multiPageJsonListsObjList.size() - 1);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }



    public final void hideRefreshing() {
        // Checked first, so the refresh widget is not told to stop a refresh that is not running.
        if (swipeRefreshMyDesign != null && swipeRefreshMyDesign.isRefreshing()) {
            swipeRefreshMyDesign.setRefreshing(false);
        }
    }



    public final void showRenameDialog() {
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // The dialog view is inflated without a parent and given to the AlertDialog builder
            // below.
            View eleaseDialogView = inflater.inflate(R.layout.cloud_dialog_operation, null);

            // Initialization
            TextView headingDialog = eleaseDialogView.findViewById(R.id.headingDialog);
            EditText txtDialog = eleaseDialogView.findViewById(R.id.txtDialog);
            ImageView btnCloseDialog = eleaseDialogView.findViewById(R.id.btnCloseDialog);
            CardView btnDoneDialog = eleaseDialogView.findViewById(R.id.btnDoneDialog);
            TextView txtTotalCharDialog = eleaseDialogView.findViewById(R.id.txtTotalCharDialog);
            TextView txtBtnDoneDialog = eleaseDialogView.findViewById(R.id.txtBtnDoneDialog);

            if (headingDialog != null) {
                headingDialog.setText(activity.getResources().getString(R.string.dialog_cs_rename_design));
            }

            if (txtBtnDoneDialog != null) {
                txtBtnDoneDialog.setText(activity.getResources().getString(R.string.dialog_cs_rename_design_btn));
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            // The current name pre-fills the field; with no name the field only shows the hint.
            String oldDesignName = adapterMultiPageObj != null && adapterMultiPageObj.getDesignName() != null ?
                    adapterMultiPageObj.getDesignName() : null;

            if (oldDesignName != null && oldDesignName.trim().length() > 0) {
                if (txtDialog != null) {
                    txtDialog.setText(oldDesignName);
                    // The cursor goes to the end of the trimmed name. For example, "Poster  " puts
                    // it after the 6th character.
                    txtDialog.setSelection(oldDesignName.trim().length());
                }
            } else {
                if (txtDialog != null) {
                    txtDialog.setHint("Untitled Design");
                }
            }
            if (oldDesignName != null) {
                // The counter shows the trimmed length out of 100, but the red warning uses the
                // untrimmed length and starts at 80 characters.
                txtTotalCharDialog.setText(String.valueOf(oldDesignName.trim().length()).concat("/100"));

                // Change Character Count to red if it gets closer to 100
                if (oldDesignName.length() >= 80) {
                    txtTotalCharDialog.setTextColor(Color.RED);
                } else {
                    txtTotalCharDialog.setTextColor(Color.BLACK);
                }
            }

            builder.setView(eleaseDialogView);
            // Not cancelable by back or an outside touch, so the dialog closes only through its
            // close or done buttons.
            builder.setCancelable(false);
            Dialog dialog = builder.create();

            if (dialog != null) {
                if (dialog.getWindow() != null) {
                    // A transparent window background lets the layout's own card shape show.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                if (txtDialog != null) {
                    txtDialog.requestFocus();
                    // Requests focus and keeps the keyboard visible while the dialog is up.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
                if (txtTotalCharDialog != null && txtDialog != null) {
                    txtDialog.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Clearing the text shows the resource hint, which replaces the
                            // "Untitled Design" hint set earlier.
                            if (s != null && s.length() == 0) {
                                txtDialog.setHint(activity.getResources().getString(R.string.dialog_cs_rename_design_hint));
                            }
                            if (s != null && s.length() >= 0) {
                                // The live count reads the field's current untrimmed length. For
                                // example, 85 characters show "85/100" in red.
                                final String countText = String.valueOf(txtDialog.getText().length()).concat("/100");
                                txtTotalCharDialog.setText(countText);

                                // Change Character Count to red if it gets closer to 100
                                if (txtDialog.getText().length() >= 80) {
                                    txtTotalCharDialog.setTextColor(Color.RED);
                                } else {
                                    txtTotalCharDialog.setTextColor(Color.BLACK);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
                if (btnCloseDialog != null) {
                    // The close button is wired to dismiss the dialog through ClickHandler.
                    btnCloseDialog.setOnClickListener(new ClickHandler(dialog, 7));
                }
                if (btnDoneDialog != null) {
                    // The done button passes the field and the dialog to a RenameDoneListener
                    // bound to this fragment.
                    btnDoneDialog.setOnClickListener(new RenameDoneListener(this, 4, txtDialog, dialog));
                }

                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }


    /**
     * Checks the entered name, then renames on the server or locally. Blank or emoji names keep
     * the dialog open with an error, and a name equal to the old one ignoring case only closes it.
     * A cloud design goes through renameDesign when the feature is allowed; every other case
     * updates the row and database directly.
     */
    public static void onRenameDialogDone(CloudMyDesignFragment thisObj, EditText txtDialog, AlertDialog dialog) {
        if(ActivityUtils.isActivityValid(thisObj.activity) && thisObj.isAdded()) {
            String actionName = "btnDone";
            String className = "showRenameDesignDialog";
            AnalyticsLogger.getInstance().logEventWithSource(actionName, className);

            if (txtDialog != null) {
                // The name is trimmed, and blank input becomes null so the check below rejects it.
                thisObj.newDesignName = txtDialog.getText() != null && txtDialog.getText().toString().trim().length() > 0 ?
                        txtDialog.getText().toString().trim() : null;

                // Set Error if entered name is empty or blank
                if (thisObj.newDesignName == null || thisObj.newDesignName.trim().length() == 0) {
                    txtDialog.requestFocus();
                    txtDialog.setError(thisObj.activity.getResources().getString(R.string.err_empty_design));
                    return;
                }

                // Names with emoji are rejected in the dialog before any request is made.
                if (EmojiFilter.containsEmoji(thisObj.newDesignName)) {
                    txtDialog.requestFocus();
                    txtDialog.setError(thisObj.activity.getResources().getString(R.string.err_emoji_rename_design));
                    return;
                }

                String oldDesignName = thisObj.adapterMultiPageObj != null && thisObj.adapterMultiPageObj.getDesignName() != null &&
                        thisObj.adapterMultiPageObj.getDesignName().trim().length() > 0 ?
                        thisObj.adapterMultiPageObj.getDesignName().trim() : "";
                // The comparison ignores case: renaming "Flyer" to "flyer" only shows the
                // already-renamed toast.
                if (oldDesignName != null && oldDesignName.equalsIgnoreCase(thisObj.newDesignName)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if(ActivityUtils.isActivityValid(thisObj.activity) && thisObj.isAdded()) {
                        ActivityUtils.showToast(thisObj.activity, thisObj.activity.getResources().getString(R.string.dialog_cs_rename_design_already_success));
                    }
                    return;
                }
            }
            // The dialog closes before the rename runs, so the server request or the local update
            // happens with no dialog open.
            if (dialog != null) {
                dialog.dismiss();
            }

            if (thisObj.adapterPosition > -1) {
                boolean isDataUpdatedLocal = true;
                if (thisObj.adapterMultiPageObj != null) {
                    if ((thisObj.adapterMultiPageObj.getDesignId() != null) && thisObj.adapterMultiPageObj.getDesignId().length() > 0) {
                        if (PrefsStore.getInstance().canUseFeature(ApiConstants.OperationType.RENAMING_DESIGN)) {
                            // Server renames skip the local update here; onRenameDesignSuccess
                            // applies the new name after the server confirms.
                            isDataUpdatedLocal = false;
                            thisObj.renameDesign();
                        }
                    }

                    // Local path: the object gets the new name and time, the row is redrawn, and
                    // the database row is updated when the design has a local id.
                    if (isDataUpdatedLocal) {
                        thisObj.adapterMultiPageObj.setDesignName(thisObj.newDesignName);
                        thisObj.adapterMultiPageObj.setUpdatedTime(DatabaseUtil.currentTime());
                        if (thisObj.multiPageJsonListsObjList != null && thisObj.adapterPosition < thisObj.multiPageJsonListsObjList.size() && thisObj.cloudMyDesignAdapter != null) {
                            thisObj.multiPageJsonListsObjList.set(thisObj.adapterPosition, thisObj.adapterMultiPageObj);
                            thisObj.cloudMyDesignAdapter.notifyItemChanged(thisObj.adapterPosition);
                            thisObj.cloudMyDesignAdapter.refreshUi();
                        }

                        int reEditId = (thisObj.adapterMultiPageObj.getReEdit_Id() != null &&
                                thisObj.adapterMultiPageObj.getReEdit_Id() > -1) ? thisObj.adapterMultiPageObj.getReEdit_Id() : -1;
                        if (reEditId > -1) {
                            // The success toast shows only when a database row was updated; a
                            // design without a local id changes only in memory.
                            thisObj.getReEditDao().updateDesignName(reEditId, thisObj.newDesignName);
                            if(ActivityUtils.isActivityValid(thisObj.activity) && thisObj.isAdded()) {
                                ActivityUtils.showToast(thisObj.activity, thisObj.activity.getResources().getString(R.string.dialog_cs_rename_design_success));
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void showPurchaseDialog() {
        try {
            if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                // Hides any progress first, because the purchase prompt replaces the pending
                // action.
                hideDefaultProgressBar();
                ConfirmDialog confirmDeleteDialog = ConfirmDialog.newInstance(activity.getResources().getString(R.string.sign_in_dialog_title),
                        activity.getResources().getString(R.string.sign_in_dialog_msg),
                        activity.getResources().getString(R.string.txt_upgrade),
                        activity.getResources().getString(R.string.txt_not_now));
                confirmDeleteDialog.themeResId = R.style.General_MaterialDialog;
                // The upgrade and not-now answers go to a CloudSaveDialogListener bound to this
                // fragment.
                confirmDeleteDialog.callback = new CloudSaveDialogListener(this);
                BaseDialogFragment.show(confirmDeleteDialog, activity);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }



    public void showSnackBar(String errorMessage) {
        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
            // Messages are shown by the host fragment; with a different parent the message is
            // dropped.
            Fragment fragment = getParentFragment();
            if (fragment instanceof DesignHostFragment) {
                ((DesignHostFragment) fragment).showSnackBarForMyDesign(errorMessage);
            }
        }
    }

    @Override
    public void onError(String errMessage) {
        if (ActivityUtils.isActivityValid(activity) && errMessage != null && errMessage.length() > 0) {
            // Called by the font library when fonts fail to download. Every text style whose font
            // name appears in the error message switches to the bundled default font, then image
            // caching continues, so the design still opens.
            if (adapterMultiPageObj != null && adapterMultiPageObj.getJsonListObjArrayList() != null &&
                    adapterMultiPageObj.getJsonListObjArrayList().size() > 0) {
                // The new list holds the same JsonListObj references, so the font changes made
                // through it also show on the pages. Clearing the original list afterwards does
                // not empty this copy.
                ArrayList<JsonListObj> tempJsonListObjArrayList = new ArrayList<>(adapterMultiPageObj.getJsonListObjArrayList());
                for (int i = 0; i < adapterMultiPageObj.getJsonListObjArrayList().size(); i++) {
                    JsonListObj jsonListObj = adapterMultiPageObj.getJsonListObjArrayList().get(i);
                    if (jsonListObj != null && jsonListObj.getTextJson() != null) {
                        for (int j = 0; j < jsonListObj.getTextJson().size(); j++) {
                            BrushStyle brushStyle = jsonListObj.getTextJson().get(j);
                            if (brushStyle != null && brushStyle.getFontName() != null) {
                                if (tempJsonListObjArrayList.get(i) != null && tempJsonListObjArrayList.get(i).getTextJson() != null &&
                                        tempJsonListObjArrayList.get(i).getTextJson().get(j) != null) {
                                    // A plain substring match: any font name contained in the
                                    // error message is replaced.
                                    if (errMessage.contains(brushStyle.getFontName())) {
                                        String defaultFont = "fonts/Chivo-Light.ttf";
                                        tempJsonListObjArrayList.get(i).getTextJson().get(j).setStartFontPath(defaultFont);
                                        tempJsonListObjArrayList.get(i).getTextJson().get(j).setFontName(defaultFont);
                                    }
                                }
                            }
                        }
                    }
                }

                // Clear
                adapterMultiPageObj.getJsonListObjArrayList().clear();
                adapterMultiPageObj.setJsonListObjArrayList(tempJsonListObjArrayList);

                // Continues the download chain at the image step without trying the failed fonts
                // again.
                cacheDesignImages();
            } else {
                // With no pages, or an empty message, the flow stops through logDesignError, which
                // also resets the download state.
                logDesignError("Font Library : onError()", "onError Message " + errMessage, true);
            }
        } else {
            logDesignError("Font Library : onError()", "onError Message is getting null or empty", true);
        }
    }



    public final void openEditActivity(int isOffline, int reEditId) {
        if(ActivityUtils.isActivityValid(activity)) {
            Intent editActivityIntent = new Intent(activity, EditActivity.class);
            // Opens the editor by re-edit id alone; is_offline tells it whether the stored design
            // came from the server.
            editActivityIntent.putExtra("orientation", ApiConstants.defaultPage);
            editActivityIntent.putExtra("is_offline", isOffline);
            editActivityIntent.putExtra("re_edit_id", reEditId);
            editActivityIntent.putExtra("is_come_from_my_design", true);
            startActivity(editActivityIntent);
        }
    }



    public void gotoEditScreen() {
        try {
            Integer reEditId = null;
            String designId = null;
            if (adapterMultiPageObj != null && adapterMultiPageObj.getDesignId() != null && adapterMultiPageObj.getDesignId().trim().length() > 0) {
                designId = adapterMultiPageObj.getDesignId();
            }
            if (adapterMultiPageObj != null && adapterMultiPageObj.getReEdit_Id() != null && adapterMultiPageObj.getReEdit_Id() > -1) {
                reEditId = adapterMultiPageObj.getReEdit_Id();
            }

            // Online designs have status 0, local only designs default to 2
            int manualDesignStatus;
            // A stored status above 0 is used as it is. Otherwise a design with a server id counts
            // as 0, online, and one without as 2, local. For example, a null status with an id
            // gives 0.
            if (adapterMultiPageObj != null && adapterMultiPageObj.getManualDesignStatus() != null && adapterMultiPageObj.getManualDesignStatus() > 0) {
                manualDesignStatus = adapterMultiPageObj.getManualDesignStatus();
            } else if (designId != null) {
                manualDesignStatus = 0;
            } else {
                manualDesignStatus = 2;
            }

            // Online designs, status 0 or 6 with an id, are downloaded before editing. Any other
            // design with a local id opens straight from the database.
            if (designId != null && (manualDesignStatus == 0 || manualDesignStatus == 6)) {
                // Log Analytics
                AnalyticsLogger.getInstance().logEventWithSource("onlineMyDesignClick", CloudMyDesignFragment.class.getSimpleName());
                // Downloading needs a connection; offline the user gets a snack bar and nothing
                // opens.
                if (!Logger.isOnline()) {
                    if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                        showSnackBar(activity.getResources().getString(R.string.err_no_unable_to_connect));
                    }
                    return;
                }
                // Recorded so a successful sign-in prompted here resumes with
                // downloadDesignDetail.
                CURRENT_FEATURE = ApiConstants.OperationType.DOWNLOADING_DESIGN;
                if (!SessionManager.getInstance().isUserSignedIn()) {
                    hideDefaultProgressBar();
                    if (getDesignHost() != null) {
                        getDesignHost().showSignInRequiredDialog();
                    }
                    return;
                }
                downloadDesignDetail();
            } else if (reEditId != null && adapterMultiPageObj != null) {
                // Log Analytics
                AnalyticsLogger.getInstance().logEventWithSource("offlineMyDesignClick", CloudMyDesignFragment.class.getSimpleName());
                GsonHolder.getGson().toJson(adapterMultiPageObj, MultiPageJsonList.class);
                // is_offline is 1 only when the stored flag equals 1; null or any other value
                // gives 0.
                openEditActivity((adapterMultiPageObj.getIsOffline() != null && adapterMultiPageObj.getIsOffline() == 1) ? 1 : 0, reEditId);
            }
        } catch (Throwable ignored) {
            // Any exception is caught and printed, so a bad row never crashes the click.
            ignored.printStackTrace();
        }
    }



    public final void downloadDesignDetail() {
        // Guard for callers that skip the sign-in check, such as the resume after sign-in.
        if (!SessionManager.getInstance().isUserSignedIn()) {
            logDesignError("getDesignDetailFromServer", "Not Logged In User tries to open online design", true);
            updateEmptyView();
            return;
        }

        String designId = null;
        if (adapterMultiPageObj != null && adapterMultiPageObj.getDesignId() != null && adapterMultiPageObj.getDesignId().trim().length() > 0) {
            designId = adapterMultiPageObj.getDesignId();
        }
        // Needs a non-blank design id. Without one, the user sees an error and the selection is
        // cleared.
        if (ActivityUtils.isActivityValid(activity) && isAdded() && designId != null) {
            // Show Prompt Dialog to User
            try {
                if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                    LayoutInflater layoutInflater = LayoutInflater.from(activity);
                    View dialogView = layoutInflater.inflate(R.layout.cloud_dialog_download_design, null);

                    TextView txtCancel = dialogView.findViewById(R.id.txtCancel);
                    ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                            android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                    builder.setView(dialogView);
                    // Kept in the field so onDownloadCancelClick can dismiss it and
                    // prepareForEditing can tell whether the user is still waiting. A retry (a 401
                    // with a new token) closes the dialog of the first try before it replaces it.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = builder.create();
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }

                    if (dialog != null) {
                        dialog.setCanceledOnTouchOutside(false);
                        // DialogKeyListener handles key events for the download dialog; an outside
                        // touch cannot close it.
                        dialog.setOnKeyListener(new DialogKeyListener());
                        if (txtCancel != null) {
                            // Cancel only dismisses the dialog. The request keeps running, but
                            // prepareForEditing then finds the dialog closed and does not start
                            // the editor.
                            txtCancel.setOnClickListener(new ClickHandler2(this, 5));
                        }
                        if (progressBar != null) {
                            progressBar.setIndeterminate(true);
                        }
                        dialog.show();
                    }
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }

            // A new download starts with manuallyCancel false; resetDesignState sets it back to
            // true at the end of the flow.
            manuallyCancel = false;

            // Generate Request URL
            DesignIdRequest designIdRequest = new DesignIdRequest();
            designIdRequest.setDesignId(designId);

            // The request body carries only the design id.
            String request_json = GsonHolder.getGson().toJson(designIdRequest, DesignIdRequest.class);
            String token = SessionManager.getInstance().getSessionToken();

            // Setup Parameter
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("Authorization", "Bearer " + token);

            // The success and error listeners carry the request JSON, which the error handlers put
            // into crash logs.
            Request<DesignResponse> getDesignDetailsRequest = new ApiRequest<>(
                    ApiConstants.designDetailsUrl, request_json, DesignResponse.class, headerMap,
                    new SuccessResponseListener(this, request_json, 0),
                    new ErrorResponseRouter(this, request_json, 0));
            getDesignDetailsRequest.setTag(TAG);
            // Details are never cached, so each open gets the current server copy.
            getDesignDetailsRequest.setShouldCache(false);
            // Setting Retry Policy
            getDesignDetailsRequest.setRetryPolicy(
                    new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyQueue.getInstance(activity).add(getDesignDetailsRequest);
        } else {
            if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                ListUtils.showDesignSnackBar(activity, R.string.err_gda_failed, this);
            }
            adapterMultiPageObj = null;
            adapterPosition = -1;
        }
    }



    public static void onDownloadCancelClick(CloudMyDesignFragment cloudMyDesignFragment) {
        // Log Analytics
        AnalyticsLogger.getInstance().logEventWithSource("txtCancel", "showDesignDownloadDialog");
        // Only dismisses the dialog. The selection and lists stay, because the download may still
        // complete and save the design.
        AppCompatDialog dialog = cloudMyDesignFragment.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }



    /**
     * Maps a failed detail request to a recovery step. 404 and 400 clear cloud data and ask for
     * sign-in, 401 with a cause retries with the new token, 201 reloads the list and says the
     * design was deleted, and no connection shows a snack bar. Other failures show the server
     * message.
     */
    public static void onDesignDetailError(CloudMyDesignFragment cloudMyDesignFragment, String request_json, VolleyError error) {
        if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
            boolean showError = true;
            // Log Analytics
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int errorCode = CommonUtils2.getCode(apiError);
                // For 404 the download state is reset before cloud data is cleared, so the dialog
                // and selection do not outlive the list.
                if (errorCode == 404) {
                    showError = false;

                    cloudMyDesignFragment.resetDesignState();
                    cloudMyDesignFragment.removeAllCDSData();

                    if (cloudMyDesignFragment.getDesignHost() != null) {
                        cloudMyDesignFragment.getDesignHost().showSignInTokenConfirmDialog(true);
                    }
                } else if (errorCode == 400) {
                    showError = false;

                    // A still-valid token on a 400 means the session itself is rejected; an
                    // expired one starts a new sign-in instead.
                    if (SessionManager.getInstance().isTokenValid()) {
                        cloudMyDesignFragment.resetDesignState();
                        cloudMyDesignFragment.removeAllCDSData();

                        if (cloudMyDesignFragment.getDesignHost() != null) {
                            cloudMyDesignFragment.getDesignHost().showSignInTokenConfirmDialog(false);
                        }
                    } else {
                        SessionManager.getInstance().setTokenRefreshRequired(true);
                        ActivityUtils.startSignIn(cloudMyDesignFragment.baseActivity, cloudMyDesignFragment);
                    }
                } else if (errorCode == 401) {
                    // A 401 with a cause stores it as the token and downloads again; without a
                    // cause the generic error shows.
                    String stringAuthentication = apiError.getErrCause();
                    if (stringAuthentication != null && stringAuthentication.length() > 0) {
                        showError = false;
                        SessionManager.getInstance().setAuthToken(stringAuthentication);
                        cloudMyDesignFragment.downloadDesignDetail();
                    }
                }
                else if (errorCode == 201) {
                    // For 201 both cache flags are set, so the forced reload of page 1 and later
                    // screens skip stale cached lists.
                    showError = false;

                    cloudMyDesignFragment.resetDesignState();
                    SessionManager.getInstance().setMyDesignRemoveCache(true);
                    SessionManager.getInstance().setMyDesignUpdateCache(true);

                    if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
                        ListUtils.showDesignSnackBar(cloudMyDesignFragment.activity, R.string.err_deleted_my_design, cloudMyDesignFragment);
                    }
                    cloudMyDesignFragment.loadDesigns(1, false);
                }
            } else if (error instanceof NoConnectionError) {
                showError = false;

                if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
                    ListUtils.showDesignSnackBar(cloudMyDesignFragment.activity, R.string.err_no_unable_to_connect, cloudMyDesignFragment);
                }
            }

            // The generic path uses the server's message, or the connection error string when the
            // message is empty.
            if (showError) {
                if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
                    String errorMsg = (error != null) && (error.getMessage() != null) && (error.getMessage().length() > 0) ?
                            error.getMessage() : cloudMyDesignFragment.activity.getResources().getString(R.string.err_no_unable_to_connect);
                    cloudMyDesignFragment.showSnackBar(errorMsg);
                }
            }
            // Crash logs skip no-connection errors and include the request JSON.
            if (!(error instanceof NoConnectionError)) {
                if (FirebaseCrashlytics.getInstance() != null) {
                    String s;
                    if (error == null) {
                        s = "error is null";
                    } else {
                        s = error.getMessage();
                    }
                    String err = Analytics.buildErrorLog(TAG, "getDesignDetailFromServer", request_json, s, "");
                    StringHelpers.recordCrash(err, FirebaseCrashlytics.getInstance());
                }
            }
        }
    }



    public final void resetDesignState() {
        // Clears the font manager's state, closes the download dialog, drops the selection and the
        // gathered font and image lists, and zeroes the cache counters. Each flow that opens or
        // abandons a design ends here.
        FontConfigManager.getInstance().reset();
        //Reset All Cached Data
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        adapterMultiPageObj = null;
        adapterPosition = -1;
        if (downloadedTextJsonList != null && downloadedTextJsonList.size() > 0) {
            downloadedTextJsonList.clear();
        }
        if (downloadedSvgJsonList != null && downloadedSvgJsonList.size() > 0) {
            downloadedSvgJsonList.clear();
        }
        if (cacheImageUrls != null && cacheImageUrls.size() > 0) {
            cacheImageUrls.clear();
        }
        cache_counter = 0;
        total_no_cache_counter = 0;
        counter = 0;
        // Marks the flow as ended, so logDesignError reports errors that arrive afterwards.
        manuallyCancel = true;
    }



    public static void onDesignDetailSuccess(CloudMyDesignFragment cloudMyDesignFragment, String request_json, DesignResponse response) {
        // Only unencrypted JSON is handled, together with a non-blank id, non-empty JSON and a
        // page order. Anything else goes to logDesignError with a message telling the two cases
        // apart.
        if (ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded() &&
                (response != null) && (response.getData() != null) && (response.getData().getDesignId() != null) &&
                (response.getData().getDesignId().trim().length() > 0) && (response.getData().getJsonData() != null) &&
                (response.getData().getJsonData().length() > 0) && (response.getData().getPagesSequence() != null) &&
                (response.getData().getIsJsonEncryptionEnable() != null) &&
                (response.getData().getIsJsonEncryptionEnable() == 0))  // check if JSON is not Enabled
            // With Encryption
        {

            // Receive Array List from server
            String pagesSequence = response.getData().getPagesSequence();
            // The page order is a comma-separated list of keys into the JSON object. For example,
            // "p1,p2" reads page p1 first, then p2.
            List<String> pageSequence = new ArrayList<>(Arrays.asList(pagesSequence.split(",")));

            // Create Json Object
            String jsonDataResponse = response.getData().getJsonData();
            ArrayList<JsonListObj> tempJsonListObjArrayList = new ArrayList<>();
            // The null check guards against a missing JSON string; the page list is never empty
            // here, because split always returns at least one element.
            if (jsonDataResponse != null && pageSequence.size() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonDataResponse);
                    for (String pageKey : pageSequence) {
                        // getString throws JSONException for a missing key, which stops the loop.
                        // Pages parsed before that stay in the list.
                        String pageJson = jsonObject.getString(pageKey);
                        if (pageJson != null && pageJson.length() > 0) {
                            // Empty page strings are skipped; the rest are mapped to JsonListObj
                            // with Gson.
                            tempJsonListObjArrayList.add(GsonHolder.getGson().fromJson(pageJson, JsonListObj.class));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // logDesignError resets the state and clears adapterMultiPageObj, so the check
                    // after the loop then fails and logs a second time.
                    cloudMyDesignFragment.logDesignError("getJsonObjArrayList",
                            e.getLocalizedMessage() != null && e.getLocalizedMessage().trim().length() > 0
                                    ? "JSONException " + e.getLocalizedMessage()
                                    : "Empty error Message while Parsing JSONObject from jsonDataResponse ", true);
                }
            }

            // Server assets may be stored as relative paths. They are prefixed with the API bases
            // below so they can be loaded as full URLs.
            if (tempJsonListObjArrayList.size() > 0) {
                for (JsonListObj jsonListObj : tempJsonListObjArrayList) {
                    // Add base path to Sample img
                    if ((jsonListObj.getSampleImg() != null) && (jsonListObj.getSampleImg().length() > 0)) {
                        // The sample image always gets the apiBaseWithH2Alt prefix, with no
                        // relative-path check.
                        jsonListObj.setSampleImg(ApiConstants.apiBaseWithH2Alt.concat(jsonListObj.getSampleImg()));
                    }

                    // Add base path to BackgroundThread
                    if ((jsonListObj.getBackgroundJson() != null) &&
                            (jsonListObj.getBackgroundJson().getBackgroundImage() != null) &&
                            (jsonListObj.getBackgroundJson().getBackgroundImage().length() > 0) &&
                            ActivityUtils.isRelativePath(jsonListObj.getBackgroundJson().getBackgroundImage())) {
                        // Background images use the apiBaseWithI base, like frames, stickers,
                        // masks, image stickers and text backgrounds.
                        jsonListObj.getBackgroundJson().setBackgroundImage(ApiConstants.apiBaseWithI.concat(jsonListObj.getBackgroundJson().getBackgroundImage()));
                    }

                    // Add base path to FrameJson
                    if ((jsonListObj.getFrameJson() != null) &&
                            (jsonListObj.getFrameJson().getFrameImage() != null) &&
                            (jsonListObj.getFrameJson().getFrameImage().length() > 0) &&
                            ActivityUtils.isRelativePath(jsonListObj.getFrameJson().getFrameImage())) {
                        jsonListObj.getFrameJson().setFrameImage(ApiConstants.apiBaseWithI.concat(jsonListObj.getFrameJson().getFrameImage()));
                    }

                    // Add base path to Frame Stretchable Json
                    if ((jsonListObj.getFrameImageStickerJson() != null) && (jsonListObj.getFrameImageStickerJson().size() > 0)) {
                        for (FrameStickerJson frameStickerJson : jsonListObj.getFrameImageStickerJson()) {
                            if ((frameStickerJson != null) &&
                                    (frameStickerJson.getStickerImage() != null) &&
                                    (frameStickerJson.getStickerImage().length() > 0) &&
                                    ActivityUtils.isRelativePath(frameStickerJson.getStickerImage())) {
                                frameStickerJson.setStickerImage(ApiConstants.apiBaseWithI.concat(frameStickerJson.getStickerImage()));
                            }
                        }
                    }

                    // Add base image path to StickerJson
                    if ((jsonListObj.getStickerJson() != null) && (jsonListObj.getStickerJson().size() > 0)) {
                        for (StickerJson stickerJson : jsonListObj.getStickerJson()) {
                            if ((stickerJson != null) &&
                                    (stickerJson.getStickerImage() != null) &&
                                    (stickerJson.getStickerImage().length() > 0)) {
                                // Sticker images and their masks are prefixed separately, because
                                // either may already be a full URL.
                                if (ActivityUtils.isRelativePath(stickerJson.getStickerImage())) {
                                    stickerJson.setStickerImage(ApiConstants.apiBaseWithI.concat(stickerJson.getStickerImage()));
                                }
                            }
                            if ((stickerJson != null) &&
                                    (stickerJson.getMaskImage() != null) &&
                                    (stickerJson.getMaskImage().length() > 0)) {
                                if (ActivityUtils.isRelativePath(stickerJson.getMaskImage())) {
                                    stickerJson.setMaskImage(ApiConstants.apiBaseWithI.concat(stickerJson.getMaskImage()));
                                }
                            }
                        }
                    }
                    // Add base image path to ImageStickerJson
                    if ((jsonListObj.getImageStickerJson() != null) && (jsonListObj.getImageStickerJson().size() > 0)) {
                        for (ImageStickerJson imageStickerJson : jsonListObj.getImageStickerJson()) {
                            if ((imageStickerJson != null) &&
                                    (imageStickerJson.getImageStickerImage() != null) &&
                                    (imageStickerJson.getImageStickerImage().length() > 0) &&
                                    ActivityUtils.isRelativePath(imageStickerJson.getImageStickerImage())) {
                                imageStickerJson.setImageStickerImage(ApiConstants.apiBaseWithI.concat(imageStickerJson.getImageStickerImage()));
                            }
                        }
                    }
                    // Add base bg img path and texture path to BrushStyleJson
                    if ((jsonListObj.getTextJson() != null) && (jsonListObj.getTextJson().size() > 0)) {
                        for (BrushStyle brushStyle : jsonListObj.getTextJson()) {
                            if (brushStyle != null) {
                                if ((brushStyle.getBgImage() != null) &&
                                        (brushStyle.getBgImage().length() > 0) &&
                                        ActivityUtils.isRelativePath(brushStyle.getBgImage())) {
                                    brushStyle.setBgImage(ApiConstants.apiBaseWithI.concat(brushStyle.getBgImage()));
                                }
                                if ((brushStyle.getTextureImage() != null) &&
                                        (brushStyle.getTextureImage().length() > 0) &&
                                        ActivityUtils.isRelativePath(brushStyle.getTextureImage())) {
                                    // Skipping if Texture is from Local App
                                    if(!FileUtils.isBundleUrl(brushStyle.getTextureImage())) {
                                        // Textures from the app bundle keep their path; only
                                        // remote relative textures get the base URL.
                                        brushStyle.setTextureImage(ApiConstants.apiBaseWithI.concat(brushStyle.getTextureImage()));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Print JsonListObject stored and update it in local DB
            if ((cloudMyDesignFragment.adapterMultiPageObj != null) && (tempJsonListObjArrayList.size() > 0)) {
                // The parsed pages are stored on the selected object, which prepareForEditing
                // later saves to the database.
                cloudMyDesignFragment.adapterMultiPageObj.setJsonListObjArrayList(tempJsonListObjArrayList);
                cloudMyDesignFragment.adapterMultiPageObj.setDesignId(response.getData().getDesignId());
                // Status 0 marks the design as synced with the server; is_offline 1 marks it as
                // downloaded.
                cloudMyDesignFragment.adapterMultiPageObj.setManualDesignStatus(0);
                // The server's update time is kept when present, otherwise the current time.
                cloudMyDesignFragment.adapterMultiPageObj.setUpdatedTime(((response.getData().getUpdatedAt() != null) &&
                        (response.getData().getUpdatedAt().trim().length() > 0)) ?
                        response.getData().getUpdatedAt() : DatabaseUtil.currentTime());
                cloudMyDesignFragment.adapterMultiPageObj.setIsOffline(1);

                // Checks if Updating multiPageObj Name with New Name fetched from API call
                if (cloudMyDesignFragment.adapterMultiPageObj.getDesignName() != null && cloudMyDesignFragment.adapterMultiPageObj.getDesignName().trim().length() > 0 &&
                        response.getData().getDesignName() != null && response.getData().getDesignName().trim().length() > 0) {
                    // A different server name, ignoring case, means someone renamed the design
                    // elsewhere. The flag records that, and onMyDesignsSuccess clears it on the
                    // next load.
                    if (!cloudMyDesignFragment.adapterMultiPageObj.getDesignName().equalsIgnoreCase(response.getData().getDesignName())) {
                        SessionManager.getInstance().setMyDesignNameChangedByAnyUser(true);
                    }
                }
                // The server's name always replaces the local one, even when it is null or blank.
                cloudMyDesignFragment.adapterMultiPageObj.setDesignName(response.getData().getDesignName());

                // Cache Array for Bg and Sticker
                if (cloudMyDesignFragment.cacheImageUrls != null) {
                    if (cloudMyDesignFragment.cacheImageUrls.size() > 0) {
                        cloudMyDesignFragment.cacheImageUrls.clear();
                    }
                } else {
                    cloudMyDesignFragment.cacheImageUrls = new ArrayList<>();
                }

                // Download Fonts
                if (cloudMyDesignFragment.downloadedTextJsonList != null) {
                    if (cloudMyDesignFragment.downloadedTextJsonList.size() > 0) {
                        cloudMyDesignFragment.downloadedTextJsonList.clear();
                    }
                } else {
                    cloudMyDesignFragment.downloadedTextJsonList = new ArrayList<>();
                }

                if (cloudMyDesignFragment.downloadedSvgJsonList != null) {
                    if (cloudMyDesignFragment.downloadedSvgJsonList.size() > 0) {
                        cloudMyDesignFragment.downloadedSvgJsonList.clear();
                    }
                } else {
                    cloudMyDesignFragment.downloadedSvgJsonList = new ArrayList<>();
                }

                // Get Fonts and Bg Images
                for (JsonListObj jsonListObj : tempJsonListObjArrayList) {
                    if (jsonListObj != null) {
                        // Filtering only Text Jsons only to get fonts
                        if (jsonListObj.getTextJson() != null) {
                            // Text styles from every page are gathered in page order for font
                            // resolution.
                            cloudMyDesignFragment.downloadedTextJsonList.addAll(jsonListObj.getTextJson());
                        }

                        // Filtering Svg Sticker Jsons to get fonts
                        if (jsonListObj.getSvgStickerJson() != null) {
                            cloudMyDesignFragment.downloadedSvgJsonList.addAll(jsonListObj.getSvgStickerJson());
                        }

                        // Updating Image Url in Catching Array
                        if ((jsonListObj.getBackgroundJson() != null) &&
                                (jsonListObj.getBackgroundJson().getBackgroundImage() != null) &&
                                (jsonListObj.getBackgroundJson().getBackgroundImage().trim().length() > 0)) {
                            // Every non-blank background, sticker, mask, image-sticker and frame
                            // URL is added, so duplicates are loaded more than once.
                            cloudMyDesignFragment.cacheImageUrls.add(jsonListObj.getBackgroundJson().getBackgroundImage());
                        }

                        // Updating Image Url in Catching Array
                        if (jsonListObj.getImageStickerJson() != null) {
                            for (ImageStickerJson imageStickerJson : jsonListObj.getImageStickerJson()) {
                                if ((imageStickerJson != null) &&
                                        (imageStickerJson.getImageStickerImage() != null) &&
                                        (imageStickerJson.getImageStickerImage().length() > 0)) {
                                    cloudMyDesignFragment.cacheImageUrls.add(imageStickerJson.getImageStickerImage());
                                }
                            }
                        }

                        // Updating Image Url in Catching Array
                        if (jsonListObj.getStickerJson() != null) {
                            for (StickerJson stickerJson : jsonListObj.getStickerJson()) {
                                if (stickerJson != null) {
                                    if ((stickerJson.getStickerImage() != null) &&
                                            (stickerJson.getStickerImage().trim().length() > 0)) {
                                        cloudMyDesignFragment.cacheImageUrls.add(stickerJson.getStickerImage());
                                    }
                                    if ((stickerJson.getMaskImage() != null) &&
                                            (stickerJson.getMaskImage().trim().length() > 0)) {
                                        cloudMyDesignFragment.cacheImageUrls.add(stickerJson.getMaskImage());
                                    }
                                }
                            }
                        }

                        // Updating Image Url in Catching Array
                        if (jsonListObj.getFrameImageStickerJson() != null) {
                            for (FrameStickerJson frameStickerJson : jsonListObj.getFrameImageStickerJson()) {
                                if ((frameStickerJson != null) &&
                                        (frameStickerJson.getStickerImage() != null) &&
                                        (frameStickerJson.getStickerImage().length() > 0)) {
                                    cloudMyDesignFragment.cacheImageUrls.add(frameStickerJson.getStickerImage());
                                }
                            }
                        }

                        // Updating Image Url to FrameImg in Catching Array
                        if ((jsonListObj.getFrameJson() != null) &&
                                (jsonListObj.getFrameJson().getFrameImage() != null) &&
                                (jsonListObj.getFrameJson().getFrameImage().trim().length() > 0)) {
                            cloudMyDesignFragment.cacheImageUrls.add(jsonListObj.getFrameJson().getFrameImage());
                        }

                        // Updating Image Url in Catching Array
                        if (jsonListObj.getPictogramStickerJson() != null) {
                            for (PictogramStickerJson pictogramStickerJson : jsonListObj.getPictogramStickerJson()) {
                                if ((pictogramStickerJson != null) &&
                                        (pictogramStickerJson.getIconImage() != null) &&
                                        (pictogramStickerJson.getIconImage().trim().length() > 0) &&
                                        (pictogramStickerJson.getIconImage().startsWith("file://"))) {
                                    cloudMyDesignFragment.cacheImageUrls.add(pictogramStickerJson.getIconImage());
                                }
                            }
                        }
                    }
                }

                // Save Procesed Data in Cached Array
                cloudMyDesignFragment.processDownloadedFonts();
            } else {
                // Reached when no page parsed, or when a parse error already cleared the
                // selection.
                cloudMyDesignFragment.logDesignError(request_json, "jsonObjArrayList or adapterMultiPageObj is getting null", false);
            }
        } else {
            // The message tells a bad response apart from an encrypted one.
            String errMsg = ((response != null) && (response.getData() != null)
                    && (response.getData().getIsJsonEncryptionEnable() != null) &&
                    (response.getData().getIsJsonEncryptionEnable() == 0)) ?
                    "response is getting null or not proper" : "response json is either null or encrypted";
            cloudMyDesignFragment.logDesignError(request_json, errMsg, false);
        }
    }



    // Font Library Callback to Process Catched Data
    public final void processDownloadedFonts() {
        // The cached font catalog is the reference: fonts found there are mapped to their catalog
        // URLs, and the rest are queued for download. When nothing is queued, image caching
        // starts.
        FontListResponse fontListResponse = FontConfigManager.getInstance().getCachedCatalog();
        ArrayList<FontFamily> multiPageFontFamilyList = new ArrayList<>();
        if (fontListResponse != null && fontListResponse.getData() != null &&
                fontListResponse.getData().getFontFamily() != null &&
                ListUtils.fontFamilyCount(fontListResponse) > 0) {
            // An empty or missing catalog leaves this list empty, so every font is queued for
            // download.
            multiPageFontFamilyList.addAll(fontListResponse.getData().getFontFamily());
        }
        ArrayList<FontItem2> newCacheArray = new ArrayList<>();
        // Use downloadedTextJsonList and download Fonts and save in  cacheImageUrls Array
        if (downloadedTextJsonList != null && downloadedTextJsonList.size() > 0) {
            for (BrushStyle brushStyle : downloadedTextJsonList) {
                if ((brushStyle != null) &&
                        (brushStyle.getFontName() != null) &&
                        (brushStyle.getFontName().length() > 0)) {

                    // Other Font Check from Local List
                    String fFontName = brushStyle.getFontName();
                    // Normalises the font path to a file name with a lower-case extension. For
                    // example, "fonts/Sample-Bold.TTF" gives "Sample-Bold.TTF", then name
                    // "Sample-Bold" and extension "ttf", so "Sample-Bold.ttf".
                    int lastPos = fFontName.lastIndexOf("/");
                    String fileName = fFontName.substring(lastPos + 1);
                    String formatExt = fileName.substring(fileName.lastIndexOf(".") + 1);
                    String name = fileName.length() > 0 && fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName;
                    if (formatExt != null && formatExt.length() > 0) {
                        if (name != null && name.length() > 0) {
                            fileName = name + "." + formatExt.toLowerCase();
                        }
                    }
                    boolean fontDownloaded = false;
                    // Searches the catalog by file name and stops at the first match in any
                    // family.
                    for (FontFamily fontFamily : multiPageFontFamilyList) {
                        for (FontItem2 fontItem : fontFamily.getFontList()) {
                            if ((fontItem != null) &&
                                    (fontItem.getFontFile() != null) &&
                                    fontItem.getFontFile().equals(fileName)) {
                                fontDownloaded = true;
                                // A catalog match rewrites the style's font name to the catalog
                                // URL and copies its my-font flag.
                                brushStyle.setFontName(fontItem.getFontUrl());
                                brushStyle.setIsSelectedFromMyFont(fontItem.getSelectedFromMyFont());
                                break;
                            }
                        }
                        if (fontDownloaded) {
                            break;
                        }
                    }

                    if (!fontDownloaded) {
                        // Only an explicit false builds the URL from fontsUrl; true or null is
                        // treated as a user font under apiBaseWithK.
                        if ((brushStyle.isSelectedFromMyFont() != null) &&
                                (!brushStyle.isSelectedFromMyFont())) {
                            FontItem2 fontItem2 = new FontItem2();
                            fontItem2.setFontUrl(ApiConstants.fontsUrl + fileName);
                            fontItem2.setFontFile(fileName);
                            fontItem2.setFontName("Text");
                            fontItem2.setSelectedFromMyFont(false);
                            newCacheArray.add(fontItem2);
                        } else {
                            FontItem2 fontItem2 = new FontItem2();
                            fontItem2.setFontUrl(ApiConstants.apiBaseWithK + fileName);
                            fontItem2.setFontFile(fileName);
                            fontItem2.setFontName("Text");
                            fontItem2.setSelectedFromMyFont(true);
                            newCacheArray.add(fontItem2);
                        }
                    }
                }
            }
        }

        if (downloadedSvgJsonList != null && downloadedSvgJsonList.size() > 0) {
            // Heading and item fields of SVG infographics carry their own fonts and go through the
            // same lookup.
            ArrayList<FontItem> tempFontItems = new ArrayList<>();
            for (StickerSvgJson stickerSvgJson : downloadedSvgJsonList) {
                if ((stickerSvgJson != null) &&
                        (stickerSvgJson.getInfographicJson() != null) &&
                        (stickerSvgJson.getInfographicJson().getTemplateJson() != null) &&
                        (stickerSvgJson.getInfographicJson().getTemplateJson().getHeadingFields() != null)) {
                    tempFontItems.addAll(stickerSvgJson.getInfographicJson().getTemplateJson().getHeadingFields());
                }

                if ((stickerSvgJson != null) &&
                        (stickerSvgJson.getInfographicJson() != null) &&
                        (stickerSvgJson.getInfographicJson().getTemplateJson() != null) &&
                        (stickerSvgJson.getInfographicJson().getTemplateJson().getItemFields() != null)) {
                    tempFontItems.addAll(stickerSvgJson.getInfographicJson().getTemplateJson().getItemFields());
                }
            }
            if (tempFontItems.size() > 0) {
                for (FontItem fontItem : tempFontItems) {
                    if ((fontItem != null) &&
                            (fontItem.getFontName() != null) &&
                            (fontItem.getFontName().length() > 0)) {

                        String fFontName = fontItem.getFontName();
                        int lastPos = fFontName.lastIndexOf("/");
                        String fileName = fFontName.substring(lastPos + 1);
                        String formatExt = fileName.substring(fileName.lastIndexOf(".") + 1);
                        String name = fileName.length() > 0 && fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName;
                        if (formatExt != null && formatExt.length() > 0) {
                            if (name != null && name.length() > 0) {
                                fileName = name + "." + formatExt.toLowerCase();
                            }
                        }

                        boolean fontDownloaded = false;
                        for (FontFamily fontFamily : multiPageFontFamilyList) {
                            for (FontItem2 fontItem2 : fontFamily.getFontList()) {
                                if ((fontItem2 != null) &&
                                        (fontItem2.getFontFile() != null) &&
                                        fontItem2.getFontFile().equals(fileName)) {
                                    fontDownloaded = true;

                                    fontItem.setFontName(fontItem2.getFontUrl());
                                    fontItem.setFontPath(fontItem2.getFontUrl());
                                    fontItem.setIsSelectedFromMyFont(fontItem2.getSelectedFromMyFont());
                                    break;
                                }
                            }
                            if (fontDownloaded) {
                                break;
                            }
                        }
                        if (!fontDownloaded) {
                            // Unmatched fonts whose file name contains "OpenSans" are never
                            // queued.
                            if (!fileName.contains("OpenSans")) {
                                if ((!fontItem.isSelectedFromMyFont())) {
                                    FontItem2 fontItem2 = new FontItem2();
                                    fontItem2.setFontUrl(ApiConstants.fontsUrl + fileName);
                                    fontItem2.getFontUrl();
                                    fontItem2.setFontFile(fileName);
                                    fontItem2.setFontName("Text");
                                    fontItem2.setSelectedFromMyFont(false);
                                    newCacheArray.add(fontItem2);
                                } else {
                                    FontItem2 fontItem2 = new FontItem2();
                                    fontItem2.setFontUrl(ApiConstants.apiBaseWithK + fileName);
                                    fontItem2.getFontUrl();
                                    fontItem2.setFontFile(fileName);
                                    fontItem2.setFontName("Text");
                                    fontItem2.setSelectedFromMyFont(true);
                                    newCacheArray.add(fontItem2);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Queued fonts are removed by file name before download. For example, [a.ttf, b.ttf,
        // a.ttf] becomes [a.ttf, b.ttf].
        if (newCacheArray.size() > 0) {
            newCacheArray.toString();
            // Download Pending Fonts
            FontConfigManager fontConfigManager = FontConfigManager.getInstance();
            ArrayList<FontItem2> fontItems = new ArrayList<>();
            for (FontItem2 newCachedItem : newCacheArray) {
                String item = newCachedItem.getFontFile();
                boolean containsItem = false;
                for (FontItem2 tempFontItem : fontItems) {
                    if (tempFontItem != null && tempFontItem.getFontFile() != null
                            && tempFontItem.getFontFile().equals(item)) {
                        containsItem = true;
                        break;
                    }
                }
                if (!containsItem) {
                    fontItems.add(newCachedItem);
                }
            }
            // The font manager reports to this fragment: onDownloadComplete runs this method
            // again, and onError swaps in the default font.
            fontConfigManager.downloadJsonFont(fontItems, this);
        } else {
            cacheDesignImages();
        }
    }



    public final void openMoveToFolder(String currentFolderId, String contentId) {
        // Designs without a server id cannot be moved, so nothing opens.
        if (contentId != null && contentId.length() > 0) {
            // Open Content Selection Activity
            Intent selectIntent = new Intent(activity, BaseFragmentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("folder_id", currentFolderId);
            bundle.putString("design_id", contentId);
            selectIntent.putExtra("bundle", bundle);
            // The picker screen is opened through BaseFragmentActivity with the folder and design
            // ids in a bundle.
            selectIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", 22);
            // Started on the activity with request code 42124, the same code onActivityResult
            // handles for moves.
            activity.startActivityForResult(selectIntent, 42124);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handledResult = false;
        switch (requestCode) {
            case 1102:
            case 2217:
                // Sign-in results for request codes 1102 and 2217 are passed straight to the
                // sign-in manager.
                GoogleSignInManager.getInstance().handleActivityResult(requestCode, resultCode, data);
                break;
            case 42124:
                // A confirmed move either reports a folder that was deleted meanwhile or shows the
                // success toast.
                if (resultCode == Activity.RESULT_OK && (data != null) && ActivityUtils.isActivityValid(activity) && isAdded()) {
                    handledResult = true;
                    boolean isDeletedFolder = data.getBooleanExtra("is_come_from_deleted_folder", false);
                    if (isDeletedFolder) {
                        showDeletedFolderErrDialog(activity.getResources().getString(R.string.error), activity.getResources().getString(R.string.err_deleted_folders), activity.getResources().getString(R.string.general_ok));
                    }
                    else {
                        ActivityUtils.showToast(activity, activity.getResources().getString(R.string.txt_btn_single_add_success));
                    }
                }
                // Any other outcome, for a signed-out user, asks for sign-in again with move
                // recorded as the pending feature.
                CURRENT_FEATURE = ApiConstants.OperationType.MOVE_DESIGN_TO_FOLDER;
                if (!handledResult && !SessionManager.getInstance().isUserSignedIn()) {
                    if (getDesignHost() != null) {
                        getDesignHost().showSignInTokenConfirmDialog(false);
                    }
                }
                break;
            case 12421:
                // Reads three flags from the result: a deleted folder shows an error, the
                // empty-view flag opens the create tab, and otherwise a single or multi-design
                // success toast shows.
                if (resultCode == Activity.RESULT_OK && (data != null)) {
                    handledResult = true;
                    boolean isFromEmpty = data.getBooleanExtra("is_come_from_empty_view", false);
                    boolean isDeletedFolder = data.getBooleanExtra("is_come_from_deleted_folder", false);
                    boolean isSingleDesign = data.getBooleanExtra("is_select_single_design", false);

                    if (isDeletedFolder) {
                        showDeletedFolderErrDialog(activity.getResources().getString(R.string.error), activity.getResources().getString(R.string.err_deleted_folders), activity.getResources().getString(R.string.general_ok));
                    }
                    else if (isFromEmpty) {
                        openHomeTab();
                    } else {
                        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                            ActivityUtils.showToast(activity, isSingleDesign ?
                                    activity.getResources().getString(R.string.txt_btn_single_add_success) :
                                    activity.getResources().getString(R.string.txt_btn_add_success));
                        }
                    }
                }
                // As with moves, an unhandled result for a signed-out user leads to a sign-in
                // prompt.
                CURRENT_FEATURE = ApiConstants.OperationType.ADD_DESIGNS_INTO_FOLDER;
                if (!handledResult && !SessionManager.getInstance().isUserSignedIn()) {
                    if (getDesignHost() != null) {
                        getDesignHost().showSignInTokenConfirmDialog(false);
                    }
                }
                break;
            case 84148:
                // A missing intent leaves all three flags false.
                if (resultCode == Activity.RESULT_OK) {
                    handledResult = true;
                    boolean isFromEmpty = false;
                    boolean isFromFolder = false;
                    boolean isDeletedFolder = false;

                    if (data != null) {
                        isFromEmpty = data.getBooleanExtra("is_come_from_empty_view", false);
                        isFromFolder = data.getBooleanExtra("is_come_from_my_folder_design", false);
                        isDeletedFolder = data.getBooleanExtra("is_come_from_deleted_folder", false);
                    }

                    if (isDeletedFolder) {
                        showDeletedFolderErrDialog(activity.getResources().getString(R.string.error), activity.getResources().getString(R.string.err_deleted_folders), activity.getResources().getString(R.string.general_ok));
                    }
                    else if (isFromEmpty) {
                        openHomeTab();
                    }
                    else if (!isFromFolder) {
                        // An OK result that is not from a folder counts as unhandled here, so a
                        // signed-out user gets the sign-in prompt.
                        handledResult = false;
                    }
                }
                if (!handledResult && !SessionManager.getInstance().isUserSignedIn()) {
                    CURRENT_FEATURE = ApiConstants.OperationType.OPEN_DESIGN_LIST_BY_FOLDER;
                    if (getDesignHost() != null) {
                        getDesignHost().showSignInTokenConfirmDialog(false);
                    }
                }
                break;
            default:
                break;
        }
    }


    public void searchFromDesignList(CharSequence query) {
        if (cloudMyDesignAdapter != null && query != null) {
            String queryText = query.toString();
            // The adapter's search list is emptied, or created if null, and rebuilt from its full
            // list on every query.
            ArrayList<MultiPageJsonList> searchResultList = cloudMyDesignAdapter.searchResultList;
            if (searchResultList != null) {
                if (searchResultList.size() > 0) {
                    cloudMyDesignAdapter.searchResultList.clear();
                }
            } else {
                cloudMyDesignAdapter.searchResultList = new ArrayList<>();
            }
            cloudMyDesignAdapter.searchResultList.size();
            cloudMyDesignAdapter.allDesignList.size();

            // The query is trimmed and lower-cased; a blank query turns search off and shows every
            // design.
            String searchText = queryText != null && queryText.trim().length() > 0 ? queryText.trim().toLowerCase() : "";
            if (searchText.length() == 0) {
                cloudMyDesignAdapter.isSearching = false;
                cloudMyDesignAdapter.searchResultList.addAll(cloudMyDesignAdapter.allDesignList);
            } else {
                cloudMyDesignAdapter.isSearching = true;
                // Case-insensitive substring match on the design name. For example, "fly" matches
                // "Flyer" and "Butterfly".
                for (MultiPageJsonList designObj : cloudMyDesignAdapter.allDesignList) {
                    if (designObj != null && designObj.getDesignName() != null && designObj.getDesignName().length() > 0
                            && designObj.getDesignName().toLowerCase().contains(searchText)) {
                        cloudMyDesignAdapter.searchResultList.add(designObj);
                    }
                }
            }
            // The adapter is notified in a posted runnable, after the current event has finished.
            cloudMyDesignAdapter.recyclerView.post(new NotifySearchRunnable(cloudMyDesignAdapter));
        }
        // Visibility follows the full list, so a search with no matches still shows the list view.
        if (multiPageJsonListsObjList != null && multiPageJsonListsObjList.size() != 0) {
            showDesignList();
        } else {
            if (recyclerListAllMyDesign != null && scrollViewMyDesignEmptyView != null) {
                recyclerListAllMyDesign.setVisibility(View.GONE);
                scrollViewMyDesignEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }


    public void hidePopUp() {
        if (cloudMyDesignAdapter != null) {
            PopupMenu popupMenu = cloudMyDesignAdapter.popupMenu;
            if (popupMenu != null) {
                // Dismisses any open row menu, for example before the host switches screens.
                popupMenu.dismiss();
            }
        }
    }


    /**
     * Runs from both onDetach and onDestroy; the null checks make the second call do nothing.
     */
    public final void releaseResources() {
        if (recyclerListAllMyDesign != null) {
            // Detaching the adapter drops the view's reference to it, and the adapter's listener
            // reference to this fragment is cleared.
            recyclerListAllMyDesign.setAdapter(null);
            recyclerListAllMyDesign = null;
        }
        if (cloudMyDesignAdapter != null) {
            cloudMyDesignAdapter.actionListener = null;
            cloudMyDesignAdapter = null;
        }
        if (multiPageJsonListsObjList != null) {
            if (multiPageJsonListsObjList.size() > 0) {
                multiPageJsonListsObjList.clear();
            }
            // Set to null after clearing. Later callbacks null-check the list, and getReEditDao
            // creates a new DAO if one is needed.
            multiPageJsonListsObjList = null;
        }
        if (jsonObjArrayList != null) {
            if (jsonObjArrayList.size() > 0) {
                jsonObjArrayList.clear();
            }
            jsonObjArrayList = null;
        }
        if (filePaths!=null) {
            if (filePaths.size() > 0) {
                filePaths.clear();
            }
            filePaths = null;
        }
        if (databaseUtils != null) {
            databaseUtils = null;
        }
        if (reEditDAO != null) {
            reEditDAO = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (adapterMultiPageObj != null) {
            adapterMultiPageObj = null;
        }
        // The selection is cleared so a late network callback finds no target.
        adapterPosition = -1;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Click listeners are removed from the buttons and the view fields set to null, so the
        // released view tree is not held by this fragment.
        if(btnBottomTop != null) {
            btnBottomTop.setOnClickListener(null);
            btnBottomTop = null;
        }
        if(layMyDesign != null) {
            layMyDesign.setOnClickListener(null);
            layMyDesign = null;
        }
        if (btnStartDesigning != null) {
            btnStartDesigning.setOnClickListener(null);
            btnStartDesigning = null;
        }
        if (swipeRefreshMyDesign != null) {
            swipeRefreshMyDesign = null;
        }
        if (layParent != null) {
            layParent = null;
        }
        if(scrollViewMyDesignEmptyView != null) {
            // Removes the empty view's children before dropping the reference.
            scrollViewMyDesignEmptyView.removeAllViews();
            scrollViewMyDesignEmptyView = null;
        }
        if(mainMyDesignContainer != null) {
            mainMyDesignContainer = null;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }



    public final void cacheDesignImages() {
        // With no image URLs the flow goes straight to prepareForEditing.
        if (cacheImageUrls != null && cacheImageUrls.size() > 0) {
            total_no_cache_counter = 0;
            cache_counter = 0;
            // counter is the number of loads updateCacheCounter waits for; both tallies restart
            // from zero.
            counter = cacheImageUrls.size();

            for (String url : cacheImageUrls) {
                if (imageLoader == null) {
                    imageLoader = new ImageLoader(activity);
                }
                // Every URL is requested at once with IMMEDIATE priority; the listeners bound to
                // this fragment receive the results.
                imageLoader.load(url, new ImageLoadSuccessListener(this),
                        new DrawableTarget(this), Priority.IMMEDIATE);
            }
        } else {
            // Cache returned
            prepareForEditing();
        }
    }




    public final void prepareForEditing() {
        // Saves the downloaded design to the database, opens the editor if the download dialog is
        // still showing, then resets the download state. Without a selection, the database helper
        // or pages, the failure is logged instead.
        if (databaseUtils != null && adapterMultiPageObj != null &&
                adapterMultiPageObj.getJsonListObjArrayList() != null && adapterMultiPageObj.getJsonListObjArrayList().size() > 0) {
            // A missing local id becomes -1, which the existence check treats like any other id.
            int insertId = adapterMultiPageObj.getReEdit_Id() != null ? adapterMultiPageObj.getReEdit_Id() : -1;
            // Decides between updating the existing row and inserting a new one.
            boolean rowExists = databaseUtils.rowExistsById(BusinessCardContentProvider.CONTENT_URI, "id", (long) insertId);
            ArrayList<JsonListObj> copyObjArrayList = adapterMultiPageObj.getJsonListObjArrayList();
            // File names of every remote image asset are collected and stored with the row as a
            // JSON list.
            ArrayList<String> filePaths = new ArrayList<>();

            if (copyObjArrayList != null && copyObjArrayList.size() > 0) {
                for (JsonListObj jsonListObj : copyObjArrayList) {
                    // Background Img
                    if ((jsonListObj.getBackgroundJson() != null) && (jsonListObj.getBackgroundJson().getBackgroundImage() != null) && (jsonListObj.getBackgroundJson().getBackgroundImage().length() > 0)) {
                        String filePath = jsonListObj.getBackgroundJson().getBackgroundImage();
                        // Only URLs that look like image files are recorded, by file name alone.
                        if (FileUtils.isUrl(filePath) && FileUtils.isImageFile(filePath))
                            filePaths.add(FileUtils.getFileName(filePath));
                    }

                    //FrameImg
                    if ((jsonListObj.getFrameJson() != null) && (jsonListObj.getFrameJson().getFrameImage() != null) && (jsonListObj.getFrameJson().getFrameImage().length() > 0)) {
                        String filePath = jsonListObj.getFrameJson().getFrameImage();
                        if (FileUtils.isUrl(filePath) && FileUtils.isImageFile(filePath))
                            filePaths.add(FileUtils.getFileName(filePath));
                    }

                    // Sticker Img
                    if ((jsonListObj.getStickerJson() != null) && (jsonListObj.getStickerJson().size() > 0)) {
                        for (StickerJson stickerJson : jsonListObj.getStickerJson()) {
                            if (stickerJson != null && (stickerJson.getStickerImage() != null) && (stickerJson.getStickerImage().length() > 0)) {
                                String filePath = stickerJson.getStickerImage();
                                if (FileUtils.isUrl(filePath) && FileUtils.isImageFile(filePath))
                                    filePaths.add(FileUtils.getFileName(filePath));
                            }
                            if (stickerJson != null && (stickerJson.getMaskImage() != null) && (stickerJson.getMaskImage().length() > 0)) {
                                String filePath = stickerJson.getMaskImage();
                                if (FileUtils.isUrl(filePath) && FileUtils.isImageFile(filePath))
                                    filePaths.add(FileUtils.getFileName(filePath));
                            }
                        }
                    }

                    // ImageSticker Img
                    if ((jsonListObj.getImageStickerJson() != null) && (jsonListObj.getImageStickerJson().size() > 0)) {
                        for (ImageStickerJson imageStickerJson : jsonListObj.getImageStickerJson()) {
                            if (imageStickerJson != null && (imageStickerJson.getImageStickerImage() != null) &&
                                    (imageStickerJson.getImageStickerImage().length() > 0)) {
                                String filePath = imageStickerJson.getImageStickerImage();
                                if (FileUtils.isUrl(filePath) && FileUtils.isImageFile(filePath))
                                    filePaths.add(FileUtils.getFileName(filePath));
                            }
                        }
                    }
                    // TextureImg
                    if ((jsonListObj.getTextJson() != null) && (jsonListObj.getTextJson().size() > 0)) {
                        for (BrushStyle brushStyle : jsonListObj.getTextJson()) {
                            if (brushStyle != null && (brushStyle.getTextureImage() != null) && (brushStyle.getTextureImage().length() > 0)) {
                                String filePath = brushStyle.getTextureImage();
                                if (FileUtils.isUrl(filePath) && FileUtils.isImageFile(filePath)
                                        && !FileUtils.isBundleUrl(filePath)) {
                                    filePaths.add(FileUtils.getFileName(filePath));
                                }
                            }
                            // Bg Img
                            if (brushStyle != null && (brushStyle.getBgImage() != null) && (brushStyle.getBgImage().length() > 0)) {
                                String filePath = brushStyle.getBgImage();
                                if (FileUtils.isUrl(filePath) && FileUtils.isImageFile(filePath))
                                    filePaths.add(FileUtils.getFileName(filePath));
                            }
                            // Add Texture TextureImg
                            if (brushStyle != null && (brushStyle.getTextureImage() != null) && (brushStyle.getTextureImage().length() > 0)) {
                                String filePath = brushStyle.getTextureImage();
                                if (FileUtils.isUrl(filePath) && FileUtils.isImageFile(filePath))
                                    filePaths.add(FileUtils.getFileName(filePath));
                            }
                        }
                    }
                }
            }

            // Serialised with the string list type from ApiConstants.
            String filePathsJson = GsonHolder.getGson().toJson(filePaths, ApiConstants.stringListType);
            // An existing row gets the new JSON and file list. Otherwise a new row is inserted and
            // its returned id stored on the object.
            if (rowExists) {
                reEditDAO.updateReEdit(insertId, filePathsJson, adapterMultiPageObj);
            }
            else {
                insertId = Integer.parseInt(reEditDAO.insertReEdit(
                        GsonHolder.getGson().toJson(adapterMultiPageObj, MultiPageJsonList.class), adapterMultiPageObj, filePathsJson));
                adapterMultiPageObj.setReEdit_Id(insertId);
            }

            adapterMultiPageObj.setReEdit_Id(insertId);
            // The editor opens only while the download dialog is still showing. After a cancel the
            // design is saved but nothing opens.
            if (dialog != null && dialog.isShowing() && ActivityUtils.isActivityValid(activity) && isAdded()) {
                if (adapterMultiPageObj != null && adapterMultiPageObj.getReEdit_Id() != null && adapterMultiPageObj.getReEdit_Id() > -1) {
                    // The editor gets the re-edit id plus flags saying the card is not fresh and
                    // comes from this list.
                    Intent editActivityIntent = new Intent(activity, EditorActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("orientation", ApiConstants.defaultPage);
                    bundle.putInt("re_edit_id", adapterMultiPageObj.getReEdit_Id());
                    bundle.putBoolean("is_fresh_card", false);
                    bundle.putBoolean("is_come_from_my_design", true);
                    editActivityIntent.putExtra("bundle", bundle);
                    startActivity(editActivityIntent);
                }
            }
            // Clears dialog, selection, lists and counters, and sets manuallyCancel, ending the
            // flow.
            resetDesignState();
        } else {
            logDesignError("readyForEditing", "adapterMultiPageObj or " +
                    "databaseUtils getting null ", true);
        }
    }




    /**
     * Counts finished image loads. Success increments cache_counter, and reaching counter triggers
     * prepareForEditing. When all loads have finished but not all succeeded, the error is logged
     * instead.
     */
    public static void updateCacheCounter(CloudMyDesignFragment thisObj, boolean isCached) {
        int counter = thisObj.counter;
        // cache_counter is incremented only for successful loads, because of the short-circuit.
        // For example, with counter 3 the third success calls prepareForEditing.
        if (isCached && counter == ++thisObj.cache_counter) {
            thisObj.prepareForEditing();
        }
        // Every load counts here. With 3 loads and 1 failure, total reaches 3 while cache_counter
        // is 2, so the error is logged.
        int totalCount = ++thisObj.total_no_cache_counter;
        int currentCounter = thisObj.counter;
        // After a full success prepareForEditing has already reset the counters, so this check
        // compares against the reset values.
        if (totalCount == currentCounter && currentCounter != thisObj.cache_counter) {
            thisObj.logDesignError("updateCacheCounter()", "some images caching failed.", true);
        }
    }

    public final void duplicateDesign(String designId) {
        final String TAG = CloudMyDesignFragment.TAG;
        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
            // A blank id cannot be copied: progress is hidden and an error snack bar is shown.
            if (designId == null || designId.trim().length() == 0) {
                hideDefaultProgressBar();
                if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                    ListUtils.showDesignSnackBar(activity, R.string.err_failed_duplicate_design, this);
                }
            } else {
                // Generate Request URL
                DesignIdRequest designIdRequest = new DesignIdRequest();
                designIdRequest.setDesignId(designId);

                // Fetch Authorization Token
                String token = SessionManager.getInstance().getSessionToken();

                // Setup Parameter
                HashMap<String, String> headerMap = new HashMap<>();
                headerMap.put("Authorization", "Bearer " + token);

                // Create Request List
                String request_json = GsonHolder.getGson().toJson(designIdRequest, DesignIdRequest.class);

                // Generate Request URL
                Request<CloudSaveResponse> duplicateRequest = new ApiRequest<>(ApiConstants.copyDesignUrl,
                        request_json, CloudSaveResponse.class, headerMap,
                        new CloudSaveDialogListener(this),
                        new TaggedCallback(this, 2, designId, request_json));
                // Tagged with TAG like the other requests, and never cached.
                duplicateRequest.setTag(TAG);
                duplicateRequest.setShouldCache(false);
                // Setting Retry Policy
                duplicateRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The success and error listeners receive the design id and request JSON for
                // retries and logging.
                VolleyQueue.getInstance(activity).add(duplicateRequest);
            }
        }
    }




    public static void onDuplicateDesignSuccess(CloudMyDesignFragment cloudMyDesignFragment, CloudSaveResponse response) {
        String TAG = CloudMyDesignFragment.TAG;
        if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
            // Progress is hidden first on every path through this method.
            cloudMyDesignFragment.hideDefaultProgressBar();
            if ((response != null) && (response.getData() != null)) {
                DesignResponse.DesignData responseData = response.getData();
                MultiPageJsonList designObj = new MultiPageJsonList();
                if (cloudMyDesignFragment.adapterMultiPageObj != null) {
                    designObj.setAllValue(cloudMyDesignFragment.adapterMultiPageObj);
                    if (cloudMyDesignFragment.adapterMultiPageObj.getDesignId() != null) {
                        designObj.setSrcDesignId(cloudMyDesignFragment.adapterMultiPageObj.getDesignId());
                    }
                    designObj.setFolderId((cloudMyDesignFragment.adapterMultiPageObj.getFolderId() != null
                            && cloudMyDesignFragment.adapterMultiPageObj.getFolderId().length() > 0) ?
                            cloudMyDesignFragment.adapterMultiPageObj.getFolderId() : responseData.getFolderId());
                    // A copy placed in a folder also marks folder views stale.
                    if (designObj.getFolderId() != null && designObj.getFolderId().trim().length() > 0) {
                        SessionManager.getInstance().setMyDesignUpdateCache(true);
                    }
                }
                designObj.setDesignId(responseData.getDesignId());
                designObj.setUpdatedTime(DatabaseUtil.currentTime());
                designObj.setCreatedTime(DatabaseUtil.currentTime());
                designObj.setManualDesignStatus(0);

                // The new copy is not inserted directly; the remove-cache flag and the network
                // reload of page 1 bring it from the server.
                SessionManager.getInstance().setMyDesignRemoveCache(true);

                // Load After The Copy Successfully Receive From Server.
                cloudMyDesignFragment.loadDesigns(1, false);
                // The selection is cleared once the reload is queued.
                cloudMyDesignFragment.adapterMultiPageObj = null;
                cloudMyDesignFragment.adapterPosition = -1;

            } else {
                if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
                    cloudMyDesignFragment.hideDefaultProgressBar();
                    // Log Analytics
                    final String err = Analytics.buildErrorLog(TAG, "duplicateDesignFromServer",
                            "response or response.getData() is getting null", "", "");
                    if (FirebaseCrashlytics.getInstance() != null) {
                        StringHelpers.recordCrash(err, FirebaseCrashlytics.getInstance());
                    }
                }
                cloudMyDesignFragment.adapterMultiPageObj = null;
                cloudMyDesignFragment.adapterPosition = -1;
            }
        }
    }



    public static void onDuplicateDesignError(CloudMyDesignFragment cloudMyDesignFragment, String designId, String request_json, VolleyError error) {
        boolean showError = true;
        final String TAG = CloudMyDesignFragment.TAG;
        if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
            cloudMyDesignFragment.hideDefaultProgressBar();
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int errorCode = CommonUtils2.getCode(apiError);
                // 404 clears cloud data and asks for sign-in with DUPLICATING_DESIGN recorded for
                // the resume.
                if (errorCode == 404) {
                    showError = false;
                    cloudMyDesignFragment.removeAllCDSData();
                    cloudMyDesignFragment.CURRENT_FEATURE = ApiConstants.OperationType.DUPLICATING_DESIGN;
                    if (cloudMyDesignFragment.getDesignHost() != null) {
                        cloudMyDesignFragment.getDesignHost().showSignInTokenConfirmDialog(true);
                    }
                } else if (errorCode == 400) {
                    // For 400 a valid token means the session is rejected; an expired one starts a
                    // new sign-in.
                    showError = false;
                    cloudMyDesignFragment.CURRENT_FEATURE = ApiConstants.OperationType.DUPLICATING_DESIGN;

                    if (SessionManager.getInstance().isTokenValid()) {
                        if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity)) {
                            cloudMyDesignFragment.removeAllCDSData();
                            if (cloudMyDesignFragment.getDesignHost() != null) {
                                cloudMyDesignFragment.getDesignHost().showSignInTokenConfirmDialog(false);
                            }
                        }
                    } else {
                        SessionManager.getInstance().setTokenRefreshRequired(true);
                        ActivityUtils.startSignIn(cloudMyDesignFragment.baseActivity, cloudMyDesignFragment);
                    }
                } else if (errorCode == 401) {
                    // 401 with a cause stores the new token and sends the same copy request again.
                    showError = false;
                    String stringAuthentication = apiError.getErrCause();
                    if (stringAuthentication != null && stringAuthentication.length() > 0) {
                        SessionManager.getInstance().setAuthToken(stringAuthentication);
                        cloudMyDesignFragment.duplicateDesign(designId);
                    } else {
                        showError = true;
                    }
                } else if (errorCode == 202) {
                    // For 202 both cache flags are set and page 1 reloads, and the server message
                    // is still shown.
                    showError = true;
                    SessionManager.getInstance().setMyDesignRemoveCache(true);
                    SessionManager.getInstance().setMyDesignUpdateCache(true);
                    cloudMyDesignFragment.loadDesigns(1, false);
                }
            } else if (error instanceof NoConnectionError) {
                showError = false;
                if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
                    ListUtils.showDesignSnackBar(cloudMyDesignFragment.activity, R.string.err_no_unable_to_connect, cloudMyDesignFragment);
                }
            }

            if (showError) {
                if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
                    String errorMsg = (error != null) && (error.getMessage() != null) && (error.getMessage().length() > 0) ?
                            error.getMessage() : cloudMyDesignFragment.activity.getResources().getString(R.string.err_no_unable_to_connect);
                    cloudMyDesignFragment.showSnackBar(errorMsg);
                }
            }
            if (!(error instanceof NoConnectionError)) {
                if (FirebaseCrashlytics.getInstance() != null) {
                    String s;
                    if (error == null) {
                        s = "error is null";
                    } else {
                        s = error.getMessage();
                    }
                    String err = Analytics.buildErrorLog(TAG, "duplicateDesignFromServer", request_json, s, "");
                    StringHelpers.recordCrash(err, FirebaseCrashlytics.getInstance());
                }
            }
        }
    }

    @Override
    public void userSignInShowSnackBar(ApiConstants.ResultCode resultCode) {
        Objects.toString(resultCode);
        switch (resultCode) {
            case SUCCESS:
                // On success the account is saved as JSON, a snack bar confirms, and the operation
                // in CURRENT_FEATURE is resumed with the current selection.
                if(ActivityUtils.isActivityValid(activity) && GoogleSignInManager.getInstance().isServiceAvailable(activity)
                        && GoogleSignInManager.getInstance().signInAccount != null) {
                    SignInAccount signInAccount = GoogleSignInManager.getInstance().signInAccount;
                    if (signInAccount != null) {
                        // The account object is stored by SessionManager as a JSON string.
                        SessionManager.getInstance().saveSignInAccount((GsonHolder.getGson().toJson(signInAccount, SignInAccount.class)));

                        Objects.toString(CURRENT_FEATURE);
                        // The sign-in confirmation is shown on layParent.
                        ActivityUtils.showSnack(layParent, activity);
                        // Process Data on Current Request
                        switch (CURRENT_FEATURE) {
                            // Rename resumes with the name already stored in newDesignName.
                            case RENAMING_DESIGN: {
                                renameDesign();
                                break;
                            }
                            // Duplicate resumes only if the selection still has a server id.
                            case DUPLICATING_DESIGN: {
                                if (adapterMultiPageObj != null && adapterMultiPageObj.getDesignId() != null && adapterMultiPageObj.getDesignId().length() > 0) {
                                    duplicateDesign(adapterMultiPageObj.getDesignId());
                                }
                                break;
                            }
                            // Download resumes for the selected design.
                            case DOWNLOADING_DESIGN : {
                                downloadDesignDetail();
                                break;
                            }
                            // Upload repeats the permission check and then queues the sync as
                            // onUploadMyDesignClick does.
                            case UPLOADING_DESIGN: {
                                if (PrefsStore.getInstance().canUseFeature(ApiConstants.OperationType.UPLOADING_DESIGN) && (adapterMultiPageObj.getReEdit_Id() != null) &&
                                        (adapterMultiPageObj.getReEdit_Id() > -1)) {
                                    if (adapterMultiPageObj.getManualDesignStatus().intValue() == 0 &&
                                            adapterMultiPageObj.getManualDesignStatus().intValue() == 6) {
                                        adapterMultiPageObj.getReEdit_Id();
                                    } else {
                                        getReEditDao().updateStatus(adapterMultiPageObj.getReEdit_Id(), 3);
                                        ActivityUtils.setSyncStatus(adapterMultiPageObj.getReEdit_Id(), 3);
                                        ActivityUtils.enqueueSync(adapterMultiPageObj.getReEdit_Id(), baseActivity.getApplicationContext());
                                    }
                                }
                                break;
                            }
                            // Move repeats the permission check and opens the folder picker.
                            case MOVE_DESIGN_TO_FOLDER : {
                                if (PrefsStore.getInstance().canUseFeature(CURRENT_FEATURE)) {
                                    if (adapterMultiPageObj != null && adapterMultiPageObj.getDesignId() != null && adapterMultiPageObj.getDesignId().length() > 0) {
                                        openMoveToFolder(adapterMultiPageObj.getFolderId(), adapterMultiPageObj.getDesignId());
                                    } else {
                                        hideDefaultProgressBar();
                                    }
                                } else {
                                    hideDefaultProgressBar();
                                    if (PrefsStore.getInstance().isPurchasedAdFree() && ListUtils.currentSessionCount() == -1) {
                                        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                                            ListUtils.showDesignSnackBar(activity, R.string.err_no_unable_to_connect, this);
                                        }
                                    } else {
                                        showPurchaseDialog();
                                    }
                                }
                                break;
                            }
                            // Remove-from-folder resumes with the selected design.
                            case REMOVE_DESIGN_FROM_FOLDER : {
                                removeDesignFromFolder(adapterMultiPageObj);
                                break;
                            }
                            // Any other feature, such as a refresh, only marks the cache stale
                            // before the reload below.
                            default:
                                // Send Request for Load More Again On Response from Login
                                SessionManager.getInstance().setMyDesignRemoveCache(true);
                                break;
                        }
                        // Every successful sign-in marks both caches stale and reloads page 1 from
                        // the network for the new account.
                        SessionManager.getInstance().setMyDesignUpdateCache(true);
                        // Reset List With new User Data
                        loadDesigns(1, false);
                        // Update Empty View if any changes is required to maintain
                        updateEmptyView();
                    }
                }
                break;

            case ERROR_RESPONSE:
                resetDesignState();
                // The failure text depends on whether the sign-in was started on its own,
                // USER_SIGN_IN, or for a feature.
                ActivityUtils.showAlertDialog(activity, "", CURRENT_FEATURE == ApiConstants.OperationType.USER_SIGN_IN ?
                        activity.getResources().getString(R.string.err_gda_failed) :
                        activity.getResources().getString(R.string.msg_err_sign_in_failed), activity.getResources().getString(R.string.general_ok));
                break;

            // Each failure resets the download state, so no dialog or selection outlives a failed
            // sign-in.
            case INTERNET_ERROR:
                // Reset Data, Hide Dialog And Authentication Error Dialog
                resetDesignState();
                if(ActivityUtils.isActivityValid(activity) && isAdded()) {
                    ListUtils.showDesignSnackBar(activity, R.string.err_no_unable_to_connect, this);
                }
                break;

            default:
                resetDesignState();
                ActivityUtils.showAlertDialog(activity, "", activity.getResources().getString(R.string.msg_err_sign_in_failed), activity.getResources().getString(R.string.general_ok));
                break;
        }

        // Still signed out after any outcome: the empty view and the host's sign-in UI are
        // refreshed.
        if (!SessionManager.getInstance().isUserSignedIn()) {
            updateEmptyView();
        }
    }

    @Override
    public void userSignInFailedCustomError(String customError, Integer errorCode) {
        // Shows the helper's custom error text in a plain alert with an OK button.
        ActivityUtils.showAlertDialog(baseActivity, "", customError, getString(R.string.general_ok));
    }


    @Override
    public void authentication_HideProgressBar() {
        hideDefaultProgressBar();
    }


    @Override
    public void authentication_ShowProgressBarWithoutHide() {
        if(ActivityUtils.isActivityValid(baseActivity) && isAdded()) {
            showProgressBarWithoutHide(activity.getResources().getString(R.string.please_wait));
        }
    }

    @Override
    public void userSignOutShowSnackBar(ApiConstants.ResultCode resultCode) {
        // After sign-out the empty view and swipe state are updated for the signed-out user.
        hideDefaultProgressBar();
        updateEmptyView();
    }



    public void removeAllCDSData() {
        // Signs out of the Google session state, then rebuilds the list from local rows only.
        GoogleSignInManager.getInstance().reset();
        // The server rows are removed first; reloadLocalDesigns then fills the list from the
        // database.
        clearDesignList();
        // Update Using SignIn
        updateEmptyView();
        // Dispatch Event to Adapter to support Data not Loaded
        reloadLocalDesigns();

        // Update Details
        RecyclerView.Adapter<?> adapter = cloudMyDesignAdapter;
        if (adapter != null) {
            // A full refresh covers any row the range notifies above missed.
            adapter.notifyDataSetChanged();
        }
    }



    public final void reloadLocalDesigns() {
        // Both flags are cleared because the list is rebuilt from the database, not from the
        // server.
        SessionManager.getInstance().setMyDesignRemoveCache(false);
        SessionManager.getInstance().setMyDesignNameChangedByAnyUser(false);
        hideRefreshing();
        // Clearing first makes the range insert below start at 0 with the inserted count as size.
        clearDesignList();
        List<MultiPageJsonList> localJsonObjList = getReEditDao().getAll();
        ArrayList<MultiPageJsonList> localTemplateList = new ArrayList<>(localJsonObjList);
        if (localTemplateList.size() > 0) {
            if (multiPageJsonListsObjList != null && cloudMyDesignAdapter != null) {
                multiPageJsonListsObjList.addAll(localTemplateList);
                // Local rows keep the DAO order, unlike page 1 of onMyDesignsSuccess, which keeps
                // that order through a reverse and top inserts.
                cloudMyDesignAdapter.notifyItemRangeInserted(0, multiPageJsonListsObjList.size());
                cloudMyDesignAdapter.refreshUi();
            }
        }
        updateEmptyView();
        // Any pending last-edited id is cleared, because the reload already includes it.
        PrefsStore.getInstance().setLastEditorDesignReEdit(-1);
    }



    public final void renameDesign() {
        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
            // Check If Feature Permission is Available
            if (!PrefsStore.getInstance().canUseFeature(ApiConstants.OperationType.RENAMING_DESIGN)) {
                // Without permission nothing happens; callers that need feedback check permission
                // before calling.
                return;
            }
            // Renaming on the server needs a signed-in user; otherwise a failure toast shows.
            if (!SessionManager.getInstance().isUserSignedIn()) {
                hideDefaultProgressBar();
                ActivityUtils.showToast(activity, activity.getResources().getString(R.string.err_unable_rename_design_failed));
                return;
            }
            // Only designs with a non-blank server id can be renamed remotely.
            if (adapterMultiPageObj == null || adapterMultiPageObj.getDesignId() == null ||
                    adapterMultiPageObj.getDesignId().trim().length() == 0) {
                hideDefaultProgressBar();
                ActivityUtils.showToast(activity, activity.getResources().getString(R.string.err_unable_rename_design_failed));
                return;
            }

            // Progress stays until the success or error handler hides it.
            showProgressBarWithoutHide(activity.getResources().getString(R.string.please_wait));

            RenameDesignRequest renameDesignRequest = new RenameDesignRequest();
            renameDesignRequest.setDesignId(adapterMultiPageObj.getDesignId());
            // Sends the trimmed name stored by the rename dialog.
            renameDesignRequest.setDesignName(newDesignName);

            // Fetch Authorization Token
            String token = SessionManager.getInstance().getSessionToken();

            // Setup Parameter
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("Authorization", "Bearer " + token);

            String request_Json  = GsonHolder.getGson().toJson(renameDesignRequest, RenameDesignRequest.class);
            // The same listener types as the detail request are used, with a different index, and
            // the request JSON is kept for logging.
            Request<RenameDesignResponse> getAllRenameDesignRequest = new ApiRequest<>(ApiConstants.renameDesignUrl,
                    request_Json, RenameDesignResponse.class, headerMap,
                    new SuccessResponseListener(this, request_Json, 1),
                    new ErrorResponseRouter(this, request_Json, 1));
            // Never cached, so a retry always reaches the server.
            getAllRenameDesignRequest.setShouldCache(false);
            // Setting Retry Policy
            getAllRenameDesignRequest.setRetryPolicy(
                    new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyQueue.getInstance(activity).add(getAllRenameDesignRequest);
        }
    }



    public static void onRenameDesignSuccess(CloudMyDesignFragment cloudMyDesignFragment, String request_json, RenameDesignResponse response) {
        final String TAG = CloudMyDesignFragment.TAG;
        if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
            cloudMyDesignFragment.hideDefaultProgressBar();
            if (response != null && response.getData() != null) {
                // The new name goes on the stored object, the list row and the database, and only
                // while the selection is still valid.
                if (cloudMyDesignFragment.adapterPosition > -1 && cloudMyDesignFragment.adapterMultiPageObj != null) {
                    cloudMyDesignFragment.adapterMultiPageObj.setDesignName(cloudMyDesignFragment.newDesignName);
                    cloudMyDesignFragment.adapterMultiPageObj.setUpdatedTime(DatabaseUtil.currentTime());
                    if (cloudMyDesignFragment.multiPageJsonListsObjList != null && cloudMyDesignFragment.adapterPosition < cloudMyDesignFragment.multiPageJsonListsObjList.size() && cloudMyDesignFragment.cloudMyDesignAdapter != null) {
                        // Bounds-checked, because the list may have been reloaded while the
                        // request was running.
                        cloudMyDesignFragment.multiPageJsonListsObjList.set(cloudMyDesignFragment.adapterPosition, cloudMyDesignFragment.adapterMultiPageObj);
                        cloudMyDesignFragment.cloudMyDesignAdapter.notifyItemChanged(cloudMyDesignFragment.adapterPosition);
                        cloudMyDesignFragment.cloudMyDesignAdapter.refreshUi();
                    }

                    int reEditId = (cloudMyDesignFragment.adapterMultiPageObj.getReEdit_Id() != null &&
                            cloudMyDesignFragment.adapterMultiPageObj.getReEdit_Id() > -1) ? cloudMyDesignFragment.adapterMultiPageObj.getReEdit_Id() : -1;
                    if ((reEditId) > -1) {
                        // The local row is renamed only if it exists; cloud-only rows have no
                        // re-edit id.
                        cloudMyDesignFragment.getReEditDao().updateDesignName(reEditId, cloudMyDesignFragment.newDesignName);
                    }

                    // for folder design if design name changed .. refresh folder cache
                    if(cloudMyDesignFragment.adapterMultiPageObj.getFolderId() != null && cloudMyDesignFragment.adapterMultiPageObj.getFolderId().trim().length() > 0) {
                        // A renamed design in a folder adds that folder's id to the stored list
                        // and sets the update-cache flag, so the folder view reloads.
                        ArrayList<String> folderIds = SessionManager.getInstance().getFolderIds();
                        folderIds.add(cloudMyDesignFragment.adapterMultiPageObj.getFolderId());
                        SessionManager.getInstance().setFolderIds(folderIds);
                        SessionManager.getInstance().setMyDesignUpdateCache(true);
                    }
                }

                // Only Delete Cache on Success Response
                SessionManager.getInstance().setMyDesignRemoveCache(true);
                // The success toast follows the cache flag, so the next load reads the new name
                // from the server.
                if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
                    ActivityUtils.showToast(cloudMyDesignFragment.activity, cloudMyDesignFragment.activity.getResources().getString(R.string.dialog_cs_rename_design_success));
                }
            } else {
                // Send an error Analytics without Volley API Call Error
                String err = Analytics.buildErrorLog(TAG, "renameDesignFromServer",
                        "Response or Response.getData() is getting null", cloudMyDesignFragment.adapterMultiPageObj.getDesignId(), request_json);
                if (FirebaseCrashlytics.getInstance() != null) {
                    StringHelpers.recordCrash(err, FirebaseCrashlytics.getInstance());
                }
            }
        }
    }



    public static void onRenameDesignError(CloudMyDesignFragment cloudMyDesignFragment, String request_json, VolleyError error) {
        boolean showError = true;
        final String TAG = CloudMyDesignFragment.TAG;
        if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int errorCode = CommonUtils2.getCode(apiError);
                // 404 hides progress, clears cloud data and asks for sign-in.
                if (errorCode == 404) {
                    showError = false;
                    cloudMyDesignFragment.hideDefaultProgressBar();
                    cloudMyDesignFragment.removeAllCDSData();
                    if (cloudMyDesignFragment.getDesignHost() != null) {
                        cloudMyDesignFragment.getDesignHost().showSignInTokenConfirmDialog(true);
                    }
                } else if (errorCode == 400) {
                    showError = false;

                    // 400 with a valid token means the session is rejected. With an expired token
                    // a sign-in starts and the error message also shows.
                    if (SessionManager.getInstance().isTokenValid()) {
                        cloudMyDesignFragment.hideDefaultProgressBar();
                        cloudMyDesignFragment.removeAllCDSData();
                        if (cloudMyDesignFragment.getDesignHost() != null) {
                            cloudMyDesignFragment.getDesignHost().showSignInTokenConfirmDialog(false);
                        }
                    } else {
                        SessionManager.getInstance().setTokenRefreshRequired(true);
                        ActivityUtils.startSignIn(cloudMyDesignFragment.baseActivity, cloudMyDesignFragment);
                        showError = true;
                    }
                } else if (errorCode == 401) {
                    // 401 with a cause retries the rename with the new token; without one the
                    // generic error shows.
                    showError = false;
                    String stringAuthentication = apiError.getErrCause();
                    if (stringAuthentication != null && stringAuthentication.length() > 0) {
                        SessionManager.getInstance().setAuthToken(stringAuthentication);
                        cloudMyDesignFragment.renameDesign();
                    } else {
                        showError = true;
                    }
                } else if (errorCode == 202) {
                    // For 202 both cache flags are set, page 1 reloads, and the server message is
                    // still shown.
                    showError = true;
                    SessionManager.getInstance().setMyDesignRemoveCache(true);
                    SessionManager.getInstance().setMyDesignUpdateCache(true);
                    cloudMyDesignFragment.loadDesigns(1, false);
                }
            } else if (error instanceof NoConnectionError) {
                showError = false;
                cloudMyDesignFragment.hideDefaultProgressBar();
                if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
                    ListUtils.showDesignSnackBar(cloudMyDesignFragment.activity, R.string.err_no_unable_to_connect, cloudMyDesignFragment);
                }
            }
            if (showError) {
                cloudMyDesignFragment.hideDefaultProgressBar();
                if(ActivityUtils.isActivityValid(cloudMyDesignFragment.activity) && cloudMyDesignFragment.isAdded()) {
                    String errorMsg = (error != null) && (error.getMessage() != null) && (error.getMessage().length() > 0) ?
                            error.getMessage() : cloudMyDesignFragment.activity.getResources().getString(R.string.err_no_unable_to_connect);
                    cloudMyDesignFragment.showSnackBar(errorMsg);
                }
            }
            if (!(error instanceof NoConnectionError)) {
                if (FirebaseCrashlytics.getInstance() != null) {
                    String s;
                    if (error == null) {
                        s = "error is null";
                    } else {
                        s = error.getMessage();
                    }
                    String err = Analytics.buildErrorLog(TAG, "renameDesignFromServer", request_json, s, "");
                    StringHelpers.recordCrash(err, FirebaseCrashlytics.getInstance());
                }
            }
        }
    }



    public final void removeDesignFromFolder(MultiPageJsonList multiPageJsonObj) {
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            FolderRemoveRequest removeRequest = new FolderRemoveRequest();
            if (multiPageJsonObj != null && multiPageJsonObj.getFolderId() != null &&
                    multiPageJsonObj.getFolderId().length() > 0) {
                // Needs both a folder id and a design id. The destination folder is empty, which
                // takes the design out of its folder.
                removeRequest.setSourceFolderId(multiPageJsonObj.getFolderId());
                if (multiPageJsonObj.getDesignId() != null && multiPageJsonObj.getDesignId().length() > 0) {
                    removeRequest.setDesignIds(multiPageJsonObj.getDesignId());
                    removeRequest.setDesFolderId("");
                    // The remover gets the context and activity, and progress shows while it
                    // works.
                    FolderRemover folderRemover = new FolderRemover(getContext(), activity);
                    showProgressBarWithoutHide(activity.getResources().getString(R.string.please_wait));
                    folderRemover.start();
                    // The callback is assigned after start() and before remove(), so every result
                    // of the request reaches it.
                    folderRemover.callback = new FolderRemover.FolderRemoveCallback() {
                        @Override
                        public void onResult(FolderRemover.FolderRemoveResult resultCode) {
                            Objects.toString(resultCode);
                            // A deleted folder shows the error dialog and reloads page 1 from the
                            // network.
                            if (resultCode == FolderRemover.FolderRemoveResult.DELETED_ITEM_AUTH_CODE) {
                                showDeletedFolderErrDialog(activity.getResources().getString(R.string.error), activity.getResources().getString(R.string.err_deleted_folders), activity.getResources().getString(R.string.general_ok));
                                loadDesigns(1, false);
                            }
                        }

                        @Override
                        public void onError(VolleyError volleyError) {
                            // Errors show the no-connection text or the server message.
                            if (ActivityUtils.isActivityValid(baseActivity) && isAdded()) {
                                // Showing Error Message From Server
                                if (volleyError instanceof NoConnectionError) {
                                    showSnackBar(activity.getResources().getString(R.string.err_no_unable_to_connect));
                                } else {
                                    String message = (volleyError != null) &&
                                            (volleyError.getMessage() != null) &&
                                            (volleyError.getMessage().length() > 0) ?
                                            volleyError.getMessage() : baseActivity.getResources().getString(R.string.txt_btn_remove_fail);
                                    showSnackBar(message);
                                }
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                                hideDefaultProgressBar();

                                ActivityUtils.showToast(activity, activity.getResources().getString(R.string.txt_btn_single_remove_success));
                            }

                            // The matching row, by design id ignoring case, gets its folder id
                            // cleared and is redrawn, without a reload.
                            if (multiPageJsonObj.getDesignId() != null &&
                                    multiPageJsonObj.getDesignId().length() > 0 &&
                                    cloudMyDesignAdapter != null &&
                                    multiPageJsonListsObjList != null &&
                                    multiPageJsonListsObjList.size() > 0) {
                                for (int i = 0; i < multiPageJsonListsObjList.size(); i++) {
                                    if (multiPageJsonListsObjList.get(i) != null &&
                                            multiPageJsonListsObjList.get(i).getDesignId() != null &&
                                            multiPageJsonListsObjList.get(i).getDesignId().equalsIgnoreCase(multiPageJsonObj.getDesignId())) {
                                        multiPageJsonListsObjList.get(i).setFolderId("");
                                        cloudMyDesignAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }

                            // Both flags make the next load skip cached lists that still show the
                            // folder.
                            SessionManager.getInstance().setMyDesignUpdateCache(true);
                            SessionManager.getInstance().setMyDesignRemoveCache(true);

                        }

                        @Override
                        public void onComplete() {
                            // Progress is hidden once the remover finishes.
                            if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                                hideDefaultProgressBar();
                            }
                        }
                    };
                    // Sends the request only after the callback has been set.
                    folderRemover.remove(removeRequest);
                }
            }
        }
    }



    public void showDeletedFolderErrDialog(String actionTitle, String message, String successBtn) {
        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
            // An information dialog with a single OK button, handled by a PolymorphicHandler.
            BaseDialogFragment confirmDeleteDialog = ConfirmDialog.newInfoInstance(actionTitle, message, successBtn);
            confirmDeleteDialog.callback = new PolymorphicHandler(23);
            BaseDialogFragment.show(confirmDeleteDialog, activity);
        }
    }


    public void updateDesignStatus(Integer oldReEditId, Integer newStatus) {
        if (multiPageJsonListsObjList != null && multiPageJsonListsObjList.size() > 0) {
            for (int i = 0; i < multiPageJsonListsObjList.size(); i++) {
                // Finds the row by its local re-edit id; Integer.equals compares the values, not
                // the boxed objects.
                if (multiPageJsonListsObjList.get(i) != null && multiPageJsonListsObjList.get(i).getReEdit_Id() != null &&
                    multiPageJsonListsObjList.get(i).getReEdit_Id().equals(oldReEditId) && cloudMyDesignAdapter != null) {
                    // Reloads the design from the database and sets the new status on that copy,
                    // so the row shows the stored state.
                    MultiPageJsonList mergeDesignObj = getReEditDao().getById(oldReEditId);
                    if (mergeDesignObj != null) {
                        mergeDesignObj.setManualDesignStatus(newStatus);
                        multiPageJsonListsObjList.set(i, mergeDesignObj);
                        // The object passed as payload lets the adapter update that row in part.
                        cloudMyDesignAdapter.notifyItemChanged(i, mergeDesignObj);
                        cloudMyDesignAdapter.refreshUi();
                    }
                    // Only the first matching row is updated.
                    return;
                }
            }
        }
    }

}
