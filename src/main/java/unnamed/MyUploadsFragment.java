/*
 * Runs a grid screen of the user's images. It merges records from a local content provider with
 * pages fetched from an upload-list API, and lets the user pick new images, queue them for upload,
 * select and delete rows, sign in with Google, and send one image back to the editor. Three lists
 * carry the state: items is the adapter's live list, cachedItems mirrors the local database rows,
 * and selectedItems holds the rows picked in selection mode, so each change to items here is
 * followed by an adapter notify call. onAttach builds the helpers that onCreate and onViewCreated
 * use; onViewCreated seeds the database once from the my_art folders and calls loadUploads, whose
 * outcome is handled by the static onUploadsLoaded and onUploadsFailed, most paths ending in
 * onLoadComplete. Row id -33 marks the add-button row, id -11 marks the trailing row that
 * removeLoadingPlaceholder strips, and a null tail row stands for the load-more progress.
 */
package unnamed;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.load.HttpException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Priority;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.core.constants.ApiConstants.OperationType;
import com.core.constants.ApiConstants.ResultCode;
import com.core.database.providers.BusinessCardContentProvider;
import com.core.session.SessionManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.BusinessCardApplication;
import com.ui.activity.EditorActivity;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Controller for the uploads grid. It answers its own view clicks, ad events from the image-picker
 * host, load-more requests from the adapter, upload-manager callbacks, sign-in results and session
 * events, so outside components reach its state through these interface methods instead of
 * separate callback objects.
 */
