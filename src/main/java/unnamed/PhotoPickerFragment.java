/*
 * Bottom-sheet photo picker. It first asks for storage read permission through Dexter. Once that
 * is granted, it builds a photo grid fed by loader 1, which starts on a "recent" album, and an
 * album list fed by loader 2. Selection changes come back through loaderCallbacks and refresh the
 * footer counter. The Add button checks the minimum count, rejects files over 20 MiB and GIFs,
 * then calls submitSelection. submitSelection copies outside files into the app's sample-image
 * folder, measures them and hands the resulting PreviewImage list to the uploads fragment. A
 * denied permission leaves only the grant layout visible.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.BusinessCardApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerFragment extends BottomSheetDialogFragment
        implements View.OnClickListener, ManageAccessListener {
    /**
     * Only mode 1 makes updateSelectionCounter do anything, and onViewCreated always sets 1.
     */
    public int selectionMode;
    /**
     * Starts at -1 and is replaced by ApiConstants.minItems in onViewCreated. It is compared only
     * when at least one item is selected, so an empty selection never triggers the minimum
     * message.
     */
    public int minSelectionCount = -1;
    /**
     * When this is 1, the preview strip is hidden. The value is also copied into the adapter's
     * maxSelection and printed as the first number in the footer counter.
     */
    public int maxSelectionCount;
    /**
     * Used as the GridLayoutManager column count and passed to MediaAdapter, so the grid and the
     * adapter agree on the number of columns.
     */
    public int spanCount;
    /**
     * Set in onAttach and cleared in onDestroy. Most methods check ActivityUtils.isValid on it
     * before touching the UI.
     */
    public Activity hostActivity;
    public Context appContext;
    /**
     * Holds the photo grid's loader manager, adapter and selection callback. It acts as the
     * callbacks for loader 1 and is the source of the selected paths.
     */
    public MediaProvider mediaProvider;
    public TextView albumNameView;
    public LinearLayout emptyView;
    public RecyclerView photoRecyclerView;
    public RecyclerView albumListView;
    public TextView progressIndicator;
    public Button grantPermissionButton;
    public RelativeLayout permissionLayout;
    public LinearLayout previewLayout;
    public TextView footerCounterText;
    public ImageView cancelButton;
    public TextView addButton;
    public RelativeLayout mainLayout;
    public LinearLayout limitedAccessLayout;
    public TextView manageAccessButton;
    /**
     * Its root path decides whether a selected file already lives in app storage or must be copied
     * there first.
     */
    public AppFileManager appFileManager;
    public static final int REQUEST_CODE;
    /**
     * Cleared and refilled on each submit, then handed to the selection listener.
     */
    public ArrayList<PreviewImage> selectedImages;
    public PhotoSelectionListener selectionListener;
    /**
     * Drives the album list: it owns loader 2's manager and the AlbumAdapter shown in
     * albumListView.
     */
    public MediaLoaderCallbacks loaderHelper;
    /**
     * Read from the host intent when permission is granted. When it is present and isAllowed
     * returns false, submitSelection neither delivers results nor dismisses.
     */
    public FileChooseInterceptor fileChooseInterceptor;
    /**
     * Registered in onViewCreated and cleared in onDestroyView, so openAppSettings does nothing
     * outside that window.
     */
    public ActivityResultLauncher<Intent> settingsLauncher;
    /**
     * Passed to MediaProvider and MediaAdapter. Only onSelectionUpdate has a body; the other
     * callbacks are no-ops.
     */
    public final MediaAdapter.SelectionCallback loaderCallbacks;

    /**
     * The helpers and the callback are built here rather than with the view because onDestroy
     * calls loaderHelper.releaseLoader without a null check.
     */
    public PhotoPickerFragment() {
        this.mediaProvider = new MediaProvider();
        this.loaderHelper = new MediaLoaderCallbacks();
        this.selectedImages = new ArrayList();
        this.loaderCallbacks = new MediaAdapter.SelectionCallback() {

            @Override
            public void startCropActivity(File file) {

            }

            @Override
            public void onSelectionUpdate() {
                // Each change in the grid's selection refreshes the Add button state and the
                // counter text.
                PhotoPickerFragment.this.updateSelectionCounter();
            }

            @Override
            public void showImageSourceDialog(boolean needToExpand, int selectionMode, int maxSelection) {


            }

            @Override
            public void onCapturePhotoSelection(String path) {

            }

            @Override
            public void onCaptureVideoSelection(String path) {

            }
        };
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context;
        this.hostActivity = (Activity) context;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogV2);
        appFileManager = new AppFileManager(appContext);

        ThemeHelper.applyTheme(hostActivity);
        Bundle args = getArguments();
        if (args != null) {
            args.getInt("orientation");
            args.getBoolean("is_limited_access");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog photoPickerDialog = super.onCreateDialog(savedInstanceState);
        if (photoPickerDialog != null) {
            photoPickerDialog.setCancelable(false);
            photoPickerDialog.setCanceledOnTouchOutside(false);
            if (photoPickerDialog.getWindow() != null) {
                photoPickerDialog.getWindow().setSoftInputMode(16);
            }
            // BottomSheetDialogFragment's super call creates a BottomSheetDialog, which is what
            // makes this cast hold.
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) photoPickerDialog;
            bottomSheetDialog.getBehavior().setDraggable(false);
            bottomSheetDialog.getBehavior().setSkipCollapsed(false);
            bottomSheetDialog.getBehavior().setFitToContents(true);
            bottomSheetDialog.getBehavior().setHideable(false);
            bottomSheetDialog.getBehavior().setState(3);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Without a context the metrics stay zero, which makes the computed height 0.
            if (getContext() != null) {
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            }
            // The sheet takes 92 percent of the screen height; for example, 2000 px gives 2000 *
            // 92 / 100 = 1840 px. Integer arithmetic truncates any fraction.
            int height = displayMetrics.heightPixels * 92 / 100;
            // The served material library has no setMaxHeight, so the sheet gets that height once
            // it is shown.
            bottomSheetDialog.setOnShowListener(shown -> { View sheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet); if (sheet != null) { sheet.getLayoutParams().height = height; sheet.requestLayout(); } });
            // A peek height equal to the full height keeps the collapsed and expanded sizes the
            // same.
            bottomSheetDialog.getBehavior().setPeekHeight(height);
            // Cancel and key events go to PickerCancelListener and BackKeyListener.
            photoPickerDialog.setOnCancelListener(new PickerCancelListener());
            photoPickerDialog.setOnKeyListener(new BackKeyListener(this, 4));
        }
        return photoPickerDialog;
    }

    private long getFileSize(String path) {
        if (path != null && path.startsWith("content://") && hostActivity != null) {
            try (AssetFileDescriptor afd = hostActivity.getContentResolver().openAssetFileDescriptor(Uri.parse(path), "r")) {
                if (afd != null) {
                    return afd.getLength();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
        return new File(path).length();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_photo_picker_img_opt, container, false);
        this.albumNameView = (TextView) fragmentView.findViewById(R.id.albumName);
        this.emptyView = (LinearLayout) fragmentView.findViewById(R.id.emptyView);
        this.albumListView = (RecyclerView) fragmentView.findViewById(R.id.albumListView);
        this.photoRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.recycler_view);
        this.progressIndicator = (TextView) fragmentView.findViewById(R.id.txtProgressIndicator);
        this.grantPermissionButton = (Button) fragmentView.findViewById(R.id.btnGrantPermission);
        this.permissionLayout = (RelativeLayout) fragmentView.findViewById(R.id.layGrantPermission);
        this.previewLayout = (LinearLayout) fragmentView.findViewById(R.id.layPreview);
        this.footerCounterText = (TextView) fragmentView.findViewById(R.id.btnFooterCounter);
        this.cancelButton = (ImageView) fragmentView.findViewById(R.id.btnCancel);
        this.addButton = (TextView) fragmentView.findViewById(R.id.btnAdd);
        this.mainLayout = (RelativeLayout) fragmentView.findViewById(R.id.relLayMain);
        this.limitedAccessLayout = (LinearLayout) fragmentView.findViewById(R.id.layLimitedAccess);
        this.manageAccessButton = (TextView) fragmentView.findViewById(R.id.btnManageAccess);
        TextView textView = (TextView) fragmentView.findViewById(R.id.txtLimitedAccess);
        return fragmentView;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.grantPermissionButton.setOnClickListener(this);
        this.grantPermissionButton.setOnClickListener(this);
        this.manageAccessButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.addButton.setOnClickListener(this);
        this.selectionMode = 1;
        this.minSelectionCount = ApiConstants.minItems;
        this.maxSelectionCount = ApiConstants.maxItems;
        this.spanCount = ApiConstants.defaultColumns;
        // registerForActivityResult must be called before the fragment reaches STARTED;
        // onViewCreated runs early enough.
        this.settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new DispatchListener2(this, 22));
        this.progressIndicator.setVisibility(View.GONE);
        // The down-arrow icon is attached before the label is hidden. The label only reappears
        // after permission is granted.
        if (this.albumNameView != null) {
            Context context = this.hostActivity;
            if (ActivityUtils.isValid(context) && this.albumNameView != null && ActivityUtils.isValid(context)) {
                Drawable drawable;
                if (context.getResources() != null && context.getTheme() != null) {
                    Resources resources = context.getResources();
                    Resources.Theme theme = context.getTheme();
                    drawable = androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.obgallerylib_ic_down_arrow_white, theme);
                } else {
                    drawable = null;
                }
                if (drawable != null) {
                    this.albumNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            }
            this.albumNameView.setVisibility(View.GONE);
        }
        this.permissionLayout.setVisibility(View.GONE);
        this.limitedAccessLayout.setVisibility(View.GONE);
        // The main content, counter, Add button and empty view stay hidden until the permission
        // callback runs.
        if (mainLayout != null && this.footerCounterText != null && this.addButton != null && this.emptyView != null) {
            this.mainLayout.setVisibility(View.GONE);
            this.footerCounterText.setVisibility(View.GONE);
            this.addButton.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
        }
        // On API 33 and above, the grant layout is shown and the request goes out at once. Older
        // versions wait 500 ms on a Handler bound to the calling thread's looper before asking.
        if (Build.VERSION.SDK_INT >= 33) {
            this.permissionLayout.setVisibility(View.VISIBLE);
            requestStoragePermission();
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {

                requestStoragePermission();
            }
        }, 500);
    }



    /**
     * Asks for READ_EXTERNAL_STORAGE, plus WRITE_EXTERNAL_STORAGE below API 29, and only while the
     * host is valid and the fragment is added. onSameThread delivers the listener callbacks on the
     * calling thread.
     */
    public final void requestStoragePermission() {
        if (ActivityUtils.isValid((Context) hostActivity) && isAdded()) {
            ArrayList arrayList = new ArrayList();
            arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT < 29) {
                arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            Dexter.withContext(this.hostActivity)
                    .withPermissions(arrayList)
                    .withListener(new MultiplePermissionsListener() {

                        @Override
                        public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // The request continues straight away, with no rationale shown to the
                            // user.
                            permissionToken.continuePermissionRequest();
                        }

                        @Override
                        public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            // On a full grant, the content views are shown first. The grid and
                            // album list are then built only if every view and helper checked
                            // below is non-null; otherwise the UI appears with no data behind it.
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                if (PhotoPickerFragment.this.limitedAccessLayout != null) {
                                    PhotoPickerFragment.this.limitedAccessLayout.setVisibility(View.GONE);
                                }
                                if (PhotoPickerFragment.this.grantPermissionButton != null) {
                                    PhotoPickerFragment.this.grantPermissionButton.setVisibility(View.GONE);
                                }
                                if (PhotoPickerFragment.this.footerCounterText != null) {
                                    PhotoPickerFragment.this.footerCounterText.setVisibility(View.VISIBLE);
                                }
                                if (PhotoPickerFragment.this.permissionLayout != null) {
                                    PhotoPickerFragment.this.permissionLayout.setVisibility(View.VISIBLE);
                                }
                                if (PhotoPickerFragment.this.addButton != null) {
                                    PhotoPickerFragment.this.addButton.setVisibility(View.VISIBLE);
                                }
                                if (PhotoPickerFragment.this.mainLayout != null) {
                                    PhotoPickerFragment.this.mainLayout.setVisibility(View.VISIBLE);
                                }
                                if (PhotoPickerFragment.this.previewLayout != null) {
                                    PhotoPickerFragment.this.previewLayout.setVisibility(View.VISIBLE);
                                }
                                PhotoPickerFragment photoPickerFragment = PhotoPickerFragment.this;
                                if (ActivityUtils.isValid(photoPickerFragment.hostActivity) && photoPickerFragment.isAdded() && photoPickerFragment.photoRecyclerView != null && photoPickerFragment.mediaProvider != null && photoPickerFragment.progressIndicator != null && photoPickerFragment.permissionLayout != null && photoPickerFragment.albumNameView != null && photoPickerFragment.albumListView != null && photoPickerFragment.loaderHelper != null) {
                                    // Existing loaders are released and loader 1 is destroyed
                                    // before being set up again. This lets a repeated grant, for
                                    // example from tapping the grant button, rebuild the grid from
                                    // scratch.
                                    photoPickerFragment.loaderHelper.releaseLoader();
                                    LoaderManager loaderManager = photoPickerFragment.mediaProvider.loaderManager;
                                    if (loaderManager != null) {
                                        loaderManager.destroyLoader(1);
                                    }
                                    // A single-item limit hides the preview strip. Any other limit
                                    // shows it.
                                    if (photoPickerFragment.maxSelectionCount == 1) {
                                        photoPickerFragment.previewLayout.setVisibility(View.GONE);
                                    } else {
                                        photoPickerFragment.previewLayout.setVisibility(View.VISIBLE);
                                    }
                                    photoPickerFragment.photoRecyclerView.setVisibility(View.VISIBLE);
                                    photoPickerFragment.albumListView.setVisibility(View.GONE);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(photoPickerFragment.hostActivity, photoPickerFragment.spanCount);
                                    photoPickerFragment.photoRecyclerView.setLayoutManager(gridLayoutManager);
                                    photoPickerFragment.photoRecyclerView.addItemDecoration(new GridSpacingDecoration());
                                    // Gives the provider the activity, its LoaderManager and the
                                    // selection callback before the adapter is created. The
                                    // adapter then receives the same callback and the maximum
                                    // selection.
                                    photoPickerFragment.mediaProvider.activity = photoPickerFragment.hostActivity;
                                    photoPickerFragment.mediaProvider.loaderManager = photoPickerFragment.hostActivity.getLoaderManager();
                                    photoPickerFragment.mediaProvider.selectionCallback = photoPickerFragment.loaderCallbacks;
                                    MediaAdapter mediaAdapter = new MediaAdapter(photoPickerFragment.hostActivity, photoPickerFragment.hostActivity, photoPickerFragment.selectionMode, photoPickerFragment.spanCount);
                                    photoPickerFragment.mediaProvider.adapter = mediaAdapter;
                                    mediaAdapter.selectionCallback = photoPickerFragment.mediaProvider.selectionCallback;
                                    mediaAdapter.maxSelection = photoPickerFragment.maxSelectionCount;
                                    photoPickerFragment.photoRecyclerView.setAdapter(mediaAdapter);
                                    MediaProvider mediaProvider = photoPickerFragment.mediaProvider;
                                    Activity activity = photoPickerFragment.hostActivity;
                                    // The initial album uses id "-1" and the "recent" label. It is
                                    // passed under ARGS_ALBUM so loader 1 starts by loading that
                                    // album into the grid.
                                    BucketImage recentAlbum = new BucketImage("-1", -1L, activity.getString(R.string.obgallerylib_album_recent), 0L, "", "");
                                    Bundle albumArgs = new Bundle();
                                    albumArgs.putParcelable("ARGS_ALBUM", recentAlbum);
                                    // The provider is both the target of the bundle's arguments
                                    // and the LoaderCallbacks for id 1.
                                    mediaProvider.loaderManager.initLoader(1, albumArgs, mediaProvider);
                                    photoPickerFragment.fileChooseInterceptor = (FileChooseInterceptor) photoPickerFragment.hostActivity.getIntent().getParcelableExtra("PARAM_FILE_CHOOSE_INTERCEPTOR");

                                    photoPickerFragment.progressIndicator.setVisibility(View.GONE);
                                    photoPickerFragment.permissionLayout.setVisibility(View.GONE);
                                    photoPickerFragment.albumNameView.setVisibility(View.VISIBLE);
                                    photoPickerFragment.albumListView.setLayoutManager(new LinearLayoutManager(photoPickerFragment.hostActivity));
                                    // The album list gets its own LoaderManager and AlbumAdapter.
                                    // Album taps go through SessionCallback to an
                                    // AlbumSelectListener bound to this fragment.
                                    MediaLoaderCallbacks albumLoader = photoPickerFragment.loaderHelper;
                                    AlbumSelectListener albumSelectListener = new AlbumSelectListener(photoPickerFragment);
                                    albumLoader.activity = photoPickerFragment.hostActivity;
                                    albumLoader.loaderManager = photoPickerFragment.hostActivity.getLoaderManager();
                                    photoPickerFragment.albumListView.setAdapter(albumLoader.cursorAdapter = new AlbumAdapter(photoPickerFragment.hostActivity));
                                    albumLoader.cursorAdapter.clickListener = new SessionCallback(albumLoader, albumSelectListener);
                                    // Runs once here, so the counter and Add button start in the
                                    // zero-selection state before any tap.
                                    photoPickerFragment.updateSelectionCounter();
                                    photoPickerFragment.albumListView.setVisibility(View.GONE);
                                    if (photoPickerFragment.albumNameView != null) {
                                        // The label shows the "recent" album, and tapping it goes
                                        // to onClick, which toggles the album list.
                                        photoPickerFragment.albumNameView.setText(R.string.obgallerylib_album_recent);
                                        photoPickerFragment.albumNameView.setOnClickListener(photoPickerFragment);
                                    }
                                    MediaLoaderCallbacks albumListLoader = photoPickerFragment.loaderHelper;
                                    if (albumListLoader != null) {
                                        // Loader 2 starts with no arguments. It relies on the
                                        // loaderManager assigned to the helper a few lines above.
                                        albumListLoader.loaderManager.initLoader(2, null, albumListLoader);
                                    }
                                }
                            } else {
                                // On denial, the raw values 8 and 0 are View.GONE and
                                // View.VISIBLE, which leaves only the grant layout visible.
                                if (PhotoPickerFragment.this.mainLayout != null) {
                                    PhotoPickerFragment.this.mainLayout.setVisibility(8);
                                }
                                if (PhotoPickerFragment.this.footerCounterText != null) {
                                    PhotoPickerFragment.this.footerCounterText.setVisibility(8);
                                }
                                if (PhotoPickerFragment.this.permissionLayout != null) {
                                    PhotoPickerFragment.this.permissionLayout.setVisibility(0);
                                }
                                if (PhotoPickerFragment.this.addButton != null) {
                                    PhotoPickerFragment.this.addButton.setVisibility(8);
                                }
                                if (PhotoPickerFragment.this.emptyView != null) {
                                    PhotoPickerFragment.this.emptyView.setVisibility(8);
                                }
                                if (PhotoPickerFragment.this.progressIndicator != null) {
                                    PhotoPickerFragment.this.progressIndicator.setVisibility(8);
                                }
                            }
                            // A permanent denial is checked after either branch. It shows a
                            // ConfirmDialog with settings and cancel labels, whose callback is a
                            // PermissionDialogCallback for this fragment. Any throwable raised
                            // while showing it is printed and swallowed.
                            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                PhotoPickerFragment photoPickerFragment2 = PhotoPickerFragment.this;
                                try {
                                    if (ActivityUtils.isValid(photoPickerFragment2.hostActivity) && photoPickerFragment2.isAdded()) {
                                        BaseDialogFragment confirmDialog = ConfirmDialog.newInstance(photoPickerFragment2.getString(R.string.need_permission_title), photoPickerFragment2.getString(R.string.need_permission_message), photoPickerFragment2.getString(R.string.goto_settings), photoPickerFragment2.getString(R.string.cancel_settings));
                                        confirmDialog.callback = new PermissionDialogCallback(photoPickerFragment2);
                                        if (ActivityUtils.isValid((Context) photoPickerFragment2.hostActivity)) {
                                            BaseDialogFragment.showDialog(confirmDialog, photoPickerFragment2.hostActivity);
                                        }
                                    }
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }
                        }
                    }).withErrorListener(new ErrorListenerAdapter(24)).onSameThread().check();
        }
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btnManageAccess) {
            if (ActivityUtils.isValid((Context) this.hostActivity)) {
                // A new ManageAccessDialog is created on each tap and shown in the child fragment
                // manager, with this fragment as its ManageAccessListener.
                ManageAccessDialog manageAccessDialog = new ManageAccessDialog();
                if (!manageAccessDialog.isAdded()) {
                    manageAccessDialog.setCancelable(false);
                    if (getChildFragmentManager() != null && !manageAccessDialog.isVisible()) {
                        manageAccessDialog.listener = this;
                        manageAccessDialog.show(getChildFragmentManager(), ManageAccessDialog.TAG);
                    }
                }
            }
        } else if (viewId == R.id.albumName) {
            if (this.albumListView != null) {

                // Opens the album list when it is hidden and closes it when it is visible.
                this.toggleAlbumList(this.albumListView.getVisibility() != View.VISIBLE? true : false);
            }
        } else if (viewId != R.id.btnGrantPermission) {
            if (viewId == R.id.btnCancel) {
                try {
                    if (isAdded()) {
                        // dismissAllowingStateLoss avoids the IllegalStateException that a plain
                        // dismiss throws after the state has been saved.
                        dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (viewId == R.id.btnAdd && this.grantPermissionButton.getVisibility() != View.VISIBLE) {
                this.addButton.setClickable(true);
                if (ActivityUtils.isValid((Context) this.hostActivity) && this.mediaProvider != null) {
                    this.mediaProvider.getSelectedPaths();

                    ArrayList<String> selectedPaths = this.mediaProvider.getSelectedPaths();
                    // An empty selection does nothing. A non-empty one below the minimum shows a
                    // message instead; for example, a minimum of 2 with one item selected stops
                    // here.
                    if (selectedPaths.size() > 0) {
                        if (selectedPaths.size() < this.minSelectionCount) {
                            ActivityUtils.showMessage(this.hostActivity, this.addButton, getString(R.string.obgallerylib_min_selection));
                            return;
                        }
                        int bigCounter = 0;
                        int gifCounter = 0;
                        for (int i =0; i<selectedPaths.size(); i ++) {
                            String filePath = mediaProvider.getSelectedPaths().get(i);
                            String fileExtension = FileUtils.getExtension(filePath);
                            if (getFileSize(filePath) > 20971520) {
                                bigCounter++;
                            } else if (fileExtension.equalsIgnoreCase("gif")) {
                                gifCounter++;
                            }
                        }
                        // A size error takes priority over the GIF error. Only a selection with
                        // neither reaches submitSelection.
                        if (bigCounter > 0) {
                            ActivityUtils.showMessage(this.hostActivity, this.addButton, getString(R.string.err_img_too_large));
                        } else if (gifCounter > 0) {
                            ActivityUtils.showMessage(this.hostActivity, this.addButton, getString(R.string.plz_select_valid_file));
                        } else {
                            submitSelection();

                        }
                    }
                }
            }
        } else {
            this.requestStoragePermission();
        }
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.loaderHelper.releaseLoader();
        // Loader 1 is destroyed here, and again below after a null check on mediaProvider.
        // Destroying an id that no longer exists has no effect.
        LoaderManager loaderManager = this.mediaProvider.loaderManager;
        if (loaderManager != null) {
            loaderManager.destroyLoader(1);
        }
        SimpleDateFormat dateFormat = ActivityUtils.dateFormat;
        try {
            ActivityUtils.isValid(BusinessCardApplication.context);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            SimpleDateFormat simpleDateFormat = ActivityUtils.dateFormat;
        }
        MediaProvider mediaProvider = this.mediaProvider;
        if (mediaProvider != null) {
            LoaderManager loaderManager2 = mediaProvider.loaderManager;
            if (loaderManager2 != null) {
                loaderManager2.destroyLoader(1);
            }
        }
        if (this.albumNameView != null) {
            this.albumNameView = null;
        }
        if (this.loaderHelper != null) {
            this.loaderHelper.releaseLoader();
        }
        if (this.hostActivity != null) {
            this.hostActivity = null;
        }
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.emptyView != null) {
            this.emptyView = null;
        }
        if (this.progressIndicator != null) {
            this.progressIndicator = null;
        }
        if (this.permissionLayout != null) {
            this.permissionLayout = null;
        }
        if (this.grantPermissionButton != null) {
            this.grantPermissionButton = null;
        }
        if (this.photoRecyclerView != null) {
            this.photoRecyclerView = null;
        }
        if (this.albumListView != null) {
            this.albumListView = null;
        }
        // With the launcher cleared, openAppSettings skips launching until onViewCreated registers
        // a new one.
        if (this.settingsLauncher != null) {
            this.settingsLauncher = null;
        }
    }

    /**
     * Validates the selection the same way onClick does, then builds selectedImages from the
     * selected paths and delivers them. It dismisses the sheet whenever the interceptor is absent
     * or allows the choice.
     */
    public final void submitSelection() {
        if (ActivityUtils.isValid((Context) this.hostActivity) && this.mediaProvider != null) {
            ArrayList<String> selectedPaths = this.mediaProvider.getSelectedPaths();
            selectedPaths.size();
            if (selectedPaths.size() > 0) {
                if (selectedPaths.size() < this.minSelectionCount) {
                    ActivityUtils.showMessage(this.hostActivity, this.addButton, getString(R.string.obgallerylib_min_selection));
                    return;
                }
                int bigCounter =0;
                int gifCounter = 0;
                for (int i = 0; i < selectedPaths.size(); i++) {
                    String selectedPaths1 = this.mediaProvider.getSelectedPaths().get(i);

                    String extension = FileUtils.getExtension(selectedPaths1);
                    if (new File(selectedPaths1).length() > 20971520) {
                        bigCounter++;
                    } else if (extension.equalsIgnoreCase("gif")) {
                        gifCounter++;
                    }
                }
                if (bigCounter > 0) {
                    ActivityUtils.showMessage(this.hostActivity, this.addButton, getString(R.string.err_img_too_large));
                } else if (gifCounter > 0) {
                    ActivityUtils.showMessage(this.hostActivity, this.addButton, getString(R.string.plz_select_valid_file));
                } else {
                    // A present interceptor that refuses leaves the sheet open with nothing
                    // delivered.
                    if (this.fileChooseInterceptor == null || this.fileChooseInterceptor.isAllowed()) {
                        File file;
                        if (selectedPaths.size() > 0) {
                            if (this.selectedImages != null) {
                                // Clearing first keeps a repeated submit from adding the same
                                // images twice.
                                this.selectedImages.clear();
                            }
                            for (String sourcePath : selectedPaths) {
                                // Null or empty paths are skipped, and so is every path once the
                                // host or the fragment is no longer valid.
                                if (sourcePath != null && !sourcePath.isEmpty() && ActivityUtils.isValid((Context) this.hostActivity) && isAdded()) {
                                    File sampleFile = FileUtils.getFile(sourcePath);
                                    // Files already inside the app's own folder are used as they are; others are copied there first
                                    if (this.appFileManager != null && !sourcePath.isEmpty() && sourcePath.contains(this.appFileManager.getRootPath())) {
                                        if (this.selectedImages != null) {
                                            // The file's path and dimensions are read before it is
                                            // wrapped as a PreviewImage; no copy is made because
                                            // the file already sits inside the app root.
                                            ImageSizeReader sampleImageSizeReader = new ImageSizeReader(sampleFile.getAbsolutePath());
                                            this.selectedImages.add(new PreviewImage(sampleFile.getAbsolutePath(), sampleImageSizeReader.getWidth(), sampleImageSizeReader.getHeight()));
                                            sampleImageSizeReader.getWidth();
                                            sampleImageSizeReader.getHeight();
                                        }
                                    } else {
                                        // The destination is the sample-image folder, a separator,
                                        // a generated "sample_image" name, a dot, and the source
                                        // extension. For a content URI, the extension comes from
                                        // the path resolved from the URI. For example,
                                        // "/sdcard/a.jpg" becomes "<folder>/<generated>.jpg".
                                        String str = FileUtils.getFolderPath(this.hostActivity, BusinessCardApplication.TEMPLATE_SAMPLE_IMAGE_FOLDER) + File.separator + FileUtils.generateFileName("sample_image") + "." + FileUtils.getExtension(sourcePath.startsWith("content://") ? FileUtils.getPathFromUri(this.hostActivity, Uri.parse(sourcePath)) : sourcePath);
                                        // A file path is turned into a file URI for the copy,
                                        // while content URIs are passed as they are. A failed copy
                                        // drops that image without any message.
                                        if (FileUtils.copyFile(getActivity(), sourcePath.startsWith("content://") ? sourcePath : FileUtils.toFileUri(sourcePath), FileUtils.toFileUri(str))) {
                                            file = FileUtils.getFile(str);
                                            if (this.selectedImages != null) {
                                                ImageSizeReader imageSizeReader = new ImageSizeReader(file.getAbsolutePath());
                                                this.selectedImages.add(new PreviewImage(file.getAbsolutePath(), imageSizeReader.getWidth(), imageSizeReader.getHeight()));
                                                imageSizeReader.getWidth();
                                                imageSizeReader.getHeight();
                                            }
                                        }
                                    }
                                }
                            }
                            // Only a non-empty list is handed on, and only while the uploads
                            // fragment still has a valid host and is added.
                            if (this.selectionListener != null && this.selectedImages != null && this.selectedImages.size() > 0) {
                                PhotoSelectionListener selectionListener = this.selectionListener;
                                ArrayList<PreviewImage> arrayList = this.selectedImages;
                                PhotoSelectionListener uploadsSelectionListener = selectionListener;
                                if (arrayList != null && arrayList.size() > 0 && ActivityUtils.isValid((Context) uploadsSelectionListener.fragment.hostActivity) && uploadsSelectionListener.fragment.isAdded()) {
                                    MyUploadsFragment myUploadsFragment = uploadsSelectionListener.fragment;
                                    // If the uploads adapter is in selection mode, that mode is
                                    // exited before the new images arrive.
                                    if (!(myUploadsFragment.uploadsAdapter == null || !myUploadsFragment.uploadsAdapter.selectionEnabled)) {
                                        myUploadsFragment.exitSelectionMode(false);
                                    }
                                    // API 29 and above sends the images through
                                    // compressPickedImages; older versions use copyPickedImages.
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        uploadsSelectionListener.fragment.compressPickedImages(arrayList);
                                    } else {
                                        uploadsSelectionListener.fragment.copyPickedImages(arrayList);
                                    }
                                } else {
                                    String str2 = MyUploadsFragment.TAG;
                                }
                            }
                        }
                        // The dismiss runs even when no image could be copied, so a fully failed
                        // copy closes the sheet silently.
                        try {
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                        } catch (Exception e22) {
                            e22.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Works only in selection mode 1. With zero items, Add is greyed out and made unclickable.
     */
    public final void updateSelectionCounter() {
        if (this.selectionMode == 1 && ActivityUtils.isValid((Context) this.hostActivity)) {
            int size = this.mediaProvider.getSelectedPaths().size();
            if (size == 0) {
                this.addButton.setTextColor(getResources().getColor(R.color.color_disable_color));
                this.addButton.setClickable(false);
                this.footerCounterText.setTextColor(getResources().getColor(R.color.color_disable_color));
                this.footerCounterText.setText(getString(R.string.obgallerylib_selection_zero));
                return;
            }
            this.addButton.setClickable(true);
            this.addButton.setTextColor(getResources().getColor(R.color.color_enable_color));
            this.footerCounterText.setTextColor(getResources().getColor(R.color.color_enable_color));
            // The format receives the maximum first and the current count second; for example, a
            // maximum of 10 with 3 chosen passes (10, 3).
            this.footerCounterText.setText(String.format(getString(R.string.obgallerylib_selection_counter), maxSelectionCount, size));
        }
    }

    /**
     * Showing the list plays the enter animation and switches the label to an up arrow. Hiding it
     * plays the exit animation and restores the down arrow. Nothing happens unless the host, the
     * fragment and both views are valid.
     */
    public final void toggleAlbumList(boolean show) {
        if (ActivityUtils.isValid((Context) this.hostActivity) && isAdded() && this.albumListView != null && this.albumNameView != null) {
            if (show) {
                this.albumListView.setVisibility(View.VISIBLE);
                Animation loadAnimation = AnimationUtils.loadAnimation(this.hostActivity, R.anim.top_to_bottom_enter_anim);
                this.albumListView.setAnimation(loadAnimation);
                this.albumNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.obgallerylib_ic_up_arrow_white, 0);
                return;
            }
            Animation loadAnimation2 = AnimationUtils.loadAnimation(this.hostActivity, R.anim.bottom_to_top_exit_anim);
            this.albumListView.setAnimation(loadAnimation2);
            this.albumListView.setVisibility(View.GONE);
            this.albumNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.obgallerylib_ic_down_arrow_white, 0);
        }

    }

    /**
     * Opens the system app-details screen for this package, using a "package:" URI built from the
     * package name. It goes through settingsLauncher, so the result returns to that launcher's
     * DispatchListener2. Any throwable is printed and swallowed.
     */
    public final void openAppSettings() {
        try {
            if (ActivityUtils.isValid(hostActivity) && isAdded() && settingsLauncher != null) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", hostActivity.getPackageName(), null));
                settingsLauncher.launch(intent);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    static {
        REQUEST_CODE = 0;
    }

}
