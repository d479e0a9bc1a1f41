package unnamed;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import com.ui.BusinessCardApplication;
import com.ui.activity.BaseFragmentActivity;
import com.ui.editor.fragment.EditorCanvasFragment;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.StickerView;

import java.io.File;
import java.util.ArrayList;

/**
 * Main fragment that provides the interface for editing content
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, AddTextDialog.Listener,
        EditorActionListener, MyCardViewNew.Listener, ToolAdapter.Listener, View.OnTouchListener,
        EditorHost, OptionAdapter.Listener, EditorMenu.Listener {
    // 1 = last action was undo, 2 = last action was redo
    public static int lastHistoryAction = 3;
    public CardView cardView;
    public RelativeLayout layerGuideLayout;
    public ImageView zoomIcon;
    public Button btnSkip;
    public Button btnNext;
    public EnableViewRunnable enableUndoButtonRunnable;
    public Button btnDone;
    public RedoRunnable enableRedoButtonRunnable;
    public Handler handler;
    public ImageView closeIcon;
    public ImageView okIcon;
    public ImageView undoButton;
    public ImageView brushIcon;
    public ImageView redoButton;
    public ImageView boldIcon;
    public ImageView blurIcon;
    public ImageView barcodeIcon;
    public EditorManager editorManager;
    public ImageView addImageIcon;
    public ImageView addPageIcon;
    public ImageView backgroundIcon;
    public ImageView settingsIcon;
    public ImageView alignIcon;
    public ImageView lockIcon;
    public ImageView bulletIcon;
    public Activity activity;
    public DesignRepository designRepository;
    public ImageView layersIcon;
    public ScalableImageView zoomImageView;
    public ImageView previewIcon;
    public SessionManager sessionManager;
    public MyCardViewNew cardViewNew;
    public FrameLayout frameLayout;
    public RecyclerView layerRecyclerView;
    public LinearLayout bottomLayout;
    public ViewPager2 viewPager;
    public RelativeLayout rootLayout;
    public RelativeLayout toolbarLayout;
    public RelativeLayout bottomBarLayout;
    public ImageView copyIcon;
    public LayerAdapter layerAdapter;
    public LinearLayoutCompat layoutTools;
    public LinearLayoutCompat layoutText;
    public LinearLayoutCompat layoutImage;
    public TextView txtPageNo;
    public LinearLayoutCompat layoutBackground;
    public TextView txtTitle;
    public ImageLoader imageLoader;
    public LinearLayout layoutPageControls;
    public Bitmap originalBitmap = null;
    public Bitmap resultBitmap = null;
    public Bitmap tempBitmap = null;
    public Fragment currentFragment = null;
    public int permissionRequestType = 1;
    public int selectedDimension = 1;
    public int exportType = 0;
    public String lastCardState = "";
    public String tempResetKey = "";
    public int currentMode = 1;
    /**
     * -1 means no page is current yet, and page navigation is blocked while the index is negative.
     */
    public int currentPageIndex = -1;
    public int edgePos = 0;
    public boolean isLayerPanelOpen = false;
    public boolean isDesignChanged = false;
    public boolean isOptionPanelOpen = false;

    public final class EditorPagerAdapter extends FragmentStateAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public EditorPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        /**
         * Inserts only while the fragment is not yet added and position is not -1. Position must
         * lie between 0 and the list size, or ArrayList.add throws IndexOutOfBoundsException.
         */
        public static void addFragment(EditorPagerAdapter adapter, EditorCanvasFragment fragment, int position) {
            if (!fragment.isAdded() && position != -1) {
                adapter.fragments.add(position, fragment);
                // Inserted, range-changed and full data-set-changed notices are all sent for a
                // single insert.
                adapter.notifyItemInserted(position);
                adapter.notifyItemRangeChanged(position, adapter.fragments.size());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final int getItemCount() {
            return fragments.size();
        }

        @Override
        public final long getItemId(int position) {
            // Each id comes from the fragment object's hash code rather than its position, so
            // inserting a page does not give an existing page a new id.
            return fragments.get(position).hashCode();
        }

        @Override
        public final boolean containsItem(long itemId) {
            return super.containsItem(itemId);
        }

        @Override
        public final Fragment createFragment(int position) {
            // The same fragment instance stored in the list is returned; no new one is created
            // here.
            return fragments.get(position);
        }
    }

    @Override
    public final void onClick(View view) {
        // Every branch below runs only when the view is non-null and this elapsed-time check
        // passes.
        if (SystemClock.elapsedRealtime() - 0L > 500L && view != null) {
            Handler handler = this.handler;
            if (handler != null) {
                // The null token removes every pending callback and message queued on this handler
                // before the tap is handled.
                handler.removeCallbacksAndMessages(null);
            }
            int id = view.getId();
            switch (id) {
                case com.bg.brochuremaker.R.id.btnAddImage:
                    EditorState.selectedTool = 1;
                    hideSubMenus();
                    if (getEditorFragment() != null) {
                        getEditorFragment().clearSelection();
                        getEditorFragment().hideToolPanels();
                        EditorCanvasFragment editor = getEditorFragment();
                        try {
                            // The options dialog is shown only while the editor's activity is
                            // alive and the editor fragment is attached. Any exception raised
                            // while building or showing it is caught and printed, so the click
                            // does not fail.
                            if (AppUtils.isActivityAlive(editor.activity) && editor.isAdded()) {
                                ArrayList list = new ArrayList<>();
                                // The list order sets the dialog rows: "Capture Image" is row 0
                                // and "Choose Image" is row 1.
                                list.add("Capture Image");
                                list.add("Choose Image");
                                OptionsDialog dialog = OptionsDialog.newInstance(list, "Camera Options:");
                                dialog.theme = com.bg.brochuremaker.R.style.Delete_MaterialDialog;
                                dialog.listener = new CameraOptionListener(editor);
                                DialogUtils.showDialog(dialog, editor.activity);
                            }
                        } catch (Throwable e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnBrandKit:
                    if (getEditorFragment() != null) {
                        getEditorFragment().clearSelection();
                        getEditorFragment().hideToolPanels();
                    }
                    openTool(9, null);
                    break;
                case com.bg.brochuremaker.R.id.btnClose:
                    hideSubMenus();
                    // While the editor is busy, closing shows the busy message and never opens the
                    // exit dialog.
                    if (isBusy()) {
                        showBusyMessage();
                        break;
                    }
                    if (getEditorFragment() != null) {
                        getEditorFragment().clearSelection();
                        getEditorFragment().hideToolPanels();
                    }
                    showExitDialog();
                    break;
                case com.bg.brochuremaker.R.id.btnCloseLayer:
                    hideSubMenus();
                    if (getEditorFragment() != null) {
                        getEditorFragment().clearSelection();
                    }
                    if (isLayerPanelOpen) {
                        closeLayerPanel();
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnCopy:
                    hideSubMenus();
                    // While busy, copy stops after the busy message, and neither the selection nor
                    // the option panel is touched.
                    if (isBusy()) {
                        showBusyMessage();
                        break;
                    }
                    if (getEditorFragment() != null) {
                        getEditorFragment().clearSelection();
                        getEditorFragment().hideToolPanels();
                        getEditorFragment().closeSubMenus();
                    }
                    if (isOptionPanelOpen) {
                        closeOptionPanel();
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnGraphics:
                    EditorState.selectedTool = 1;
                    hideSubMenus();
                    if (getEditorFragment() != null) {
                        getEditorFragment().clearSelection();
                        getEditorFragment().hideToolPanels();
                        EditorCanvasFragment editor = getEditorFragment();
                        editor.selectionSource = 2;
                        editor.openTool(4, null);
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnHowToUse:
                    hideSubMenus();
                    if (isBusy()) {
                        showBusyMessage();
                        break;
                    }
                    if (getEditorFragment() != null) {
                        getEditorFragment().clearSelection();
                    }
                    // The screen is opened only while the activity is alive. The int extra is read
                    // by BaseFragmentActivity: 19 is sent here and 1 from the settings button.
                    if (AppUtils.isActivityAlive(activity)) {
                        Intent intent = new Intent(activity, BaseFragmentActivity.class);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
                        startActivity(intent);
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnLayer:
                    hideSubMenus();
                    if (isBusy()) {
                        showBusyMessage();
                        break;
                    }
                    if (getEditorFragment() != null) {
                        // The layer panel is toggled to the opposite of isLayerPanelOpen as it
                        // stands at the moment of the tap.
                        getEditorFragment().setLayerPanelVisible(!isLayerPanelOpen);
                        getEditorFragment().closeSubMenus();
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnLock:
                    hideSubMenus();
                    if (isBusy()) {
                        showBusyMessage();
                        break;
                    }
                    // Locking sets the flag on the editor and on both sticker views, then locks
                    // each sticker in the foreground view. updateLockState() runs last, after
                    // every flag has been set.
                    if (getEditorFragment() != null) {
                        getEditorFragment().clearSelection();
                        EditorCanvasFragment editor = getEditorFragment();
                        editor.isLocked = true;
                        // Both sticker views are dereferenced directly here, so both must be
                        // non-null when lock is tapped.
                        StickerView backgroundStickerView = editor.backgroundStickerView;
                        backgroundStickerView.isLocked = true;
                        backgroundStickerView.invalidate();
                        StickerView stickerView = editor.stickerView;
                        stickerView.isLocked = true;
                        stickerView.invalidate();
                        StickerView currentStickerView = editor.stickerView;
                        if (currentStickerView != null) {
                            // Lock every sticker except drawing stickers
                            for (StickerItem sticker : currentStickerView.getAllSticker()) {
                                if (!sticker.isDrawingSticker()) {
                                    sticker.setStickerLock(true);
                                }
                            }
                        }
                        editor.updateLockState();
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnRedo:
                    {
                        // lastHistoryAction starts at 3, which is neither undo nor redo, so the
                        // first history tap always hides sub menus. Repeated taps in the same
                        // direction skip that call; switching direction runs it again.
                        if (lastHistoryAction != 2) {
                            lastHistoryAction = 2;
                            hideSubMenus();
                        }
                        if (getEditorFragment() != null) {
                            getEditorFragment().closeSubMenus();
                            EditorCanvasFragment editor = getEditorFragment();
                            EditorState.selectedStickerIndex = -1;
                            EditorHost host = editor.host;
                            if (host != null) {
                                ((EditorFragment) host).updateToolbar(false, false);
                            }
                            try {
                                ArrayList<HistoryState> list = editor.redoList;
                                // Redo applies the newest redo entry and moves it onto the undo
                                // list. Example: with undoList [A, B] and redoList [C], C is
                                // applied, then the lists become [A, B, C] and [].
                                if (list != null && list.size() > 0) {
                                    // Cleared before applyState runs. Nothing in this branch sets
                                    // it back to true.
                                    editor.recordHistory = false;
                                    ArrayList<HistoryState> redoList = editor.redoList;
                                    editor.applyState(redoList.get(redoList.size() - 1));
                                    ArrayList<HistoryState> undoList = editor.undoList;
                                    ArrayList<HistoryState> sourceList = editor.redoList;
                                    undoList.add(sourceList.get(sourceList.size() - 1));
                                    ArrayList<HistoryState> removeList = editor.redoList;
                                    // remove(Object) drops the first element equal to the top
                                    // entry. If the same object is also stored lower in redoList,
                                    // the lower copy is the one removed.
                                    removeList.remove(removeList.get(removeList.size() - 1));
                                    editor.updateUndoRedoButtons();
                                    editor.redoList.size();
                                }
                            } catch (Throwable e1) {
                                e1.printStackTrace();
                            }
                            getEditorFragment().clearSelection();
                            getEditorFragment().refreshLayers();
                        }
                        // The button is disabled first and re-enabled 150 ms later by a runnable
                        // posted to getHandler(). That runnable is created once and then reused
                        // for every tap.
                        View redoView = redoButton;
                        if (redoView != null) {
                            redoView.setEnabled(false);
                        }
                        // Re-enable the redo button shortly after to avoid rapid repeated taps
                        Handler editorHandler = getHandler();
                        RedoRunnable runnable = enableRedoButtonRunnable;
                        if (runnable == null) {
                            runnable = new RedoRunnable(this);
                            enableRedoButtonRunnable = runnable;
                        }
                        editorHandler.postDelayed(runnable, 150L);
                        break;
                    }
                case com.bg.brochuremaker.R.id.btnSetting:
                    hideSubMenus();
                    dismissTooltips();
                    if (isBusy()) {
                        showBusyMessage();
                        break;
                    }
                    if (getEditorFragment() != null) {
                        getEditorFragment().clearSelection();
                        getEditorFragment().closeSubMenus();
                    }
                    if (AppUtils.isActivityAlive(activity)) {
                        // The bundle marks the new editor as the caller and travels inside the
                        // intent next to the screen selector 1.
                        Bundle bundle = BundleUtils.of("come_from", "new_editor");
                        Intent intent = new Intent(activity, BaseFragmentActivity.class);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
                        startActivity(intent);
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnShapes:
                    EditorState.selectedTool = 2;
                    hideSubMenus();
                    if (getEditorFragment() != null) {
                        getEditorFragment().clearSelection();
                        getEditorFragment().hideToolPanels();
                        EditorCanvasFragment editor = getEditorFragment();
                        editor.selectionSource = 2;
                        editor.openTool(4, null);
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnSmartView:
                    {
                        // Analytics parameters are logged before any editor state changes. They
                        // are logged even when no current fragment exists.
                        Bundle bundle = new Bundle();
                        EditorCanvasFragment.addAnalyticsParams(bundle);
                        bundle.putString("click_from", "editor_screen");
                        AnalyticsManager.getInstance().logEvent("menu_smartview", bundle);
                        EditorState.selectedTool = 19;
                        hideSubMenus();
                        // Here the current fragment is cast directly to EditorCanvasFragment. Any
                        // other fragment type at this point throws a ClassCastException, and that
                        // exception is not caught here.
                        if (getCurrentFragment() != null) {
                            ((EditorCanvasFragment) getCurrentFragment()).clearSelection();
                            ((EditorCanvasFragment) getCurrentFragment()).hideToolPanels();
                            // Each call to getCurrentFragment() is cast separately, so all three
                            // casts must see an EditorCanvasFragment.
                            EditorCanvasFragment editor = (EditorCanvasFragment) getCurrentFragment();
                            editor.selectionSource = 2;
                            editor.openTool(12, null);
                        }
                        break;
                    }
                case com.bg.brochuremaker.R.id.btnSticker:
                    hideSubMenus();
                    if (getEditorFragment() != null) {
                        getEditorFragment().clearSelection();
                        getEditorFragment().hideToolPanels();
                    }
                    openTool(4, null);
                    break;
                case com.bg.brochuremaker.R.id.btnTextArt:
                    EditorState.selectedTool = 3;
                    hideSubMenus();
                    if (getEditorFragment() != null) {
                        getEditorFragment().clearSelection();
                        getEditorFragment().hideToolPanels();
                        EditorCanvasFragment editor = getEditorFragment();
                        editor.selectionSource = 2;
                        editor.openTool(4, null);
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnUndo:
                    {
                        // Sub menus are hidden only when the direction changes from redo (or the
                        // start value 3) to undo. Consecutive undo taps leave them as they are.
                        if (lastHistoryAction != 1) {
                            lastHistoryAction = 1;
                            hideSubMenus();
                        }
                        if (getEditorFragment() != null) {
                            getEditorFragment().closeSubMenus();
                            EditorCanvasFragment editor = getEditorFragment();
                            EditorState.selectedStickerIndex = -1;
                            EditorHost host = editor.host;
                            if (host != null) {
                                ((EditorFragment) host).updateToolbar(false, false);
                            }
                            try {
                                ArrayList<HistoryState> list = editor.undoList;
                                // Undo needs at least two entries, so the bottom entry is never
                                // moved off. With only one entry the tap still clears the sticker
                                // index, refreshes the toolbar, clears the selection and refreshes
                                // layers, but no state is applied.
                                if (list != null && list.size() > 1) {
                                    editor.recordHistory = false;
                                    ArrayList<HistoryState> undoList = editor.undoList;
                                    HistoryState state = undoList.get(undoList.size() - 1);
                                    if (state != null) {
                                        // The state is applied on a background task, while the
                                        // lists below are updated right away on this thread. So
                                        // undoList and redoList already show the new positions
                                        // before UndoWork and UndoCompletion finish. Example: with
                                        // undoList [A, B, C] and redoList [], C goes to the task
                                        // and the lists become [A, B] and [C] at once.
                                        BackgroundTask.Builder builder = new BackgroundTask.Builder<>();
                                        builder.work = new UndoWork(editor, state);
                                        builder.onComplete = new UndoCompletion(editor, state);
                                        builder.build().execute();
                                    }
                                    // This move runs even when the top entry is null. A null top
                                    // is still shifted onto redoList; only the background task is
                                    // skipped.
                                    ArrayList<HistoryState> redoList = editor.redoList;
                                    ArrayList<HistoryState> sourceList = editor.undoList;
                                    redoList.add(sourceList.get(sourceList.size() - 1));
                                    ArrayList<HistoryState> removeList = editor.undoList;
                                    // remove(Object) drops the first element equal to the top
                                    // entry. If the same state object also sits lower in the list,
                                    // that lower copy is removed and the top stays.
                                    removeList.remove(removeList.get(removeList.size() - 1));
                                    editor.updateUndoRedoButtons();
                                    editor.undoList.size();
                                }
                            } catch (Throwable e1) {
                                e1.printStackTrace();
                            }
                            getEditorFragment().clearSelection();
                            getEditorFragment().refreshLayers();
                        }
                        // The undo button is disabled first and re-enabled 150 ms later. The
                        // runnable is created on first use and then reused.
                        View undoView = undoButton;
                        if (undoView != null) {
                            undoView.setEnabled(false);
                        }
                        // Re-enable the undo button shortly after to avoid rapid repeated taps
                        Handler editorHandler = getHandler();
                        EnableViewRunnable runnable = enableUndoButtonRunnable;
                        if (runnable == null) {
                            runnable = new EnableViewRunnable(this);
                            enableUndoButtonRunnable = runnable;
                        }
                        editorHandler.postDelayed(runnable, 150L);
                        break;
                    }
                case com.bg.brochuremaker.R.id.btn_done:
                    finishLayerGuide();
                    break;
                case com.bg.brochuremaker.R.id.btn_layer_guide:
                    // The guide starts only while the layer panel is open and has at least one
                    // item, and all three guide buttons exist. The list is scrolled to the top
                    // first, and the guide then shows step 1.
                    if (isLayerPanelOpen && layerGuideLayout != null) {
                        LayerAdapter adapter = this.layerAdapter;
                        if (adapter != null && adapter.getItemCount() > 0 && btnNext != null && btnDone != null && btnSkip != null) {
                            RecyclerView recyclerView = this.layerRecyclerView;
                            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                                LayerAdapter currentAdapter = this.layerAdapter;
                                if (currentAdapter != null && currentAdapter.getItemCount() > 0) {
                                    this.layerRecyclerView.getLayoutManager().scrollToPosition(0);
                                }
                            }
                            // Android visibility values: 0 is VISIBLE and 8 is GONE. At the start
                            // Next and Skip are shown and Done is hidden.
                            layerGuideLayout.setVisibility(0);
                            btnNext.setVisibility(0);
                            btnSkip.setVisibility(0);
                            btnDone.setVisibility(8);
                            LayerAdapter guideAdapter = this.layerAdapter;
                            guideAdapter.showGuide = true;
                            // guideStep is static, so every LayerAdapter instance shares the
                            // current guide step.
                            LayerAdapter.guideStep = 1;
                            guideAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case com.bg.brochuremaker.R.id.btn_next:
                    if (this.layerAdapter != null) {
                        // Each tap moves the shared step up by one. Reaching 4 swaps Next and Skip
                        // for Done. Example: a guide at step 3 goes to 4 and shows only Done.
                        int nextStep = LayerAdapter.guideStep + 1;
                        // Last guide step: only the done button remains
                        if (nextStep == 4) {
                            View nextView = btnNext;
                            if (nextView != null && btnDone != null && btnSkip != null) {
                                nextView.setVisibility(8);
                                btnSkip.setVisibility(8);
                                btnDone.setVisibility(0);
                            }
                        }
                        // The step still advances and the adapter still refreshes even when the
                        // buttons are missing, because only the visibility swap checks them for
                        // null.
                        LayerAdapter adapter = this.layerAdapter;
                        adapter.showGuide = true;
                        LayerAdapter.guideStep = nextStep;
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case com.bg.brochuremaker.R.id.btn_skip:
                    finishLayerGuide();
                    break;
                case com.bg.brochuremaker.R.id.cardViewSave:
                    {
                        // The watermark folder is rebuilt only for non-premium users when the
                        // watermark feature flag is on. Any folder already at that path is
                        // deleted, then an empty one is created before saving.
                        if (!AppPreferences.getInstance().isPremium() && FeatureConfig.getInstance().isSuccessWatermarkEnabled()) {
                            String path = getStorageHelper().getRootPath() + File.separator
                                    + BusinessCardApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
                            if (getStorageHelper().exists(path)) {
                                getStorageHelper().deleteDirectory(path);
                            }
                            getStorageHelper().createDirectory(path);
                        }
                        hideSubMenus();
                        dismissTooltips();
                        if (isLayerPanelOpen) {
                            closeLayerPanel();
                        }
                        if (getEditorFragment() != null) {
                            getEditorFragment().clearSelection();
                            getEditorFragment().resetZoom();
                            getEditorFragment().prepareForSave();
                            // The busy check comes after clearSelection, resetZoom and
                            // prepareForSave. So when the editor is busy, those three have already
                            // run, and the click returns without saving or writing the preference.
                            if (isBusy()) {
                                getEditorFragment().showBusyMessage();
                                return;
                            }
                        }
                        AppPreferences preferences = AppPreferences.getInstance();
                        // apply() updates the in-memory preferences at once and writes them to
                        // disk asynchronously.
                        preferences.editor.putBoolean("is_font_tip_show", true);
                        preferences.editor.apply();
                        // The request type is set before requestPermission() runs. startSave() is
                        // called right after it in the same click, with no wait for the permission
                        // result.
                        permissionRequestType = 1;
                        requestPermission();
                        startSave();
                        break;
                    }
                case com.bg.brochuremaker.R.id.layAIRemover:
                    hideSubMenus();
                    if (getEditorFragment() != null) {
                        getEditorFragment().clearSelection();
                        getEditorFragment().hideToolPanels();
                        EditorCanvasFragment editor = getEditorFragment();
                        editor.aiToolType = 6;
                        editor.openAiTool();
                    }
                    break;
                default:
                    // Ids not matched here fall into the next nested switch. An id that matches
                    // none of them does nothing.
                    switch (id) {
                        case com.bg.brochuremaker.R.id.btnAddPage:
                            addPage();
                            break;
                        case com.bg.brochuremaker.R.id.btnAddText:
                            if (getEditorFragment() != null) {
                                getEditorFragment().clearSelection();
                                getEditorFragment().hideToolPanels();
                            }
                            // The dialog is shown only when the activity is alive and this
                            // fragment is attached. It opens with empty text, full-screen style,
                            // this fragment as listener, and the class name as tag.
                            if (AppUtils.isActivityAlive(getActivity()) && isAdded()) {
                                FragmentManager supportFragmentManager = getActivity()
                                        .getSupportFragmentManager();
                                if (supportFragmentManager != null) {
                                    AddTextDialog dialog = AddTextDialog.newInstance("", false);
                                    dialog.setStyle(0, com.bg.brochuremaker.R.style.FullScreenDialog);
                                    dialog.listener = this;
                                    dialog.show(supportFragmentManager, AddTextDialog.class.getName());
                                }
                            }
                            break;
                        default:
                            switch (id) {
                                case com.bg.brochuremaker.R.id.btnBackgroundImage:
                                case com.bg.brochuremaker.R.id.btnBackgroundImageLayer:
                                    hideSubMenus();
                                    if (getEditorFragment() != null) {
                                        getEditorFragment().clearSelection();
                                        getEditorFragment().hideToolPanels();
                                    }
                                    openTool(7, null);
                                    break;
                                default:
                                    switch (id) {
                                        case com.bg.brochuremaker.R.id.btnBullet1:
                                            // updateBulletSelection runs before applyBullet, and
                                            // every bullet button passes the same string to both.
                                            updateBulletSelection("1.");
                                            applyBullet("1.");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet10:
                                            updateBulletSelection("i)");
                                            applyBullet("i)");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet11:
                                            updateBulletSelection("\u2022");
                                            applyBullet("\u2022");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet12:
                                            updateBulletSelection("\u25e6");
                                            applyBullet("\u25e6");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet13:
                                            updateBulletSelection("\u2756");
                                            applyBullet("\u2756");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet14:
                                            updateBulletSelection("\u25aa");
                                            applyBullet("\u25aa");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet15:
                                            updateBulletSelection("*");
                                            applyBullet("*");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet16:
                                            updateBulletSelection("\u274f");
                                            applyBullet("\u274f");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet17:
                                            updateBulletSelection("\u27a0");
                                            applyBullet("\u27a0");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet18:
                                            updateBulletSelection("\u00bb");
                                            applyBullet("\u00bb");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet19:
                                            updateBulletSelection("-");
                                            applyBullet("-");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet2:
                                            updateBulletSelection("1)");
                                            applyBullet("1)");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet20:
                                            updateBulletSelection("\u27a3");
                                            applyBullet("\u27a3");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet21:
                                            updateBulletSelection("\u2713");
                                            applyBullet("\u2713");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet22:
                                            updateBulletSelection("\u2726");
                                            applyBullet("\u2726");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet23:
                                            updateBulletSelection("\u279d");
                                            applyBullet("\u279d");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet3:
                                            updateBulletSelection("A.");
                                            applyBullet("A.");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet4:
                                            updateBulletSelection("A)");
                                            applyBullet("A)");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet5:
                                            updateBulletSelection("a.");
                                            applyBullet("a.");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet6:
                                            updateBulletSelection("a)");
                                            applyBullet("a)");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet7:
                                            updateBulletSelection("I.");
                                            applyBullet("I.");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet8:
                                            updateBulletSelection("I)");
                                            applyBullet("I)");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet9:
                                            updateBulletSelection("i.");
                                            applyBullet("i.");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBulletClose:
                                            hideSubMenus();
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBulletNone:
                                            // The empty string is the no-bullet choice, passed the
                                            // same way as the other markers.
                                            updateBulletSelection("");
                                            applyBullet("");
                                            break;
                                        default:
                                            switch (id) {
                                                case com.bg.brochuremaker.R.id.btnMyArt:
                                                    EditorState.selectedTool = 1;
                                                    hideSubMenus();
                                                    if (getEditorFragment() != null) {
                                                        getEditorFragment().clearSelection();
                                                        getEditorFragment().hideToolPanels();
                                                        EditorCanvasFragment editor = getEditorFragment();
                                                        editor.selectionSource = 2;
                                                        editor.openTool(8, null);
                                                    }
                                                    break;
                                                case com.bg.brochuremaker.R.id.btnMyUpload:
                                                    EditorState.selectedTool = 1;
                                                    hideSubMenus();
                                                    if (getEditorFragment() != null) {
                                                        getEditorFragment().clearSelection();
                                                        getEditorFragment().hideToolPanels();
                                                        EditorCanvasFragment editor = getEditorFragment();
                                                        editor.selectionSource = 2;
                                                        editor.openTool(8, null);
                                                    }
                                                    break;
                                                default:
                                                    switch (id) {
                                                        case com.bg.brochuremaker.R.id.btnPageNext:
                                                            {
                                                                if (isBusy()) {
                                                                    showBusyMessage();
                                                                    break;
                                                                }
                                                                int pageIndex = this.currentPageIndex;
                                                                View pager = this.viewPager;
                                                                // currentPageIndex starts at -1, which means no page
                                                                // is current, and no page change is posted then. The
                                                                // change is posted to the pager, so it runs after
                                                                // this click returns.
                                                                if (pager != null && pageIndex >= 0) {
                                                                    pager.post(new NextPageRunnable(this));
                                                                }
                                                                // Because the page change is only posted,
                                                                // getEditorFragment() here still returns the page
                                                                // that was showing when the button was tapped.
                                                                if (getEditorFragment() != null) {
                                                                    getEditorFragment().clearSelection();
                                                                    getEditorFragment().refreshLayers();
                                                                    getEditorFragment().resetZoom();
                                                                }
                                                                break;
                                                            }
                                                        case com.bg.brochuremaker.R.id.btnPagePrevious:
                                                            {
                                                                if (isBusy()) {
                                                                    showBusyMessage();
                                                                    break;
                                                                }
                                                                View pager = this.viewPager;
                                                                // Same rule as for the next-page button. Nothing is
                                                                // posted while currentPageIndex is negative, and the
                                                                // clean-up below still targets the page shown before
                                                                // the posted change.
                                                                if (pager != null && this.currentPageIndex >= 0) {
                                                                    pager.post(new PreviousPageRunnable(this));
                                                                }
                                                                if (getEditorFragment() != null) {
                                                                    getEditorFragment().clearSelection();
                                                                    getEditorFragment().refreshLayers();
                                                                    getEditorFragment().resetZoom();
                                                                }
                                                                break;
                                                            }
                                                        default:
                                                            break;
                                                    }
                                                    break;
                                            }
                                            break;
                                    }
                                    break;
                            }
                            break;
                    }
                    break;
            }
        }
    }
}