public class MyUploadsFragment extends BaseFragment implements View.OnClickListener,
        ImagePickerHost.AdEventListener, LoadMoreCallback2, UploadManager.Listener,
        SignInHelper.SignInAuthenticationListener, SessionListener {

    /**
     * Set as the Volley request tag in loadUploads, so every uploads-list request sent from this
     * screen carries the same tag.
     */
    public static final String TAG = MyUploadsFragment.class.getSimpleName();

    // UI
    public RecyclerView recyclerView;
    /**
     * View fields are filled in onCreateView and set back to null in onDestroyView, which is why
     * nearly every method checks them for null before touching them.
     */
    public CardView signInCard, signInContainer, uploadImageCard;
    public LinearLayout emptyView, anchorView;
    public CardView deleteCardView, selectItemsLayout;
    public TextView selectedItemText, selectedText, unselectedText,
            deleteText, deleteAllText, loadingIndicator;
    public ImageView cancelButton, selectAllButton, unselectAllButton;
    public ImageView proLabel, backButton, bottomTopButton, purchaseButton;
    public SwipeRefreshLayout swipeRefreshLayout;
    public FrameLayout bannerAdView;

    // Image Picker
    public ActivityResultLauncher<String> pickImagesLauncher;
    // Uploads
    public UploadManager uploadManager;
    /**
     * Row waiting for upload. startUpload returns at once while this is null, and the sign-in
     * success path asks for storage permission only when it is set.
     */
    public MyUpload pendingUpload = null;
    // Database
    public UploadRepository uploadRepository;
    /**
     * Created in onAttach; loadFromDatabase uses it only to test whether a row with a given
     * upload_id exists before deleting that row.
     */
    public DatabaseUtil databaseUtil;
    // File System
    public AppFileManager appFileManager;
    /**
     * Both stay empty until onCreate builds them from the file manager's root path. my_art is read
     * by the one-time database seeding in onViewCreated, and selected_from_my_art receives the
     * copies made by openEditorWithImage.
     */
    public String myArtPath = "", selectedFromMyArtPath = "";
    /**
     * Copied in onAttach and cleared in onDestroy; getLocalDb and getFileManager build their
     * helpers from it, so their first call must come after onAttach.
     */
    public Activity hostActivity;
    /**
     * Kept so requestPermissionDeniedMessage can skip building a second settings dialog while the
     * first one is still visible.
     */
    public ConfirmDialog permissionDialog;
    /**
     * Passed to the grid adapter for thumbnails and used by openEditorWithImage, which rebuilds it
     * from the application context if onDestroy has already cleared it.
     */
    public ImageLoader imageRequestManager;
    // Adapter
    public GridUploadAdapter uploadsAdapter;
    // State
    public OperationType currentAction = OperationType.USER_SIGN_IN;
    // Models
    public ArrayList<MyUpload> items = new ArrayList<>();
    /**
     * Rows picked in selection mode. toggleItemSelection adds a row only when no entry already has
     * the same id, or the same upload id when the entry has no id; selectAll refills it with every
     * row except the add button.
     */
    public ArrayList<MyUpload> selectedItems = new ArrayList<>();
    /**
     * In-memory copy of the local database rows. loadFromDatabase rebuilds items from it,
     * updateItem keeps its entries in step with items, and it is matched to items by id through
     * indexOfCachedItem.
     */
    public ArrayList<MyUpload> cachedItems = new ArrayList<>();

    /**
     * forceRefresh holds the last resetAdapter value passed to loadUploads and is reused by
     * onLoadMore for later pages; hasSelection follows whether selectedItems is non-empty; loading
     * is cleared by exitSelectionMode.
     */
    public boolean forceRefresh = false, hasSelection = false, loading = false;
    /**
     * Image that openEditorWithImage loads and returns; it may be a URL or a local path, and is
     * rewritten to a file uri when a local copy is made.
     */
    public String currentImagePath = "";

    public int pageIndex = 0;

    /**
     * Time of the last accepted click, in SystemClock.elapsedRealtime milliseconds; onClick
     * ignores any click within 500 ms of it.
     */
    private long mLastClickTime = 0;

    //region Android Lifecycle

    @Override
    public final void onAttach(@NonNull Context context) {
        // The helpers are built here, before onCreate, because onCreate wires the upload manager's
        // listener and reads paths from the file manager; the image loader gets the application
        // context so it does not hold the activity.
        super.onAttach(context);
        this.hostActivity = activity;
        databaseUtil = new DatabaseUtil(activity);
        uploadManager = new UploadManager(activity);
        GoogleSignInManager.getInstance().init(activity);
        imageRequestManager = new ImageLoader(activity.getApplicationContext());
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lazy getters are called once here so the file manager and repository exist before
        // the path setup below and before onViewCreated reads the database.
        getFileManager(); // create instance
        getLocalDb();
        // Any earlier listener is dropped and this fragment becomes the single receiver of
        // upload-manager callbacks; onDestroy clears it again before stopping the manager.
        UploadManager manager = uploadManager;
        if (manager.listener != null) {
            manager.listener = null;
        }
        manager.listener = this;

        // my upload
        String rootPath = getFileManager().getRootPath();
        // With a root path of /data/app, myArtPath becomes /data/app/my_art and
        // selectedFromMyArtPath becomes /data/app/selected_from_my_art.
        this.myArtPath = rootPath.concat(File.separator).concat("my_art");
        this.selectedFromMyArtPath = rootPath.concat(File.separator).concat("selected_from_my_art");
        // The folder is created up front so openEditorWithImage can copy a local image into it
        // without checking the directory itself.
        if (!getFileManager().isDirectoryExists(selectedFromMyArtPath)) {
            getFileManager().createDirectory(selectedFromMyArtPath);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.cloud_fragment_my_uploads, container, false);
        // init UI
        this.recyclerView = view.findViewById(R.id.listAllBg);
        this.cancelButton = view.findViewById(R.id.btnCancel);
        this.uploadImageCard = view.findViewById(R.id.btnUploadImage);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.bannerAdView = view.findViewById(R.id.bannerAdView);
        this.anchorView = view.findViewById(R.id.anchorView);
        this.proLabel = view.findViewById(R.id.proLabelMyUploads);
        this.swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);

        // sign in views
        this.signInCard = view.findViewById(R.id.cardViewSignIn);
        this.signInContainer = view.findViewById(R.id.laySignInContainer);

        // select items views
        this.bottomTopButton = view.findViewById(R.id.btnBottomTop);
        this.selectAllButton = view.findViewById(R.id.btnSelectAllProject);
        this.unselectAllButton = view.findViewById(R.id.btnUnSelectAllProject);
        this.backButton = view.findViewById(R.id.btnBack);
        this.selectItemsLayout = view.findViewById(R.id.laySelectItems);
        this.deleteCardView = view.findViewById(R.id.deleteUICardView);
        this.selectedItemText = view.findViewById(R.id.txt_selected_item);
        this.selectedText = view.findViewById(R.id.txt_selected);
        this.unselectedText = view.findViewById(R.id.txt_Unselected);
        this.deleteText = view.findViewById(R.id.txt_delete);
        this.deleteAllText = view.findViewById(R.id.txt_delete_All);
        this.loadingIndicator = view.findViewById(R.id.loadingIndicatorForMyUploads);
        this.purchaseButton = view.findViewById(R.id.btnPurchaseScreen);
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Sets up the picker launcher, click listeners, pull-to-refresh and banner, seeds or
        // reloads the local records, resets rows left mid-upload, builds the grid, and starts the
        // first load; the order matters because the grid and the first load both need cachedItems
        // filled.
        super.onViewCreated(view, savedInstanceState);

        // system picker callback (multiple images through the system's content picker)
        if (Build.VERSION.SDK_INT >= 33) {
            // registerForActivityResult must run before the fragment is started, and onViewCreated
            // meets that.
            this.pickImagesLauncher = registerForActivityResult(
                    new ActivityResultContracts.GetMultipleContents(),
                    getInternalResultCallback());
        }

        // click listener
        if (purchaseButton != null) {
            // Each listener is set only when findViewById found the view; all of them lead to
            // onClick, which switches on the view id.
            purchaseButton.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (signInCard != null) {
            signInCard.setOnClickListener(this);
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (selectAllButton != null) {
            selectAllButton.setOnClickListener(this);
        }
        if (unselectAllButton != null) {
            unselectAllButton.setOnClickListener(this);
        }
        if (selectedText != null) {
            selectedText.setOnClickListener(this);
        }
        if (unselectedText != null) {
            unselectedText.setOnClickListener(this);
        }
        if (deleteText != null) {
            deleteText.setOnClickListener(this);
        }
        if (deleteAllText != null) {
            deleteAllText.setOnClickListener(this);
        }
        if (bottomTopButton != null) {
            bottomTopButton.setOnClickListener(this);
        }
        if (uploadImageCard != null) {
            uploadImageCard.setOnClickListener(this);
        }
        // swipe refresh container
        if (swipeRefreshLayout != null) {
            // The three colors cycle in the pull-to-refresh spinner.
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(hostActivity, R.color.colorStart),
                    ContextCompat.getColor(hostActivity, R.color.colorAccent),
                    ContextCompat.getColor(hostActivity, R.color.colorEnd));
            // A pull gesture is handled by MyUploadsCallback in mode 0; the same class in mode 1
            // serves as the callback of the purchase dialog in showPurchaseDialog.
            swipeRefreshLayout.setOnRefreshListener(new MyUploadsCallback(this, 0));
        }

        // load banner
        try {
            // The banner loads only for non-premium users in portrait, with a valid activity and
            // the fragment still added; any Throwable is printed and swallowed so an ad failure
            // cannot stop the rest of the view setup.
            if (!AppPreferences.getInstance().isPremiumUser() &&
                    getResources() != null &&
                    getResources().getConfiguration() != null &&
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT &&
                    bannerAdView != null &&
                    ActivityUtils.isValidContext(hostActivity) && isAdded()) {
                AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, hostActivity, 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Sync local My Art items to My Uploads into local database
        if (!SessionManager.getInstance().preferences.getBoolean("is_sync_into_db_my_art_to_my_uploads", false)) {
            // First run only, guarded by the session flag: files in the cache my_art folder and in
            // myArtPath become upload records with status 0. addItems is declared outside the
            // branches so cachedItems can be filled from it at the end.
            ArrayList<MyUpload> addItems = new ArrayList<>();
            ArrayList<File> finalList = new ArrayList<>();
            String cacheMyArtPath = getFileManager().context.getCacheDir().getAbsolutePath().concat(File.separator).concat("my_art");
            List<File> finalList2 = getFileManager().listFiles(cacheMyArtPath);
            // The cache folder's files come first and myArtPath's files are appended; when the
            // cache folder is empty or missing, only myArtPath is read.
            if (finalList2 != null && finalList2.size() > 0) {
                finalList.addAll(finalList2);
                if (finalList.size() > 0) {
                    List<File> finalListThree = getFileManager().listFiles(myArtPath);
                    if (finalListThree != null && finalListThree.size() > 0) {
                        finalList.addAll(new ArrayList<>(finalListThree));
                    }
                }
            } else {
                List<File> finalListThree = getFileManager().listFiles(myArtPath);
                if (finalListThree != null && finalListThree.size() > 0) {
                    finalList.addAll(finalListThree);
                }
            }

            if (finalList.size() > 0) {
                // Reversing turns a listing of cache files a, b and my_art file c into c, b, a, so
                // files from myArtPath end up ahead of the cache files in the records.
                Collections.reverse(finalList);
                for (File f : finalList) {
                    // One record per file: the same absolute path serves as original image and
                    // both thumbnails, created and updated times share one timestamp, and the size
                    // is the file length in bytes.
                    MyUpload g = new MyUpload();
                    g.setOriginalImg(f.getAbsolutePath());
                    g.setLocalWebpThumbnailImg(f.getAbsolutePath());
                    g.setWebpThumbnailImg(f.getAbsolutePath());
                    String time = DatabaseUtil.getCurrentDateTime();
                    g.setCreatedAt(time);
                    g.setUpdatedAt(time);
                    g.setOriginalSize(f.length());
                    g.setCurrentResStatus(0); // waiting to upload
                    // Resource name is the file name taken from the absolute path.
                    g.setResourceName(unnamed.FileUtils.getFileName(f.getAbsolutePath()));
                    addItems.add(g);
                }
                // Each record is inserted through the content provider with a change notification
                // per row; inserts are skipped when the resolver or UPLOADS_URI is null.
                if (addItems.size() > 0) {
                    // update database
                    UploadRepository repository = getLocalDb();
                    try {
                        Uri uri = BusinessCardContentProvider.UPLOADS_URI;
                        if (repository.contentResolver != null && uri != null) {
                            for (MyUpload upload : addItems) {
                                Objects.toString(repository.contentResolver.insert(uri,
                                        UploadRepository.toContentValues(upload)));
                                repository.contentResolver.notifyChange(uri, null);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    addItems.toString();
                    SessionManager session = SessionManager.getInstance();
                    // The flag is written after the try block, so the seeding is marked done even
                    // when an insert threw, and the scan is not run again on later views.
                    session.editor.putBoolean("is_sync_into_db_my_art_to_my_uploads", true);
                    session.editor.apply();
                }
            } else {
                // No files were found, so the flag is set at once and later views go straight to
                // the database branch.
                SessionManager session = SessionManager.getInstance();
                session.editor.putBoolean("is_sync_into_db_my_art_to_my_uploads", true);
                session.editor.apply();
            }
            // cachedItems takes the freshly built records, not rows read back from the database,
            // so these entries carry no database id yet.
            cachedItems = new ArrayList<>(addItems);
        } else {
            // load from database into memory
            if (cachedItems != null) {
                if (cachedItems.size() > 0) {
                    cachedItems.clear();
                }
                // Later runs read every stored row; the existing list is reused when possible,
                // otherwise a new one is built.
                cachedItems.addAll(getLocalDb().getAllUploads());
            } else {
                ArrayList<MyUpload> addItems = getLocalDb().getAllUploads();
                cachedItems = new ArrayList<>(addItems);
            }
        }

        // if cached items are empty then load them from database
        ArrayList<MyUpload> cachedItemMemory = cachedItems;
        // If the cache is still empty, for example after a first run with no files, the rows are
        // read from the database directly.
        ArrayList<MyUpload> newItems = new ArrayList<>(cachedItemMemory);
        if (newItems.isEmpty()) {
            newItems = new ArrayList<>(getLocalDb().getAllUploads());
            cachedItems = new ArrayList<>(newItems);
        }

        if (!newItems.isEmpty()) {
            // Rows stuck at status 3 or 4 from an earlier session are put back to status 0 so they
            // can be uploaded again.
            ArrayList<MyUpload> toReUpload = new ArrayList<>();
            for (int i = 0; i < newItems.size(); i++) {
                MyUpload upload = null;
                if (newItems.get(i) != null) {
                    upload = newItems.get(i);
                }
                if (upload != null && upload.getCurrentResStatus() != null &&
                        (upload.getCurrentResStatus().intValue() == 3
                                || upload.getCurrentResStatus().intValue() == 4)) {
                    // newItems holds the same objects as cachedItems, so this status change is
                    // already visible in the cached entries.
                    upload.setCurrentResStatus(0);
                    if (cachedItems != null && cachedItems.size() < i) {
                        cachedItems.set(i, upload);
                    }
                    toReUpload.add(upload); // reset items left queued or in progress
                }
            }
            // Only the rows that were reset are written back, and only when the repository's
            // resolver and UPLOADS_URI exist.
            if (!toReUpload.isEmpty() && getLocalDb() != null) {
                UploadRepository repository = getLocalDb();
                try {
                    Uri uri = BusinessCardContentProvider.UPLOADS_URI;
                    if (repository.contentResolver != null && uri != null) {
                        for (MyUpload upload : toReUpload) {
                            ContentResolver resolver = repository.contentResolver;
                            upload.toString();
                            ContentValues values = new ContentValues();
                            values.put("current_res_status", upload.getCurrentResStatus());
                            // Updates just the current_res_status column of the row whose id
                            // matches; the notification after each update lets observers of
                            // UPLOADS_URI reload.
                            resolver.update(uri, values, "id =?", new String[]{String.valueOf(upload.getId())});
                            repository.contentResolver.notifyChange(uri, null);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // items is set to null in onDestroy, so a view recreated afterwards gets a fresh list.
        if (items == null) {
            items = new ArrayList<>();
        }
        if (recyclerView != null && ActivityUtils.isValidContext(hostActivity) && isAdded()) {
            // The isTablet boolean resource picks five columns on tablets and three elsewhere.
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            GridLayoutManager layoutManager;
            if (isTablet) {
                layoutManager = new GridLayoutManager(hostActivity, 5, RecyclerView.VERTICAL, false);
            } else {
                layoutManager = new GridLayoutManager(hostActivity, 3, RecyclerView.VERTICAL, false);
            }
            recyclerView.setLayoutManager(layoutManager);
            // The adapter is built over this same items list, so each later change to items in
            // this class is followed by a matching notify call.
            uploadsAdapter = new GridUploadAdapter(activity, recyclerView, imageRequestManager, isTablet, items);
            // dataSource receives onLoadMore calls, uploadHelper handles row actions through
            // GridItemListener, and selectionListener points back here for selection changes.
            uploadsAdapter.dataSource = this;
            recyclerView.setAdapter(uploadsAdapter);
            uploadsAdapter.uploadHelper = new GridItemListener(this);
            uploadsAdapter.selectionListener = this;
        }

        if (loadingIndicator != null) {
            // The indicator stays visible until a load callback or the signed-out branch of
            // loadUploads hides it.
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        // Page 1 with resetAdapter true: a signed-out user sees the database rows without being
        // prompted to sign in, and a signed-in user's request may be answered from Volley's cache.
        loadUploads(1, true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume; sign-in and premium state are then re-read because either can
        // change while the screen is hidden.
        AnalyticsLogger.getInstance().logEvent(MyUploadsFragment.class.getSimpleName(), null);
        updateSignInViews();
    }

    @Override
    public final void onDestroyView() {
        // Releases the view hierarchy: listeners are unset and view fields nulled so later calls
        // skip their UI work; data lists survive until onDestroy.
        super.onDestroyView();
        if (this.recyclerView != null) {
            // Detaching the adapter lets the recycler release its view holders.
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
        if (this.purchaseButton != null) {
            this.purchaseButton.setOnClickListener(null);
            this.purchaseButton = null;
        }
        if (this.bottomTopButton != null) {
            this.bottomTopButton.setOnClickListener(null);
            this.bottomTopButton = null;
        }
        if (this.uploadImageCard != null) {
            this.uploadImageCard.setOnClickListener(null);
            this.uploadImageCard = null;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout = null;
        }
        if (this.selectAllButton != null) {
            this.selectAllButton = null;
        }
        if (this.unselectAllButton != null) {
            this.unselectAllButton = null;
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(null);
            this.backButton = null;
        }
        if (this.proLabel != null) {
            this.proLabel = null;
        }
        if (this.selectedItemText != null) {
            this.selectedItemText = null;
        }
        if (this.selectedText != null) {
            this.selectedText = null;
        }
        if (this.unselectedText != null) {
            this.unselectedText = null;
        }
        if (this.deleteText != null) {
            this.deleteText = null;
        }
        if (this.deleteAllText != null) {
            this.deleteAllText = null;
        }
        if (this.loadingIndicator != null) {
            this.loadingIndicator = null;
        }
        if (this.selectItemsLayout != null) {
            // Child views of these containers are removed before the references are dropped.
            this.selectItemsLayout.removeAllViews();
            this.selectItemsLayout = null;
        }
        if (this.emptyView != null) {
            this.emptyView.removeAllViews();
            this.emptyView = null;
        }
        if (this.signInContainer != null) {
            this.signInContainer.removeAllViews();
            this.signInContainer = null;
        }
        if (this.signInCard != null) {
            this.signInCard.setOnClickListener(null);
            this.signInCard.removeAllViews();
            this.signInCard = null;
        }
        if (this.deleteCardView != null) {
            this.deleteCardView.removeAllViews();
            this.deleteCardView = null;
        }
        if (this.bannerAdView != null) {
            this.bannerAdView.removeAllViews();
            this.bannerAdView = null;
        }
        if (this.anchorView != null) {
            this.anchorView.removeAllViews();
            this.anchorView = null;
        }
    }

    @Override
    public final void onDestroy() {
        // Clears all state built in onAttach and onCreate; after this the lists are null, so
        // methods that check items or selectedItems for null skip their work.
        super.onDestroy();
        if (this.pendingUpload != null) {
            this.pendingUpload = null;
        }
        if (this.items != null) {
            if (this.items.size() > 0) {
                this.items.clear();
            }
            this.items = null;
        }
        if (this.cachedItems != null) {
            if (this.cachedItems.size() > 0) {
                this.cachedItems.clear();
            }
            this.cachedItems = null;
        }
        if (this.selectedItems != null) {
            if (this.selectedItems.size() > 0) {
                this.selectedItems.clear();
            }
            this.selectedItems = null;
        }
        if (this.uploadsAdapter != null) {
            this.uploadsAdapter.dataSource = null;
            this.uploadsAdapter = null;
        }
        if (imageRequestManager != null) {
            imageRequestManager = null;
        }
        if (this.uploadManager != null) {
            // The listener is removed before stop, so any callback fired while the manager shuts
            // down does not reach this fragment.
            if (this.uploadManager.listener != null) {
                this.uploadManager.listener = null;
            }
            this.uploadManager.stop();
            this.uploadManager.isUploading = false;
            this.uploadManager = null;
        }
        if (this.hostActivity != null) {
            this.hostActivity = null;
        }
        if (this.appFileManager != null) {
            this.appFileManager = null;
        }
        if (this.databaseUtil != null) {
            this.databaseUtil = null;
        }
        if (this.uploadRepository != null) {
            this.uploadRepository = null;
        }
        if (this.permissionDialog != null) {
            this.permissionDialog = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }
    //endregion

    //region Android Events

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with request code 1102 or 2217 are passed to GoogleSignInManager; any other
        // result is dropped here without calling super.
        if (requestCode == 1102 || requestCode == 2217) {
            GoogleSignInManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onClick(View view) {
        // ignore clicks that come too fast
        if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {
            // Accepted only if more than 500 ms have passed: clicks at 1000 ms and 1300 ms keep
            // only the first, while a click at 1600 ms is handled.
            mLastClickTime = SystemClock.elapsedRealtime();
            // click action
            if (view != null) {
                // Every case except the purchase button logs its click source before acting.
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.txt_delete:
                        AnalyticsLogger.getInstance().logEventWithSource("txtDelete", MyUploadsFragment.class.getSimpleName());
                        if (selectedItems != null && selectedItems.size() > 0) {
                            // The dialog opens only when something is selected; showDeleteDialog
                            // mode 2 words the title by the selection count.
                            showDeleteDialog(2);
                        }
                        break;
                    case R.id.txt_delete_All:
                        AnalyticsLogger.getInstance().logEventWithSource("txtDeleteAll", MyUploadsFragment.class.getSimpleName());
                        // selectAll fills selectedItems with every row except the add button
                        // before the mode-1 dialog opens, so the dialog's callback sees the full
                        // set.
                        selectAll();
                        showDeleteDialog(1);
                        break;
                    case R.id.txt_Unselected:
                        AnalyticsLogger.getInstance().logEventWithSource("txtUnselected", MyUploadsFragment.class.getSimpleName());
                        unselectAll();
                        break;
                    case R.id.txt_selected:
                        AnalyticsLogger.getInstance().logEventWithSource("txtSelected", MyUploadsFragment.class.getSimpleName());
                        selectAll();
                        break;
                    case R.id.btnBottomTop:
                        AnalyticsLogger.getInstance().logEventWithSource("btnBottomTop", MyUploadsFragment.class.getSimpleName());
                        if (recyclerView != null) {
                            // Scrolls back to the first row, the add button.
                            recyclerView.smoothScrollToPosition(0);
                        }
                        break;
                    case R.id.cardViewSignIn:
                        AnalyticsLogger.getInstance().logEventWithSource("cardViewSignIn", MyUploadsFragment.class.getSimpleName());
                        // Opens the sign-in dialog; the result comes back through SignInHelper to
                        // userSignInShowSnackBar.
                        startGoogleSignInFlow();
                        break;
                    case R.id.btnSelectAllProject:
                        AnalyticsLogger.getInstance().logEventWithSource("btnSelectAllProject", MyUploadsFragment.class.getSimpleName());
                        selectAll();
                        break;
                    case R.id.btnUnSelectAllProject:
                        AnalyticsLogger.getInstance().logEventWithSource("btnUnSelectAllProject", MyUploadsFragment.class.getSimpleName());
                        unselectAll();
                        break;
                    case R.id.btnBack:
                        AnalyticsLogger.getInstance().logEventWithSource("btnBack", MyUploadsFragment.class.getSimpleName());
                        // Leaves selection mode and scrolls up by the height of the delete bar.
                        exitSelectionMode(true);
                        break;
                    case R.id.btnPurchaseScreen: {
                        // Opens the purchase screen with the source marked as toolbar.
                        if (ActivityUtils.isValidContext(activity) && isAdded()) {
                            Bundle bundle = ListUtils.bundleOf("come_from", "toolbar");
                            ActivityUtils.openPurchaseScreen(activity, bundle);
                        }
                    }
                    break;
                    case R.id.btnUploadImage: {
                        AnalyticsLogger.getInstance().logEventWithSource("btnUploadImage", MyUploadsFragment.class.getSimpleName());
                        // currentAction is set first so isOperationAllowed checks image upload
                        // rights; when not allowed, a non-premium user or any session count other
                        // than -1 leads to the purchase screen, and only a premium user with
                        // session count -1 sees the connection error.
                        currentAction = OperationType.ADD_OFFLINE_MY_UPLOADS;
                        if (AppPreferences.getInstance().isOperationAllowed(currentAction)) {
                            pickImage();
                        } else if (!AppPreferences.getInstance().isPremiumUser() || ListUtils.currentSessionCount() != -1) {
                            // open purchase screen
                            if (ActivityUtils.isValidContext(activity)) {
                                Bundle bundle = ListUtils.bundleOf("come_from", "my_uploads");
                                ActivityUtils.openPurchaseScreen(activity, bundle);
                            }
                        } else {
                            hideProgressBar_();
                            if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
                                showSnackBar(hostActivity.getResources().getString(R.string.err_no_unable_to_connect));
                            }
                        }
                    }
                    break;
                    case R.id.btnCancel: {
                        AnalyticsLogger.getInstance().logEventWithSource("btnCancel", MyUploadsFragment.class.getSimpleName());
                        // In selection mode cancel only leaves that mode; otherwise it finishes
                        // the host activity.
                        if (uploadsAdapter != null && uploadsAdapter.selectionEnabled) { // multi selection mode is active
                            exitSelectionMode(true);
                        } else {
                            // close fragment
                            if (ActivityUtils.isValidContext(hostActivity)) {
                                hostActivity.finish();
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void onLoadMore(int position, Boolean oldProgressVisible) {
        // Runs only when the adapter reports its old progress row as visible. The null progress
        // row is added through post, so it lands on a later main-thread turn than the loadUploads
        // call, and removeTrailingNull strips it when the page arrives.
        if (recyclerView != null && oldProgressVisible) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The null row is appended at the end and announced with
                        // notifyItemInserted at its index, items.size() - 1.
                        if (uploadsAdapter != null && items != null) {
                            items.size();
                            // null item acts as the load-more progress placeholder
                            items.add(null);
                            // show progress
                            uploadsAdapter.notifyItemInserted(items.size() - 1);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // Later pages reuse forceRefresh from the last load, so they follow that load's Volley
            // cache choice.
            loadUploads(position, forceRefresh);
        }
    }

    //endregion

    //region Bind Resources

    public final void updateEmptyView() {
        // Empty means no rows at all, or a single row that is the add button (id -33). In that
        // case selection mode is closed and the empty view replaces the grid.
        if (items == null || items.size() == 0 ||
                (items.size() == 1 && items.get(0).getId() != null && items.get(0).getId().intValue() == -33)) {
            // close selection mode
            exitSelectionMode(true);
            // empty view
            if (emptyView != null && recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

        } else {
            if (emptyView != null && recyclerView != null) {
                // With real rows the add button is put back at index 0 if it is missing, then the
                // grid is shown.
                emptyView.setVisibility(View.GONE);
                // adds add button
                addAddButton();
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void updateSignInViews() {
        // Reads the signed-in state once and uses it for the refresh control and the sign-in
        // container; premium state alone drives the banner and pro label.
        boolean isSigIn = SessionManager.getInstance().isUserSignedIn();
        if (this.uploadsAdapter != null && this.items != null && this.items.size() > 0) {
            // Row 0 is refreshed so the add-button row can redraw for the current sign-in state.
            this.uploadsAdapter.notifyItemChanged(0);
        }
        if (AppPreferences.getInstance().isPremiumUser()) {
            if (bannerAdView != null) {
                bannerAdView.setVisibility(View.GONE);
            }
            if (proLabel != null) {
                proLabel.setVisibility(View.GONE);
            }
        } else {
            if (bannerAdView != null) {
                bannerAdView.setVisibility(View.VISIBLE);
            }
            if (proLabel != null) {
                proLabel.setVisibility(View.VISIBLE);
            }
        }
        if (isSigIn) {
            if (this.uploadsAdapter != null && swipeRefreshLayout != null) {
                // Pull-to-refresh works only for a signed-in user outside selection mode; with no
                // adapter it stays off.
                swipeRefreshLayout.setEnabled(!this.uploadsAdapter.selectionEnabled);
            } else if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(false);
            }
            if (signInContainer != null) {
                signInContainer.setVisibility(View.GONE);
            }
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(false);
            }
            if (signInContainer != null) {
                signInContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears stored credentials and shown rows, then reloads page 1 with resetAdapter true; if the
     * session now reports signed out, loadUploads takes the database branch without opening the
     * sign-in dialog.
     */
    public final void removeAllCDSData() {
        // hide loading indicator
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
        GoogleSignInManager.getInstance().clearCredentials();
        //  update views
        updateSignInViews();
        // clear loaded items
        clearItems();
        loadUploads(1, true);
    }

    //endregion

    //region Load Content

    public final void loadUploads(int pageIndex, boolean resetAdapter) {
        // set current action
        this.currentAction = OperationType.REFRESHING_MY_UPLOADS;
        // Decides where page pageIndex comes from: nothing in selection mode, an offline message
        // when offline and not resetting, the local database when signed out, otherwise the
        // uploads API. resetAdapter is kept so onLoadMore reuses it.
        this.forceRefresh = resetAdapter;
        // for showing refresh indicator
        if (pageIndex == 1 && swipeRefreshLayout != null) {
            // Only page 1 shows the pull-to-refresh spinner; later pages rely on the adapter's
            // null progress row.
            swipeRefreshLayout.setRefreshing(true);
        }
        // skip while multi selection mode is active
        GridUploadAdapter adapter = this.uploadsAdapter;
        // A reload would replace rows while the user is selecting, so the call ends after stopping
        // the spinner.
        if (adapter != null && adapter.selectionEnabled) {
            stopRefreshing();
            return;
        }
        // no internet case
        if (!Logger.isOnline() && !resetAdapter) {
            // Offline with resetAdapter true does not stop here: it falls through to the sign-in
            // check, and a signed-in user's request may still be served from Volley's cache.
            stopRefreshing();
            if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
                showSnackBar(hostActivity.getResources().getString(R.string.err_no_internet_my_uploads));
            }
        } else if (!SessionManager.getInstance().isUserSignedIn()) {
            // Signed out: the spinner and progress are hidden and the database rows shown. The
            // sign-in dialog opens only for user-driven loads (resetAdapter false), not for the
            // initial or reset loads.
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(View.GONE);
            }
            stopRefreshing();
            // hide loading indicator
            hideProgressBar_();
            // load offline back up
            loadFromDatabase(true);
            // update UI
            updateEmptyView();
            if (!resetAdapter) {
                startGoogleSignInFlow();
            }
        } else {
            // remove pagination indicator
            removeLoadingPlaceholder();
            // reset adapter state
            if (this.uploadsAdapter != null) {
                // Reset before each request; onUploadsLoaded sets it again from the response's
                // next-page flag.
                this.uploadsAdapter.hasMorePages = Boolean.FALSE;
            }
            // load from server
            MyDesignListRequest request = new MyDesignListRequest();
            // The request body holds the page number, a page size of 40 and the session's cache
            // id, serialized to JSON with the shared Gson instance.
            request.setPage(pageIndex);
            request.setItemCount(40);
            request.setCacheId(SessionManager.getInstance().getCacheId());
            String token = SessionManager.getInstance().getAuthToken();
            HashMap<String, String> headers = new HashMap<>();
            // The session's auth token is sent as a bearer token; onUploadsFailed can replace it
            // on a 401 and repeat this call.
            headers.put("Authorization", "Bearer " + token);
            String requestJson = GsonHolder.getGson().toJson(
                    request, MyDesignListRequest.class);
            // Both listeners get the page and resetAdapter so a failure can repeat the same
            // request and a success knows which page it holds.
            DesignListErrorListener errorListener = new DesignListErrorListener(
                    this,
                    pageIndex,
                    resetAdapter,
                    requestJson,
                    2);
            UploadResponseListener successListener = new UploadResponseListener(
                    this,
                    pageIndex,
                    resetAdapter,
                    requestJson);
            // Posts requestJson to uploadedImagesUrl and parses the reply as UploadListResponse.
            ApiRequest<UploadListResponse> request1 = new ApiRequest<>(
                    ApiConstants.uploadedImagesUrl,
                    requestJson,
                    UploadListResponse.class,
                    headers,
                    errorListener,
                    successListener);

            // Nothing is queued once the fragment is detached or the activity is no longer valid.
            if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
                request1.setTag(TAG);
                request1.putParam("api_name", ApiConstants.uploadedImagesUrl);
                request1.putParam("request_json", requestJson);
                // The request body and API name are stored as request params next to the body and
                // the response may be cached.
                request1.setShouldCache(true);
                // drop the cached response when loading from the network
                if (!resetAdapter) {
                    // For user-driven loads (resetAdapter false) the cache entry is fully expired,
                    // so Volley goes to the network instead of answering from the stored response.
                    VolleyQueue.getInstance(hostActivity).getRequestQueue().getCache().invalidate(request1.getCacheKey(), true);
                }
                // Timeout from ApiConstants, one retry, and a backoff multiplier of 1.0 so the
                // retry uses the same timeout.
                request1.setRetryPolicy(new DefaultRetryPolicy(
                        ApiConstants.connectTimeoutMs,
                        1,
                        1.0F));
                // Sent through the shared queue; the reply arrives on the listeners built above.
                VolleyQueue.getInstance(hostActivity).addToRequestQueue(request1); // send api to server
            }
        }
    }

    public final UploadRepository getLocalDb() {
        // Built on first use from hostActivity and reused afterwards; onDestroy nulls it, so a
        // call after that builds a new repository.
        if (uploadRepository == null) {
            uploadRepository = new UploadRepository(hostActivity);
        }
        return uploadRepository;
    }

    public final AppFileManager getFileManager() {
        // Same lazy pattern as getLocalDb, for the file manager.
        if (appFileManager == null) {
            appFileManager = new AppFileManager(hostActivity);
        }
        return appFileManager;
    }

    //endregion

    //region Methods

    public final void setItemsFailed(ArrayList<MyUpload> addItems) {
        // For each entry with status 2, the row with the same id in items is replaced by that
        // entry and redrawn; entries without a matching id are skipped.
        if (addItems != null && addItems.size() > 0) {
            for (int i = 0; i < addItems.size(); i++) {
                if (addItems.get(i) != null && addItems.get(i).getCurrentResStatus() != null &&
                        addItems.get(i).getCurrentResStatus().intValue() == 2) {
                    MyUpload upload = addItems.get(i);
                    if (uploadsAdapter != null && items != null && upload != null) {
                        upload.setCurrentResStatus(2);
                        int index = indexOfItem(upload);
                        // indexOfItem returns -1 when no row has the entry's id, so only existing
                        // rows are updated.
                        if (index != -1 && index < items.size()) {
                            items.set(index, upload); // update
                            uploadsAdapter.notifyItemChanged(index);
                            Objects.toString(items.get(index));
                        }
                    }
                }
            }
        }
    }

    public final void clearItems() {
        // Clears the list and tells the adapter how many rows went away, removing rows 0 through
        // size - 1 in one call.
        if (uploadsAdapter != null && items.size() > 0) {
            int size = items.size();
            items.clear();
            uploadsAdapter.notifyItemRangeRemoved(0, size);
        }
    }

    public final void stopRefreshing() {
        // Only turns the spinner off when it is currently showing.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public final synchronized void removeLoadingPlaceholder() {
        // Removes the last row only when its id is -11; synchronized on the fragment together with
        // the other list helpers.
        if (uploadsAdapter != null && items != null && items.size() > 0
                && items.get(items.size() - 1) != null
                && items.get(items.size() - 1).getId() != null
                && items.get(items.size() - 1).getId().intValue() == -11) {
            items.remove(items.size() - 1);
            // After removal items.size() equals the old last index: with 10 rows, row 9 is removed
            // and notifyItemRemoved(9) is sent.
            uploadsAdapter.notifyItemRemoved(items.size());
        }
    }

    public final synchronized void removeTrailingNull() {
        // Removes the null progress row that onLoadMore appends, if it is the last row; the index
        // arithmetic matches removeLoadingPlaceholder.
        if (items != null && uploadsAdapter != null && items.size() > 0 && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            uploadsAdapter.notifyItemRemoved(items.size());
        }
    }

    public final synchronized void addAddButton() {
        // adds add button
        if (items != null && uploadsAdapter != null) {
            // Three cases: a null at index 0 is replaced by the add button in place; a real row at
            // index 0 gets the add button inserted before it; an empty list gets the add button as
            // its only row. A list already starting with id -33 is left alone.
            if (items.size() > 0) {
                if (items.get(0) == null) {
                    items.set(0, new MyUpload(-33)); // the start of items
                    uploadsAdapter.notifyItemChanged(0);
                } else if (items.get(0).getId() == null ||
                        items.get(0).getId().intValue() != -33) {
                    items.add(0, new MyUpload(-33)); // the start of items
                    uploadsAdapter.notifyItemInserted(0);
                }
            } else {
                items.add(0, new MyUpload(-33)); // the start of items
                uploadsAdapter.notifyItemInserted(0);
            }
        }
    }

    public final void exitSelectionMode(boolean scrollBar) { // close selection mode
        // Resets selection state, restores the select-all toolbar and the delete-all button,
        // clears selection flags on rows and adapter, and re-enables pull-to-refresh through
        // updateSignInViews.
        this.loading = false;
        if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
            // selected items
            if (selectedItems != null && selectedItems.size() > 0) {
                // Cleared before the title text is set below, so the title shows a count of zero.
                selectedItems.clear();
            }
            this.hasSelection = false;
            if (this.deleteCardView != null && this.selectItemsLayout != null &&
                    this.selectAllButton != null && this.unselectAllButton != null &&
                    this.selectedItemText != null) {
                selectItemsLayout.setVisibility(View.GONE);
                deleteCardView.setVisibility(View.GONE);
                selectAllButton.setVisibility(View.VISIBLE);
                selectedText.setVisibility(View.VISIBLE);
                unselectAllButton.setVisibility(View.GONE);
                unselectedText.setVisibility(View.GONE);
                setDeleteButtonsVisible(false);
                // The count is formatted into the selected_items string resource.
                selectedItemText.setText(hostActivity.getResources().
                        getString(R.string.selected_items, selectedItems.size()));
                // scroll back by the height of the delete bar
                if (scrollBar) {
                    if (recyclerView != null) {
                        // Scrolls up by the delete bar's measured height to give back the space
                        // the bar took; scrollBar false skips this, as when newly picked images
                        // close selection mode.
                        int padding = 50;
                        if (deleteCardView != null) {
                            padding = deleteCardView.getMeasuredHeight();
                        }
                        recyclerView.smoothScrollBy(0, -padding);
                    }
                }
            }
            // reset selected items status
            if (items != null) {
                // Each row's selected flag is cleared so rebound view holders draw unselected.
                for (int i = 0; i < items.size(); i++) {
                    if (items != null && items.get(i) != null) {
                        items.get(i).setSelected(false);
                    }
                }
            }
            // update view holder
            if (uploadsAdapter != null) {
                // All three adapter flags are cleared before one full rebind.
                uploadsAdapter.selectAll = false;
                uploadsAdapter.singleSelectMode = false;
                uploadsAdapter.selectionEnabled = false;
                uploadsAdapter.notifyDataSetChanged();
            }
        }
        // update sign in views
        updateSignInViews();
    }

    public final void toggleItemSelection(int position, Boolean selectionMode) {
        // Adds or removes the row at position from selectedItems, then drives the selection
        // toolbar, delete buttons and select-all toggle from the new count; an empty selection
        // ends selection mode.
        AnalyticsLogger.getInstance().logEventWithSource("onItemSelect", MyUploadsFragment.class.getSimpleName());
        // disable refresh
        if (swipeRefreshLayout != null) {
            // Pull-to-refresh stays off while selecting; exitSelectionMode turns it back on
            // through updateSignInViews.
            swipeRefreshLayout.setEnabled(false);
        }
        // process selection
        MyUpload upload = null;
        // Positions outside items or pointing at the null progress row leave upload null, and
        // nothing else happens apart from the refresh being disabled.
        if (selectedItems != null && position > -1 && position < items.size() && items.get(position) != null) {
            upload = items.get(position);
        }
        if (selectedItems != null && upload != null) {
            if (selectionMode) {
                // not added again when any selected item has the same key
                boolean addNew = true;
                // Duplicate check: entries with an id match on id; entries without one match on
                // upload id. Rows already present are not added twice.
                if (selectedItems != null && selectedItems.size() > 0) {
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (selectedItems.get(i) != null) {
                            if (selectedItems.get(i).getId() != null) {
                                if (upload.getId() != null && selectedItems.get(i).getId().equals(upload.getId())) {
                                    addNew = false;
                                    break;
                                }
                            } else if (selectedItems.get(i).getUploadId() != null
                                    && upload.getUploadId() != null && selectedItems.get(i).getUploadId().equals(upload.getUploadId())) {
                                addNew = false;
                                break;
                            }
                        }
                    }
                }
                if (addNew) {
                    selectedItems.add(upload);
                }
            } else {
                // Deselecting removes the row object from selectedItems.
                selectedItems.remove(upload);
            }
            // if item not selected then hide delete button
            if (selectedItems.size() > 0) {
                // Any selection shows the delete-selected button and hides delete-all; an empty
                // one does the reverse.
                setDeleteButtonsVisible(true);
                hasSelection = true;
            } else {
                setDeleteButtonsVisible(false);
                hasSelection = false;
            }
            if (hasSelection) {
                if (deleteCardView != null && selectItemsLayout != null && selectedItemText != null) {
                    // The bounce animations and visibility change run only when the toolbar is
                    // hidden, that is when selection mode is just starting.
                    if (selectItemsLayout.getVisibility() != View.VISIBLE) {
                        // enter in selection mode
                        if (selectItemsLayout != null) {
                            YoYo.with(Techniques.BounceInDown)
                                    .duration(700)
                                    .repeat(0)
                                    .withListener(new AnimationStartListener(this, position))
                                    .playOn(selectItemsLayout);
                            selectItemsLayout.setVisibility(View.VISIBLE);
                        }
                        if (deleteCardView != null) {
                            YoYo.with(Techniques.BounceInUp)
                                    .duration(700)
                                    .repeat(0)
                                    .withListener(new BounceInListener())
                                    .playOn(deleteCardView);
                            deleteCardView.setVisibility(View.VISIBLE);
                        }
                    }
                    // show selected items in title bar
                    selectedItemText.setText(hostActivity.getResources().getString(R.string.selected_items, selectedItems.size()));
                }
            } else {
                // hide selection layout
                if (selectItemsLayout != null) {
                    selectItemsLayout.setVisibility(View.GONE);
                }
                if (deleteCardView != null) {
                    deleteCardView.setVisibility(View.GONE);
                }
            }

            // switch between select all and unselect all
            if (unselectAllButton != null && selectAllButton != null &&
                    uploadsAdapter != null && uploadsAdapter.getItemCount() > 0) {
                // The adapter count includes the add button, hence the minus one: with 6 adapter
                // rows, 5 selected rows switch the toolbar to unselect-all.
                if (selectedItems.size() == (uploadsAdapter.getItemCount() - 1)) {
                    selectAllButton.setVisibility(View.GONE);
                    selectedText.setVisibility(View.GONE);
                    unselectAllButton.setVisibility(View.VISIBLE);
                    unselectedText.setVisibility(View.VISIBLE);
                } else {
                    selectAllButton.setVisibility(View.VISIBLE);
                    selectedText.setVisibility(View.VISIBLE);
                    unselectAllButton.setVisibility(View.GONE);
                    unselectedText.setVisibility(View.GONE);
                }
            }
            // The last row was deselected, so selection mode is closed entirely.
            if (selectedItems == null || selectedItems.size() == 0) {
                exitSelectionMode(true);
            }
        }
    }

    public final void setDeleteButtonsVisible(boolean selectItem) {
        // Exactly one of the two delete actions is shown and enabled: delete-selected when rows
        // are selected, delete-all otherwise.
        if (ActivityUtils.isValidContext(hostActivity) && isAdded() && deleteText != null && deleteAllText != null) {
            if (selectItem) {
                deleteText.setEnabled(true);
                deleteText.setVisibility(View.VISIBLE);

                deleteAllText.setEnabled(false);
                deleteAllText.setVisibility(View.GONE);
            } else {
                deleteText.setEnabled(false);
                deleteText.setVisibility(View.GONE);

                deleteAllText.setEnabled(true);
                deleteAllText.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void selectAll() {
        // Marks every row except the add button (id -33) and the null progress row as selected,
        // rebuilds selectedItems from them, and swaps the toolbar to unselect-all.
        if (ActivityUtils.isValidContext(hostActivity) && isAdded() && selectAllButton != null
                && unselectAllButton != null && items != null
                && selectedItemText != null
                && uploadsAdapter != null && selectedItems != null) {
            // hide select all view
            selectAllButton.setVisibility(View.GONE);
            selectedText.setVisibility(View.GONE);
            // show unselect all view
            unselectAllButton.setVisibility(View.VISIBLE);
            unselectedText.setVisibility(View.VISIBLE);
            // delete button have to show
            setDeleteButtonsVisible(true);
            // select all items
            uploadsAdapter.selectAll = true;
            // The adapter is switched to select-all before the list is rebuilt; the rebind is
            // queued, so rows are drawn after their selected flags below are set.
            uploadsAdapter.singleSelectMode = false;
            uploadsAdapter.notifyDataSetChanged();
            // clear selections
            selectedItems.clear();
            // selectedItems is cleared first, so rows already selected are not added twice.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null &&
                        (items.get(i).getId() == null || items.get(i).getId().intValue() != -33)) { // add except add button
                    selectedItems.add(items.get(i));
                    items.get(i).setSelected(true);
                }
            }
            // Title count after selecting: with 7 rows including the add button it shows 7.
            selectedItemText.setText(hostActivity.getResources().getString(R.string.selected_items, selectedItems.size()));
        }
    }

    public final void unselectAll() {
        // Clears every selection and shows the select-all toolbar, but stays in selection mode;
        // only exitSelectionMode leaves it.
        if (ActivityUtils.isValidContext(hostActivity) && isAdded() && unselectedText != null
                && selectedText != null && selectAllButton != null
                && unselectAllButton != null && selectedItemText != null
                && uploadsAdapter != null && selectedItems != null) {
            // show select all view
            selectAllButton.setVisibility(View.VISIBLE);
            selectedText.setVisibility(View.VISIBLE);
            // hide unselect all view
            unselectAllButton.setVisibility(View.GONE);
            unselectedText.setVisibility(View.GONE);
            // delete button have to hide
            setDeleteButtonsVisible(false);
            // Cleared before the title is set, so the title reads zero.
            selectedItems.clear();
            selectedItemText.setText(hostActivity.getResources().getString(R.string.selected_items, selectedItems.size()));
            // unselect all items
            for (int i = 0; i < items.size(); i++) {
                if (items != null && items.get(i) != null) {
                    items.get(i).setSelected(false);
                }
            }
            // reset selected items status
            uploadsAdapter.selectAll = false;
            // Adapter flags are reset before one full rebind.
            uploadsAdapter.singleSelectMode = false;
            uploadsAdapter.notifyDataSetChanged();

            if (selectedItems.size() > 0) {
                if (selectedItems.size() == (items.size() - 1)) {
                    setDeleteButtonsVisible(false);
                    hasSelection = false;
                } else {
                    setDeleteButtonsVisible(true);
                    hasSelection = true;
                }
            }
        }
    }

    public final void showDeleteDialog(int deleteAction) { // 1 = delete all items and 2 = delete selected items
        // Builds the confirm dialog texts for the given mode and hands the choice, with the mode,
        // to DialogResultHandler, which carries out the deletion.
        if (ActivityUtils.isValidContext(hostActivity)) {
            String title = "", message = "", deleteText = "";
            switch (deleteAction) {
                case 1: { // delete all items
                    title = hostActivity.getResources().getString(R.string.delete_dialog_title_all);
                    deleteText = hostActivity.getResources().getString(R.string.selected_delete_all);
                    message = hostActivity.getResources().getString(R.string.delete_dialog_msg_all);
                }
                break;
                case 2: {
                    // Mode 2 uses the single-item strings for one row and the counted strings for
                    // more; with nothing selected the title is loaded without a count argument.
                    if (selectedItems != null && selectedItems.size() > 0) {
                        if (selectedItems.size() == 1) {
                            title = hostActivity.getResources().getString(R.string.delete_dialog_title_single, selectedItems.size());
                            message = hostActivity.getResources().getString(R.string.delete_dialog_msg_single);
                        } else {
                            title = hostActivity.getResources().getString(R.string.delete_dialog_title, selectedItems.size());
                            message = hostActivity.getResources().getString(R.string.delete_dialog_msg_all);
                        }
                    } else {
                        title = hostActivity.getResources().getString(R.string.delete_dialog_title);
                        message = hostActivity.getResources().getString(R.string.delete_dialog_msg_all);
                    }
                    deleteText = hostActivity.getResources().getString(R.string.txt_delete);
                }
                break;
            }
            // show dialog
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                    title, message, deleteText,
                    hostActivity.getResources().getString(R.string.txt_cancel));
            confirmDialog.themeResId = R.style.Delete_MaterialDialog;
            // The mode is passed on so the handler knows whether all rows or the selected rows
            // were confirmed.
            confirmDialog.callback = new DialogResultHandler(this, deleteAction, 2);
            BaseDialogFragment.showDialog(confirmDialog, hostActivity);
        }
    }

    public final void deleteItems(ArrayList<MyUpload> uploads) {
        // Removes each given row from items; for rows whose original image is a local path rather
        // than a URL, the file is also deleted. The adapter is refreshed only when at least one
        // local file was deleted.
        if (items != null && items.size() > 0 && uploadsAdapter != null) {
            int itemRemove = 0;
            if (uploads.size() > 0) {
                for (MyUpload mUpload : uploads) {
                    mUpload.toString();
                    // Removal from items matches the row by MyUpload equality, not by index.
                    items.remove(mUpload);
                    if (mUpload.getOriginalImg() != null
                            && !mUpload.getOriginalImg().isEmpty()
                            && !unnamed.FileUtils.isUrl(mUpload.getOriginalImg())) {
                        // delete from local storage
                        itemRemove = 1;
                        getFileManager().deleteFile(mUpload.getOriginalImg());
                    }
                }
            }
            if (itemRemove != 0) {
                uploadsAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void showSignInTokenConfirmDialog(boolean isExpired) {
        // isExpired picks the account-deleted message with an OK button; otherwise the
        // invalid-token message with a sign-in button is used. DialogActionListener receives the
        // same flag to act on the press.
        if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
            try {
                String message = isExpired ?
                        hostActivity.getResources().getString(R.string.delete_account_token_error_msg) :
                        hostActivity.getResources().getString(R.string.token_error_msg_my_upload);

                String positiveButtonText = isExpired ?
                        hostActivity.getResources().getString(R.string.general_ok) :
                        hostActivity.getResources().getString(R.string.txt_signIn);

                ConfirmDialog confirmDialog = ConfirmDialog.newInfoInstance(
                        hostActivity.getResources().getString(R.string.error),
                        message, positiveButtonText);
                confirmDialog.themeResId = R.style.General_MaterialDialog;
                confirmDialog.callback = new DialogActionListener(
                        2,
                        this,
                        isExpired);
                if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
                    BaseDialogFragment.showDialog(confirmDialog, hostActivity);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void showSnackBar(String message) {
        // Shown on cancelButton and anchored above anchorView so it clears the bottom bar.
        ActivityUtils.showSnackbar(
                activity,
                cancelButton,
                anchorView,
                message,
                5);
    }

    public final int indexOfCachedItem(MyUpload upload) {
        // Linear scan for the first cached row with the same id; an upload without an id, or no
        // match, gives -1.
        if (upload.getId() != null && cachedItems != null && cachedItems.size() > 0) {
            for (int i = 0; i < cachedItems.size(); i++) {
                if (cachedItems.get(i) != null && cachedItems.get(i).getId() != null) {
                    if (cachedItems.get(i).getId().equals(upload.getId())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public final int indexOfItem(MyUpload upload) {
        // Linear scan by id that skips null rows and rows without an id; an upload whose id is
        // null never matches, so the result is -1.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null && items.get(i).getId() != null) {
                    if (items.get(i).getId().equals(upload.getId())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    private @NonNull
    ActivityResultCallback<List<Uri>> getInternalResultCallback() {
        // Handles the system picker's result: resolves each uri to a file path, checks size and
        // type, then sends the valid paths on to copying or compression. A null or empty list does
        // nothing.
        return uris -> {
            if (uris != null && !uris.isEmpty()) {
                // Fewer than ApiConstants.minItems images shows the minimum-selection message and
                // nothing is processed.
                if (uris.size() < ApiConstants.minItems) {
                    showSnackBar(getString(R.string.obgallerylib_min_selection));
                } else {
                    List<String> imagePaths = new ArrayList<>();
                    int largeSizeImages = 0;
                    int wrongFileSizeImages = 0;
                    // Each uri is resolved on its own; a uri that yields no path is skipped
                    // without counting as an error.
                    for (Uri uri : uris) {
                        if (uri != null) {
                            // resolve a local file path for the picked uri
                            String path = "";
                            // content uris go through document parsing, a copy into the app
                            // folder, or a _data query; any other scheme uses uri.getPath
                            // directly.
                            if (uri.toString().startsWith("content://")) {
                                AppFileManager fileManager = getFileManager();
                                Context context = hostActivity;
                                if (ActivityUtils.isValidContext(context)) {
                                    Uri contentUri = uri;
                                    boolean resolved = false;
                                    String selection = null;
                                    String[] selectionArgs = null;
                                    // Document uris carry a document id of the form type:rest, and
                                    // each provider is handled by its own branch below.
                                    if (DocumentsContract.isDocumentUri(context.getApplicationContext(), contentUri)) {
                                        if (FileUtils.isExternalStorageDocument(contentUri)) {
                                            // External-storage documents map straight to a path:
                                            // the part after the colon is joined to the external
                                            // storage directory.
                                            String[] split = DocumentsContract.getDocumentId(contentUri).split(":");
                                            path = Environment.getExternalStorageDirectory()
                                                    + File.separator + split[1];
                                            resolved = true;
                                        } else if (FileUtils.isDownloadsDocument(contentUri)) {
                                            // Downloads documents with a numeric id are rewritten
                                            // to a content uri and then resolved by the _data
                                            // query; a non-numeric id keeps the original uri.
                                            String documentId = DocumentsContract.getDocumentId(contentUri);
                                            try {
                                                if (Build.VERSION.SDK_INT >= 33) {
                                                    contentUri = ContentUris.withAppendedId(
                                                            Uri.parse("content://media/picker/0"),
                                                            Long.parseLong(documentId));
                                                } else {
                                                    contentUri = ContentUris.withAppendedId(
                                                            Uri.parse("content://downloads/public_downloads"),
                                                            Long.parseLong(documentId));
                                                }
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        } else if (FileUtils.isMediaDocument(contentUri)) {
                                            // Media documents query the matching MediaStore table
                                            // by _id: a document id image:42 becomes a query on
                                            // the images table with _id=42. Other types keep the
                                            // document uri with that selection.
                                            String[] split = DocumentsContract.getDocumentId(contentUri).split(":");
                                            String type = split[0];
                                            if ("image".equals(type)) {
                                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                            } else if ("video".equals(type)) {
                                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                            } else if ("audio".equals(type)) {
                                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                            }
                                            selectionArgs = new String[]{split[1]};
                                            selection = "_id=?";
                                        }
                                    } else {
                                        // Non-document content uris are copied into the app's root
                                        // folder so a real file path exists; file uris use their
                                        // own path.
                                        String absolutePath;
                                        try {
                                            if ("content://".equalsIgnoreCase(contentUri.getScheme())) {
                                                // copy the content into the app folder
                                                String folderPath = fileManager.getRootPath() + File.separator
                                                        + BusinessCardApplication.ROOT_FOLDER + File.separator;
                                                if (!AppFileManager.isDirectoryExists(folderPath)) {
                                                    AppFileManager.createDirectory(folderPath);
                                                }
                                                InputStream inputStream = context.getContentResolver()
                                                        .openInputStream(contentUri);
                                                // When the name has no extension, or the extension
                                                // equals the whole name, .png is appended so the
                                                // copy has an image extension.
                                                String fileName = unnamed.FileUtils.getFileName(contentUri.toString());
                                                String extension = unnamed.FileUtils.getExtension(fileName);
                                                if (extension == null || extension.isEmpty()
                                                        || extension.equalsIgnoreCase(fileName)) {
                                                    fileName = fileName.concat(".png");
                                                }
                                                File file = new File(folderPath.concat(fileName));
                                                OutputStream outputStream = new FileOutputStream(file);
                                                // Streams the content in 1024-byte chunks until read
                                                // returns -1.
                                                byte[] buffer = new byte[1024];
                                                int read;
                                                while ((read = inputStream.read(buffer)) != -1) {
                                                    outputStream.write(buffer, 0, read);
                                                }
                                                outputStream.close();
                                                inputStream.close();
                                                absolutePath = file.getAbsolutePath();
                                            } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
                                                // A file uri already names a local file, so its path
                                                // is used as is.
                                                absolutePath = contentUri.getPath();
                                            } else {
                                                absolutePath = "";
                                            }
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                            absolutePath = "";
                                        }
                                        // Any exception during the copy leaves the path empty, and
                                        // resolution falls through to the query below.
                                        if (absolutePath != null && !absolutePath.isEmpty()) {
                                            path = absolutePath;
                                            resolved = true;
                                        }
                                    }
                                    // Fallback for uris not resolved above: content uris are
                                    // queried for the _data column using any selection set by the
                                    // media branch, and file uris use their path.
                                    if (!resolved) {
                                        if ("content".equalsIgnoreCase(contentUri.getScheme())
                                                && context.getContentResolver() != null) {
                                            String[] projection = {"_data"};
                                            Cursor cursor = null;
                                            try {
                                                if (context.getContentResolver() != null) {
                                                    cursor = context.getContentResolver()
                                                            .query(contentUri, projection, selection, selectionArgs, null);
                                                }
                                                if (cursor != null) {
                                                    int columnIndex = cursor.getColumnIndexOrThrow("_data");
                                                    // Only the first row of the query is read; an empty
                                                    // cursor leaves the path empty.
                                                    if (cursor.moveToFirst()) {
                                                        path = cursor.getString(columnIndex);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            } finally {
                                                if (cursor != null) {
                                                    cursor.close();
                                                }
                                            }
                                        } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
                                            path = contentUri.getPath();
                                        }
                                    }
                                }
                            } else {
                                // Non-content uris, such as file uris, give their path directly.
                                path = uri.getPath();
                            }
                            if (path != null && !path.isEmpty()) {
                                String ext = unnamed.FileUtils.getExtension(path);
                                File file = new File(path);
                                // 20971520 bytes is 20 MiB; larger files are counted as too large,
                                // and files of other types than jpeg, jpg or png are counted as
                                // wrong.
                                if (file.length() > 20971520L) {
                                    largeSizeImages++;
                                } else if (ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("png")) {
                                } else {
                                    wrongFileSizeImages++;
                                }

                                // A path is kept only while both counters are zero, so one bad
                                // file stops later good ones too: for [ok, too large, ok] only the
                                // first path is kept.
                                if (largeSizeImages == 0 && wrongFileSizeImages == 0) {
                                    imagePaths.add(path);
                                }
                            }
                        }
                    }
                    // Messages are ranked: too large first, then wrong type, then no usable path;
                    // the kept paths are still processed after the message.
                    if (largeSizeImages > 0) {
                        showSnackBar(getString(R.string.err_img_too_large));
                    } else if (wrongFileSizeImages > 0) {
                        String msg = getString(R.string.plz_select_valid_file_for_jpg_png);
                        try {
                            if (ActivityUtils.isValidContext(activity) && cancelButton != null && anchorView != null
                                    && msg != null && !msg.isEmpty()) {
                                // The wrong-type message uses an indefinite snackbar that stays
                                // until its OKAY action is pressed.
                                Snackbar snackbar = Snackbar.make(cancelButton, msg, Snackbar.LENGTH_INDEFINITE);
                                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.colorStart));
                                snackbar.setBackgroundTint(ContextCompat.getColor(activity, R.color.colorStart));
                                snackbar.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                snackbar.setAnchorView(anchorView);
                                snackbar.setAction("OKAY", new SnackbarActionListener(snackbar));
                                TextView actionView = snackbar.getView()
                                        .findViewById(com.karumi.dexter.R.id.snackbar_action);
                                if (actionView != null) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        actionView.setForeground(ContextCompat.getDrawable(activity,
                                                R.drawable.ripple_dark_5dp_corner));
                                    }
                                    actionView.setGravity(Gravity.CENTER);
                                    actionView.setTypeface(ResourcesCompat.getFont(activity, R.font.lato_medium));
                                    actionView.setBackground(ContextCompat.getDrawable(activity,
                                            R.drawable.bg_custom_snackbar));
                                    actionView.getHeight();
                                    LinearLayout.LayoutParams layoutParams =
                                            (LinearLayout.LayoutParams) actionView.getLayoutParams();
                                    // The action view gets fixed pixel dimensions of 160 by 110.
                                    layoutParams.width = 160;
                                    layoutParams.height = 110;
                                    actionView.setLayoutParams(layoutParams);
                                }
                                snackbar.show();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else if (imagePaths.isEmpty()) {
                        // Every uri failed to give a path, so a general invalid-file message is
                        // shown.
                        showSnackBar(getString(R.string.plz_select_valid_file));
                    }

                    if (!imagePaths.isEmpty()) {
                        // store selected items
                        ArrayList<PreviewImage> addItems = new ArrayList<>();
                        // Each kept path becomes a PreviewImage with both extra values at 0.0.
                        for (int i = 0; i < imagePaths.size(); i++) {
                            addItems.add(new PreviewImage(
                                    imagePaths.get(i),
                                    0.0f,
                                    0.0f));
                        }
                        // New images close any open selection mode without the scroll-back.
                        if (uploadsAdapter != null && uploadsAdapter.selectionEnabled) {
                            exitSelectionMode(false);
                        }
                        // From Android 10 the paths go straight to compression; older versions
                        // first copy the files into the app's pictures folder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            compressPickedImages(addItems);
                        } else {
                            copyPickedImages(addItems);
                        }
                    }
                }
            }
        };
    }

    public final void compressPickedImages(ArrayList<PreviewImage> srcList) {
        // Collects the non-empty sample paths as files and runs them through an ImagePickerBuilder
        // in mode 1, with ImagePickerCallback reporting back to this fragment; an empty source
        // list hides progress and shows a failure message.
        if (srcList.size() > 0) {
            ArrayList<File> imageList = new ArrayList<>();
            for (PreviewImage item : srcList) {
                if (item != null) {
                    if (item.getSampleImage() != null && !item.getSampleImage().isEmpty()) {
                        imageList.add(new File(item.getSampleImage()));
                    }
                }
            }
            // A file manager is created for the builder only when it has none.
            ImagePickerBuilder builder = new ImagePickerBuilder();
            builder.activity = hostActivity;
            if (builder.fileManager == null) {
                builder.fileManager = new AppFileManager(hostActivity);
            }
            builder.mode = 1;
            ImagePickerCallback pickerCallback = new ImagePickerCallback(this);
            if (builder.callback != null) {
                builder.callback = null;
            }
            builder.mode = 1;
            // The callback is set before init, and checked again below before any files are handed
            // over.
            builder.callback = pickerCallback;
            builder.init();
            // The loading message is shown through the callback's fragment before start, so it is
            // visible while compression runs.
            if (imageList.size() > 0 && builder.callback != null) {
                // set selected files then compress
                builder.files = new ArrayList<>(imageList);
                ImagePickerCallback callback = (ImagePickerCallback) builder.callback;
                if (ActivityUtils.isValidContext(callback.fragment.hostActivity) && callback.fragment.isAdded()) {
                    MyUploadsFragment fragment = callback.fragment;
                    fragment.showLoading(fragment.hostActivity.getResources().getString(R.string.please_wait));
                }
                builder.start();
            } else {
                // No usable files were found, so the callback is told directly through onNoImages.
                ImagePickerBuilder.Listener callback = builder.callback;
                if (callback != null) {
                    ((ImagePickerCallback) callback).onNoImages();
                }
            }
        } else {
            if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
                hideProgressBar_();
                showSnackBar(hostActivity.getResources().getString(R.string.failed_to_choose_img));
            }
        }
    }

    public final void copyPickedImages(ArrayList<PreviewImage> srcList) {
        // Copies each picked file into the app's external pictures folder, keeping the original
        // name, then hands the list to compressPickedImages; it does nothing with an empty list or
        // a detached fragment.
        if (srcList.size() > 0 && ActivityUtils.isValidContext(hostActivity) && isAdded()) {
            try {
                // show loading
                showProgressBar();
                // copy files
                String pickedImagePath = hostActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath()
                        .concat(File.separator);
                int size = srcList.size();
                for (int i = 0; i < size; i++) {
                    if (srcList.get(i) != null && srcList.get(i).getSampleImage() != null
                            && srcList.get(i).getSampleImage().length() > 0) {
                        String path = srcList.get(i).getSampleImage();
                        // With a source /sdcard/DCIM/a.jpg the copy goes to the pictures folder
                        // plus a.jpg; when the copy fails, the entry keeps its original path.
                        String destPath = pickedImagePath.concat(unnamed.FileUtils.getFileName(path));
                        // copy file from its original location
                        if (getFileManager().copyFile(path, destPath)) {
                            // set new copied path
                            srcList.get(i).setSampleImage(destPath);
                        }
                    }
                }
            } finally {
                // hide loading
                hideProgressBar_();
            }
            // Compression starts only after the progress bar is hidden in the finally block, and
            // it shows its own loading message.
            compressPickedImages(srcList);
        }
    }

    /**
     * From Android 13 the launcher registered in onViewCreated opens the system picker for
     * images; otherwise the non-cancelable PhotoPickerFragment is shown.
     */
    public final void pickImage() {
        // Does nothing when the activity is invalid.
        if (ActivityUtils.isValidContext(this.activity)) {
            // use the system picker from Android 13
            if (Build.VERSION.SDK_INT >= 33) {
                // The launcher is registered only in onViewCreated on Android 13 and up, so before
                // that the call returns without opening anything.
                if (pickImagesLauncher == null) {
                    return;
                }
                pickImagesLauncher.launch("image/*");
                return;
            }
            FragmentActivity fragmentActivity = getActivity();
            if (ActivityUtils.isValidContext(fragmentActivity)) {
                getActivity();
                PhotoPickerFragment fragment = new PhotoPickerFragment();
                Bundle bundle = new Bundle();
                // Non-cancelable, so the picker can only be closed from inside itself.
                fragment.setCancelable(false);
                fragment.setArguments(bundle);
                // Chosen photos come back through PhotoSelectionListener.
                fragment.selectionListener = new PhotoSelectionListener(this);
                fragment.show(fragmentActivity.getSupportFragmentManager(), MyUploadsFragment.class.getName());
            }
        }
    }

    @Override
    public final void showPurchaseDialog() {
        // Shows the sign-in and upgrade offer; the buttons go to MyUploadsCallback in mode 1.
        if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
            try {
                String mTitle = hostActivity.getResources().getString(R.string.sign_in_dialog_title);
                String mMessage = hostActivity.getResources().getString(R.string.sign_in_dialog_msg_2);
                String mPositiveButtonText = hostActivity.getResources().getString(R.string.txt_upgrade);
                String mNegativeButtonText = hostActivity.getResources().getString(R.string.txt_not_now);
                // show dialog
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                        mTitle, mMessage,
                        mPositiveButtonText,
                        mNegativeButtonText);

                confirmDialog.themeResId = R.style.General_MaterialDialog;
                confirmDialog.callback = new MyUploadsCallback(
                        this,
                        1);
                BaseDialogFragment.showDialog(confirmDialog, hostActivity);
            } catch (Resources.NotFoundException e) {
                // A missing string resource is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    //endregion

    //region    Cloud Image Action

    public final void openEditorWithImage() {
        // Makes sure currentImagePath is loadable, loads it at IMMEDIATE priority, and once it is
        // ready returns it to EditorActivity's caller and finishes the host. An empty path does
        // nothing.
        if (ActivityUtils.isValidContext(hostActivity) &&
                hostActivity.getApplicationContext() != null &&
                isAdded()) {
            if (currentImagePath != null &&
                    currentImagePath.trim().length() > 0) {
                // display loading
                showProgressBar();
                // copy the local file into the selected folder if it is not there yet
                if (!unnamed.FileUtils.isUrl(currentImagePath)) {
                    // Local images are copied into selected_from_my_art, keeping the file name,
                    // and the path becomes a file uri of the copy. An existing copy is reused;
                    // when the copy fails, the original path is kept.
                    String imageName = unnamed.FileUtils.getFileName(currentImagePath);
                    String destinationFilePath = selectedFromMyArtPath + File.separator + imageName;

                    if (!getFileManager().isFileExists(destinationFilePath)) {
                        if (getFileManager().copyFile(
                                unnamed.FileUtils.getFile(currentImagePath).getAbsolutePath(),
                                destinationFilePath
                        )) {
                            currentImagePath = unnamed.FileUtils.toFileUri(destinationFilePath);
                        }
                    } else {
                        currentImagePath = unnamed.FileUtils.toFileUri(destinationFilePath);
                    }
                }
                // onDestroy may have nulled the loader, so it is rebuilt on demand.
                if (imageRequestManager == null) {
                    imageRequestManager = new ImageLoader(hostActivity.getApplicationContext());
                }
                // Both listener methods return false, so Glide continues to the target's callbacks
                // after this listener runs.
                RequestListener<Drawable> listener = new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(
                            @Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
                            hideProgressBar_();
                        }
                        boolean isFileNotFound = false;
                        if (e != null &&
                                e.getRootCauses() != null &&
                                e.getRootCauses().size() > 0) {
                            try {
                                for (Throwable cause : e.getRootCauses()) {
                                    // A root cause of HTTP 404, 403 or -1 counts as the image
                                    // being gone from the server: a message is shown and the scan
                                    // stops at the first such cause.
                                    if (cause instanceof HttpException && (
                                            ((HttpException) cause).getStatusCode() == 404
                                                    || ((HttpException) cause).getStatusCode() == 403
                                                    || ((HttpException) cause).getStatusCode() == -1)) {
                                        if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
                                            showSnackBar(hostActivity.getResources().getString(R.string.err_deleted_my_upload));
                                        }
                                        isFileNotFound = true;
                                        break;
                                    }
                                }
                            } catch (Throwable f) {
                                f.printStackTrace();
                            }
                        }
                        // reload my uploads
                        if (ActivityUtils.isValidContext(hostActivity) && isFileNotFound) {
                            // A missing remote image triggers a user-driven reload of page 1,
                            // which bypasses Volley's cached response.
                            loadUploads(1, false);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                };

                CustomTarget<Drawable> glideListener = new CustomTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
                            hideProgressBar_();
                        }
                        // return the image to the editor
                        if (currentImagePath != null &&
                                currentImagePath.trim().length() > 0) {
                            // The chosen path is returned with fixed extras for sticker type and
                            // orientation, and EditorDefaults.defaultLayer is set to the same
                            // value as the sticker type.
                            Intent data = new Intent(hostActivity, EditorActivity.class);
                            data.putExtra("img_path", currentImagePath);
                            EditorDefaults.defaultLayer = 18;
                            data.putExtra("logo_sticker_type", 18);
                            data.putExtra("orientation", 1);
                            // RESULT_OK with the intent goes back to whoever started the host
                            // activity, which then closes.
                            hostActivity.setResult(Activity.RESULT_OK, data);
                            hostActivity.finish();
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                };

                // The loader gets both the listener and the target.
                imageRequestManager.loadImage(
                        currentImagePath,
                        listener,
                        glideListener,
                        Priority.IMMEDIATE
                );
            }
        }
    }

    @Override
    public final void onAdClosed() {
        // Closing an ad, like notLoadedYetGoAhead, continues to the editor with currentImagePath.
        openEditorWithImage();
    }

    public final void onAdFailedToLoad(LoadAdError error2) {
    }

    @Override
    public final void showProgressDialog() {
        // Shows the loading-ad message while the ad loads.
        if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
            // show loading ad
            String message = hostActivity.getResources().getString(R.string.loading_ad);
            showLoading(message);
        }
    }

    @Override
    public final void hideProgressDialog() {
        hideProgressBar_();
    }

    @Override
    public final void notLoadedYetGoAhead() {
        openEditorWithImage();
    }
    //endregion

    //region Methods

    public final void requestPermission() {
        // From Android 13 no storage permission is requested and the upload starts directly; below
        // that, read permission is requested, plus write permission below Android 10.
        if (ActivityUtils.isValidContext(this.activity) && isAdded()) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) {
                startUpload();
                return;
            }
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");

            if (sdkInt < 29) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }

            // Dexter checks the permissions on the calling thread; errors from the request go to
            // PolymorphicHandler with code 24.
            Dexter.withContext(this.activity)
                    .withPermissions(permissions)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                // The two checks are independent: granted permissions start the
                                // upload, and any permanent denial also shows the settings dialog.
                                startUpload();
                            }
                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                // show alert dialog navigating to Settings
                                requestPermissionDeniedMessage();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // The request continues without showing a rationale first.
                            token.continuePermissionRequest();
                        }
                    })
                    .withErrorListener(new PolymorphicHandler(24))
                    .onSameThread()
                    .check();
        }
    }

    public final void startUpload() {
        // Queues pendingUpload when online and allowed: the row is marked status 3 and redrawn,
        // and a separate MyUpload filled by setAllValue goes into the manager's queue.
        if (ActivityUtils.isValidContext(hostActivity) && isAdded() && pendingUpload != null) {
            // Offline stops here with a connection message and leaves the row's status unchanged.
            if (!Logger.isOnline()) {
                showSnackBar(hostActivity.getResources().getString(R.string.err_no_unable_to_connect));
            } else {
                MyUpload upload = pendingUpload;
                currentAction = OperationType.UPLOADING_MY_UPLOADS;
                if (AppPreferences.getInstance().isOperationAllowed(currentAction)) {
                    if (upload != null && uploadManager != null) {
                        // mark as queued for upload
                        upload.setCurrentResStatus(3);
                        // updateItem redraws the row in items and updates the matching cached
                        // entry.
                        updateItem(upload);
                        // send to queue
                        MyUpload newUpload = new MyUpload();
                        newUpload.setAllValue(upload);
                        UploadManager manager = uploadManager;
                        // The queue is created on first use.
                        if (manager.queue == null) {
                            manager.queue = new ArrayList<>();
                        }
                        manager.queue.add(newUpload);
                        // If the manager already reports it is uploading, the copy is only
                        // appended; otherwise uploading starts.
                        if (!manager.isUploading) {
                            manager.startUploading();
                        }
                    }
                } else if (AppPreferences.getInstance().isPremiumUser() && ListUtils.currentSessionCount() == -1) {
                    // Not allowed: a premium user with session count -1 gets the connection
                    // message, and everyone else gets the upgrade dialog.
                    hideProgressBar_();
                    if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
                        showSnackBar(hostActivity.getResources().getString(R.string.err_no_unable_to_connect));
                    }
                } else {
                    hideProgressBar_();
                    // show purchase box
                    showPurchaseDialog();
                }
            }
        }
    }

    private void requestPermissionDeniedMessage() {
        try {
            if (ActivityUtils.isValidContext(activity) && isAdded()) {
                // Reuses the reference so a second dialog is not shown while the first is visible;
                // the settings button is handled by DialogActionHandler with code 23.
                if (this.permissionDialog == null ||
                        !this.permissionDialog.isVisible()) {
                    this.permissionDialog =
                            ConfirmDialog.newInstance(
                                    activity.getResources().
                                            getString(R.string.need_permission_title),
                                    activity.getResources().getString(R.string.need_permission_message),
                                    activity.getResources().getString(R.string.goto_settings),
                                    activity.getResources().getString(R.string.txt_cancel)
                            );
                    this.permissionDialog.themeResId = R.style.General_MaterialDialog;
                    this.permissionDialog.callback = new DialogActionHandler(
                            this,
                            23);
                    BaseDialogFragment.showDialog(this.permissionDialog, activity);
                }
            }
        } catch (Exception e) {
            // Any exception while building or showing the dialog is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    //endregion

    //region Google Authentication

    @Override
    public final void authentication_ShowProgressBarWithoutHide() {
        if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
            // Keeps a please-wait progress showing during authentication until a later callback
            // hides it.
            showProgressBar(R.string.please_wait);
        }
    }

    @Override
    public final void APIRunning() {
        if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
            hideProgressBar_();
        }
    }

    @Override
    public final void authentication_HideProgressBar() {
        if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
            hideProgressBar_();
        }
    }

    @Override
    public final void userSignInShowSnackBar(ResultCode resultCode) {
        // Handles the sign-in result from SignInHelper. On success the account is saved and the
        // follow-up depends on currentAction; other codes show an error, and the last check
        // refreshes the views if the session is still signed out.
        switch (resultCode) {
            case SUCCESS: {
                // Success counts only if GoogleSignInManager still reports a signed-in account.
                if (GoogleSignInManager.getInstance().isSignedIn(activity)) {
                    SignInAccount account = GoogleSignInManager.getInstance().signInAccount;
                    if (account != null) {
                        // save offline sign in user details
                        SessionManager.getInstance().saveSignInUser(GsonHolder.getGson().toJson(account, SignInAccount.class));
                        // update views
                        updateSignInViews();
                        // For a plain sign-in the keyboard is hidden and page 1 reloads from the
                        // network.
                        if (currentAction == OperationType.USER_SIGN_IN) {
                            ActivityUtils.hideSoftKeyboard(backButton, hostActivity);
                            loadUploads(1, false);
                        }
                        if (currentAction == OperationType.UPLOADING_MY_UPLOADS) {
                            // An upload that waited for sign-in moves on to the permission check
                            // and then startUpload.
                            if (pendingUpload != null) { // request permission
                                requestPermission();
                            }
                        } else if (currentAction == OperationType.DOWNLOADING_MY_UPLOADS) {
                            // check validation
                            if (AppPreferences.getInstance().isOperationAllowed(currentAction)) {
                                // A download that waited for sign-in opens the editor only if the
                                // download operation is allowed.
                                openEditorWithImage();
                            }
                        } else if (currentAction == OperationType.DELETING_MY_UPLOADS) {
                            // nothing to do
                        } else {
                            // Any action other than upload, download or delete reloads page 1 from
                            // the network.
                            loadUploads(1, false);
                        }
                    }
                }
            }
            break;
            // A failed response shows the generic sign-in failure alert but keeps the Google
            // account.
            case ERROR_RESPONSE:
                // Failed to sign in
                ActivityUtils.showAlertDialog(
                        hostActivity,
                        "",
                        hostActivity.getResources().getString(R.string.err_gda_failed),
                        hostActivity.getResources().getString(R.string.general_ok));
                break;
            case INTERNET_ERROR:
                // show snack bar
                if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
                    showSnackBar(hostActivity.getResources().getString(R.string.err_no_unable_to_connect));
                }
                break;
            default:
                // Failed to sign in
                GoogleSignInManager.getInstance().signOut();
                // Other result codes sign out of Google first, so the next attempt starts clean,
                // then show the failure alert.
                ActivityUtils.showAlertDialog(
                        hostActivity,
                        "",
                        hostActivity.getResources().getString(R.string.msg_err_sign_in_failed),
                        hostActivity.getResources().getString(R.string.general_ok));
                break;
        }
        // Redraws the sign-in prompt whenever the session is still signed out after the result.
        if (!SessionManager.getInstance().isUserSignedIn()) {
            updateSignInViews();
        }
    }

    @Override
    public final void userSignOutShowSnackBar(ResultCode resultCode) {
        // Only hides progress; the result code is not used.
        if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
            // hide progress
            hideProgressBar_();
        }
    }

    @Override
    public final void userDeleteShowSnackBar(ResultCode resultCode) {
        if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
            // hide progress
            hideProgressBar_();
        }
    }

    @Override
    public final void userSignInFailedCustomError(String errorMessage, Integer errorCode) {
        // Shows the server's own message with an OK button.
        ActivityUtils.showAlertDialog(
                hostActivity,
                "",
                errorMessage,
                getString(R.string.general_ok)
        );
    }

    //endregion

    //region Upload Manager

    public final void updateItem(MyUpload upload) {
        // Replaces the row with the same id in items and in cachedItems by upload; when the
        // adapter or either list is missing, only the empty view is refreshed.
        if (uploadsAdapter == null ||
                items == null ||
                cachedItems == null) {
            updateEmptyView();
            return;
        }
        // Both lists are searched by id, so an upload without an id updates neither.
        int index = indexOfItem(upload);
        int cachedIndex = indexOfCachedItem(upload);

        if (index > -1 && index < items.size()) {
            // The old row's selected flag is carried over, so a status update does not drop the
            // row from the visible selection.
            if (items.get(index) != null &&
                    items.get(index).isSelected()) {
                upload.setSelected(true);
            }
            // The upload object itself is passed as the change payload to the adapter.
            items.set(index, upload);
            // update
            uploadsAdapter.notifyItemChanged(index, upload);
        }
        // The cached entry is replaced too, so a later loadFromDatabase shows the new status.
        if (cachedIndex > -1 && cachedIndex < cachedItems.size()) {
            cachedItems.set(cachedIndex, upload);
        }
    }

    public final void handleErrorType(ResultCode errorCode) {
        // Maps a result code to the user-facing reaction: invalid token and unknown user both
        // clear local sign-in data and reload before showing the token dialog, and the other codes
        // show a message.
        switch (errorCode) {
            case TOKEN_EXPIRED: {
                // An expired token needs no action here.
                break;
            }
            case TOKEN_IN_VALID: {
                // Invalid token: data cleared, dialog offers sign-in again.
                removeAllCDSData();
                showSignInTokenConfirmDialog(false);
            }
            break;
            case USER_NOT_FOUND: {
                removeAllCDSData();
                // Unknown user: the dialog uses the account-deleted text with an OK button.
                showSignInTokenConfirmDialog(true);
            }
            break;
            case INTERNET_ERROR: {
                if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
                    showSnackBar(hostActivity.getResources().getString(R.string.err_no_unable_to_connect));
                }
            }
            break;
            default: {
                if (ActivityUtils.isValidContext(hostActivity) && isAdded()) {
                    showSnackBar(hostActivity.getResources().getString(R.string.err_process_img_upload));
                }
            }
            break;
        }
    }

    //endregion

    //region Public Methods

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataPassModel resetIndicatorModel) {
        // Sticky subscriber on the main thread, so the last posted DataPassModel is also delivered
        // when the subscriber registers; an id of -2 only refreshes the sign-in views.
        if (resetIndicatorModel != null) {
            if (resetIndicatorModel.getReEditId().intValue() == -2) {
                updateSignInViews();
            }
        }
    }

    //endregion

    //region Update Data

    public final void loadFromDatabase(boolean queueItems) {
        // clear loaded items
        clearItems();

        // Rebuilds items from cachedItems (read from the database when the cache is empty),
        // announces the rows as inserted from index 0, and replaces the cache with the rows kept.
        ArrayList<MyUpload> tempList = new ArrayList<>();
        // load items
        if (cachedItems == null || cachedItems.size() == 0) {
            // An empty or missing cache is refilled from the database before building the list.
            cachedItems = new ArrayList<>(getLocalDb().getAllUploads());
        }
        if (cachedItems != null && cachedItems.size() > 0 && items != null && uploadsAdapter != null) {
            cachedItems.size();
            for (MyUpload upload : cachedItems) {
                if (upload != null) {
                    // With queueItems false, rows with an upload id and status 1 are removed from
                    // the database and skipped, because the server pages supply those rows; with
                    // true every row is shown.
                    if (!queueItems && upload.getUploadId() != null &&
                            upload.getCurrentResStatus().intValue() == 1) {
                        // delete item that has uploaded already on server
                        String mId = upload.getUploadId();
                        if (getLocalDb() != null &&
                                mId != null && mId.length() > 0) {
                            // The delete runs only when a row with that upload_id exists.
                            if (databaseUtil != null &&
                                    databaseUtil.exists(BusinessCardContentProvider.UPLOADS_URI, "upload_id", mId)) {
                                UploadRepository repository = getLocalDb();
                                Uri uri = BusinessCardContentProvider.UPLOADS_URI;
                                ContentResolver resolver = repository.contentResolver;
                                if (resolver != null && uri != null) {
                                    resolver.delete(uri, "upload_id = ?", new String[]{mId});
                                    repository.contentResolver.notifyChange(uri, null);
                                }
                            }
                        }
                        // A removed row is not added to tempList, so it also leaves the cache
                        // below.
                        continue;
                    }
                    tempList.add(upload);
                }
            }
            // items was just cleared, so the new rows occupy positions 0 to tempList.size() - 1.
            if (tempList.size() > 0) {
                items.addAll(tempList);
                uploadsAdapter.notifyItemRangeInserted(0, tempList.size());
            }

            // save local backup
            if (cachedItems != null && cachedItems.size() > 0) {
                // The cache now holds only the rows kept, without the deleted uploaded ones.
                cachedItems.clear();
                cachedItems.addAll(tempList);
            } else {
                cachedItems = new ArrayList<>(tempList);
            }
        }
    }

    /**
     * A page of the server's uploads arrived. Page 1 starts again from the uploads still waiting
     * on this device, behind the add button; server items count as uploaded (status 1) and are
     * added once each. hasMorePages false lets the grid ask for the next page (see
     * GridScrollListener), so it is set true when the server has no further page.
     */
    public static void onUploadsLoaded(MyUploadsFragment fragment, int pageIndex, UploadListResponse response) {
        // A reply that arrives after the fragment is detached is ignored.
        if (!ActivityUtils.isValidContext(fragment.hostActivity) || !fragment.isAdded()) {
            return;
        }
        if (fragment.loadingIndicator != null) {
            fragment.loadingIndicator.setVisibility(View.GONE);
        }
        fragment.hideProgressBar_();
        UploadListResponse.UploadListData data = response != null ? response.getData() : null;
        // Page 1 starts again from the local rows with the add button in front; later pages append
        // to the list as it is.
        if (pageIndex == 1) {
            fragment.loadFromDatabase(false);
            fragment.addAddButton();
        }
        // The null progress row goes first, so new rows are appended after the real ones.
        if (data != null && data.getResult() != null && fragment.items != null && fragment.uploadsAdapter != null) {
            fragment.removeTrailingNull();
            // With 5 rows before and a reply of 4 uploads, one already present by id, start is 5
            // and notifyItemRangeInserted(5, 3) is sent.
            int start = fragment.items.size();
            for (MyUpload upload : data.getResult()) {
                // Server rows are added only if no row with the same id is present, so repeated
                // pages do not duplicate rows.
                if (upload != null && fragment.indexOfItem(upload) == -1) {
                    upload.setCurrentResStatus(1);
                    fragment.items.add(upload);
                }
            }
            fragment.uploadsAdapter.notifyItemRangeInserted(start, fragment.items.size() - start);
        }
        // A missing data block or a next-page flag other than TRUE counts as the last page.
        boolean hasNextPage = data != null && Boolean.TRUE.equals(data.getIsNextPage());
        if (fragment.uploadsAdapter != null) {
            if (hasNextPage) {
                // The adapter's page counter advances only when another page exists.
                fragment.uploadsAdapter.currentPage = pageIndex + 1;
            }
            fragment.uploadsAdapter.hasMorePages = !hasNextPage;
        }
        // Ends with the spinner stopped, placeholders removed and the empty view refreshed.
        fragment.onLoadComplete(false);
    }

    /**
     * The uploads request failed: a 401 with a new token asks again, 400 and 404 go through
     * handleErrorType, anything else shows the connection error; a later page gets the retry row.
     */
    public static void onUploadsFailed(MyUploadsFragment fragment, int pageIndex, boolean resetAdapter, VolleyError error) {
        // As in onUploadsLoaded, a late reply after detach is dropped.
        if (!ActivityUtils.isValidContext(fragment.hostActivity) || !fragment.isAdded()) {
            return;
        }
        if (fragment.loadingIndicator != null) {
            fragment.loadingIndicator.setVisibility(View.GONE);
        }
        fragment.hideProgressBar_();
        fragment.stopRefreshing();
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            int errorCode = CommonUtils2.getCode(apiError);
            // A 401 carrying a new token stores it and repeats the same page and resetAdapter
            // choice; onLoadComplete is not called on this path.
            if (errorCode == 401 && apiError.getErrCause() != null && apiError.getErrCause().length() > 0) {
                SessionManager.getInstance().setAuthToken(apiError.getErrCause());
                fragment.loadUploads(pageIndex, resetAdapter);
                return;
            }
            // 400 maps to an invalid token and 404 to an unknown user.
            if (errorCode == 400 || errorCode == 404) {
                fragment.handleErrorType(errorCode == 400 ? ResultCode.TOKEN_IN_VALID : ResultCode.USER_NOT_FOUND);
                fragment.onLoadComplete(false);
                return;
            }
        }
        // Every other failure, including non-ApiError ones, is reported as a connection problem.
        fragment.handleErrorType(ResultCode.INTERNET_ERROR);
        // For page 1 the null progress row is removed; for later pages the adapter is told the
        // paging ended and a runnable is posted.
        fragment.onLoadComplete(pageIndex > 1);
    }

    /**
     * Shared finish step for loads: stops the spinner, drops the -11 row, handles the paging end
     * or the null row, then refreshes the empty view.
     */
    public final void onLoadComplete(boolean isLastPagenated) {
        // remove loading progress
        stopRefreshing();
        // remove loading
        removeLoadingPlaceholder();

        if (isLastPagenated) {
            // tell the adapter that the last page is loaded
            if (recyclerView != null &&
                    uploadsAdapter != null) {
                // isRefreshing is cleared and DispatchRunnable2 with code 14 is posted to the
                // recycler's message queue, so it runs after the current layout pass.
                uploadsAdapter.isRefreshing = Boolean.FALSE;
                recyclerView.post(new DispatchRunnable2(this, 14));
            }
        } else {
            // On other completions the null progress row appended by onLoadMore is removed.
            removeTrailingNull();
        }
        // update UI
        updateEmptyView();
    }

    //endregion

    //region GoogleSignIn

    public final void startGoogleSignInFlow() {
        // show() commits asynchronously, so setting listener right after it still happens
        // before the dialog is attached.
        FontPermissionDialog dialog = new FontPermissionDialog();
        if (ActivityUtils.isValidContext(getActivity())) {
            dialog.show(getActivity().getSupportFragmentManager(), FontPermissionDialog.class.getSimpleName());
            // The listener connects Google sign-in to the app's own sign-in: a valid account goes
            // to SignInHelper with this fragment as listener, and the result returns through
            // userSignInShowSnackBar.
            dialog.listener = new GoogleAuthCallback() {

                @Override
                public void onErrorWithException(Exception e, GoogleSignInManager.GoogleAuthState mode,
                        GoogleSignInManager.GoogleAuthErrorType error, String message, boolean isCancelled) {
                    Objects.toString(e.getCause());
                }

                @Override
                public void onGoogleAuthSignIn(SignInAccount signInAccount, GoogleSignInManager.GoogleAuthState mode) {
                    // The account is used only while GoogleSignInManager also reports a signed-in
                    // state.
                    if (signInAccount != null
                            && GoogleSignInManager.getInstance().isSignedIn(activity)) {
                        SignInHelper.getInstance().setListener(MyUploadsFragment.this);
                        SignInHelper.getInstance().signIn(signInAccount);
                    }
                }

                @Override
                public void onGoogleServiceNotSupport(boolean bl) {
                    // Devices without the needed Google service are handed to the manager's
                    // unsupported-service handling.
                    GoogleSignInManager.getInstance().onServiceNotSupported(hostActivity);
                }
            };
        }
    }

    //endregion
}
