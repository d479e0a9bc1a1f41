/*
 * Bottom sheet that shows the pages of a multi-page design in a horizontal grid, where the user
 * can select, add, duplicate, drag and delete pages. The page list is copied from the serialized
 * MultiPageJsonList argument and ends with one JsonListObj(1) entry, so real pages occupy indices
 * 0 to size-2 and the bound checks below leave out that last slot. The selection lives in
 * selectedIndex and selectedPage and is mirrored in the static ApiConstants.noValue. Additions and
 * deletions are pushed to the host by casting listener to EditorFragment, whose page list and
 * pager fragments must stay index-aligned with pages and with BitmapHistory.bitmaps.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class PageEditorDialog extends BottomSheetDialogFragment implements View.OnClickListener, ItemSelectListener {
    /**
     * Compared with getScrollState(), where 0 is RecyclerView.SCROLL_STATE_IDLE, and also passed
     * as the container id in show.
     */
    public static final int ZERO = 0;
    /**
     * Kept so that a second delete tap while the confirmation is open returns instead of stacking
     * another dialog.
     */
    public AlertDialog deleteDialog = null;
    public ArrayList<JsonListObj> pages = new ArrayList<>();
    public Context context;
    public RecyclerView pagesRecycler;
    public ImageView closeButton, addProIcon, duplicateProIcon;
    public LinearLayoutCompat addPageButton;
    public RelativeLayout mainPanel;
    public int orientation;
    public JsonListObj selectedPage = null;
    /**
     * -1 means nothing is selected; otherwise it must be below pages.size() - 1 to point at a real
     * page rather than the trailing entry.
     */
    public int selectedIndex = -1;
    public PageEditorListener listener;
    public PageAdapter pageAdapter;
    public ItemTouchHelper itemTouchHelper;
    public LinearLayoutCompat duplicatePageButton;
    public LinearLayoutCompat deletePageButton;
    public FrameLayout bannerAdContainer;
    /**
     * Time of the last accepted add or duplicate tap, used for the 500 ms debounce in onClick.
     */
    public long lastClickTime = 0;
    /**
     * Its entries are copied into the separate pages list, so the trailing entry appended in
     * onCreate does not appear in this object's list.
     */
    public MultiPageJsonList pageJsonObj;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for the resource lookups that build error messages.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);

        // The selection is read from the shared ApiConstants.noValue so the highlighted page
        // survives closing and reopening the sheet; errorValue mirrors it.
        selectedIndex = ApiConstants.noValue;
        ApiConstants.errorValue = selectedIndex;

        Bundle args = getArguments();
        if (args != null) {
            pageJsonObj = (MultiPageJsonList) args.getSerializable("multiple_page_json_obj");
            // The value 1 enables the banner ad, and comparing it with ApiConstants.defaultPage
            // picks the grid's row count.
            orientation = args.getInt("orientation");
        }

        if (pageJsonObj != null) {
            pages.addAll(pageJsonObj.getJsonListObjArrayList());

            // keep a single placeholder entry (json id 1) at the end of the list
            if (pages != null && pages.size() > 0) {
                for (int i = 0; i < pages.size(); i++) {
                    if (pages.get(i) != null && pages.get(i).getJsonId() != null && pages.get(i).getJsonId() == 1) {
                        pages.remove(i);

                        break;
                    }
                }
            }
            // Appended even when the source list is empty, which leaves size 1 and no selectable
            // page.
            pages.add(new JsonListObj(1));
        }

        pages.size();

        // The host must assign listener before onCreate runs; without one the sheet dismisses
        // itself, because selection, add and delete all cast it to EditorFragment.
        if (listener == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View dialogRootView = inflater.inflate(R.layout.fragment_dialog_multi_page, container, false);
        closeButton = dialogRootView.findViewById(R.id.btnClose);
        mainPanel = dialogRootView.findViewById(R.id.layMainPanel);
        pagesRecycler = dialogRootView.findViewById(R.id.recyclerPages);
        addPageButton = dialogRootView.findViewById(R.id.btnAddPage);
        deletePageButton = dialogRootView.findViewById(R.id.btnPageDelete);
        duplicatePageButton = dialogRootView.findViewById(R.id.btnDuplicatePage);
        addProIcon = dialogRootView.findViewById(R.id.imgAddPro);
        duplicateProIcon = dialogRootView.findViewById(R.id.imgDuplicatePro);
        bannerAdContainer = dialogRootView.findViewById(R.id.bannerAdView);

        return dialogRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The banner loads only for unpaid users in orientation 1; onResume hides the container if
        // a purchase happens later.
        if (!PrefsStore.getInstance().isPurchased() && ActivityUtils.isActivityValid(getActivity()) && orientation == 1 && bannerAdContainer != null) {
            AdManager.getInstance().loadAdaptiveBannerAd(bannerAdContainer, getActivity(),
                    2);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (addPageButton != null) {
            addPageButton.setOnClickListener(this);
        }

        if (deletePageButton != null) {
            deletePageButton.setOnClickListener(this);
        }

        if (duplicatePageButton != null) {
            duplicatePageButton.setOnClickListener(this);
        }

        PageTouchInterceptor touchInterceptor = new PageTouchInterceptor();
        // Stops the enclosing sheet from taking over touches that start in the page grid.
        pagesRecycler.addOnItemTouchListener(touchInterceptor);

        if (pagesRecycler != null && pages != null) {
            if (ActivityUtils.isActivityValid(getActivity())) {
                GridLayoutManager manager;

                // With a horizontal grid the span count is the number of rows: 2 for the
                // defaultPage orientation, 3 otherwise.
                if (orientation == ApiConstants.defaultPage) {
                    manager = new GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false);
                } else {
                    manager = new GridLayoutManager(getActivity(), 3, RecyclerView.HORIZONTAL, false);
                }

                pagesRecycler.setLayoutManager(manager);
                PageAdapter pageAdapter = new PageAdapter(getActivity(), new ImageLoader(getActivity()), pages);
                this.pageAdapter = pageAdapter;
                pageAdapter.owner = this;
                pageAdapter.callback = new ProviderListener(this);
                pagesRecycler.setAdapter(pageAdapter);
                // ItemTouchHelper drives drag and swipe gestures on the items as
                // JsonListObjTouchCallback defines them, using the same adapter.
                JsonListObjTouchCallback touchCallback = new JsonListObjTouchCallback(this.pageAdapter);
                itemTouchHelper = new ItemTouchHelper(touchCallback);
                itemTouchHelper.attachToRecyclerView(pagesRecycler);
            }
        }

        // Called after the adapter is set because the badge rule depends on its item count.
        updateIconVisibility();

        if (selectedIndex != -1) {
            // A selection restored from ApiConstants.noValue is used only if it still points at a
            // real page; with three pages plus the trailing entry (size 4), index 2 is restored
            // but 3 is not.
            if (pages != null && pages.size() > 0 && selectedIndex < pages.size() - 1) {
                selectedPage = pages.get(selectedIndex);
                pagesRecycler.scrollToPosition(selectedIndex);
            }
        }

        view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, view));

        if (getDialog() != null) {
            getDialog().setOnKeyListener(new KeyListener(this, 2));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.btnAddPage -> {
                // elapsedRealtime is unaffected by wall-clock changes; a second tap within 500 ms
                // is dropped without feedback.
                if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                    lastClickTime = SystemClock.elapsedRealtime();

                    // size() - 1 is the real page count: size 6 means 5 pages, and adding is
                    // allowed while that count stays below ApiConstants.pageSize.
                    if (pages != null && (pages.size() - 1) < ApiConstants.pageSize) {
                        addPage();
                    } else {
                        String errorText = context.getResources().getString(R.string.max_add_page_error);
                        ActivityUtils.showError(context, closeButton, mainPanel, errorText, 5);
                    }
                }
            }
            case R.id.btnPageDelete -> {
                // Delete does nothing while no page is selected.
                if (selectedIndex != -1) {
                    // Size 2 means one real page plus the trailing entry, so the last remaining
                    // page cannot be deleted.
                    if (pages != null && pages.size() == 2) {
                        String errorText = context.getResources().getString(R.string.all_page_delete_error);
                        ActivityUtils.showError(context, closeButton, mainPanel, errorText, 5);
                    } else if (PrefsStore.getInstance().context.getBoolean("is_remove_page_dialog_show", true)) {
                        if (deleteDialog != null && deleteDialog.isShowing()) {
                            return;
                        }

                        View deleteConfirmDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.confirm_page_delete_dialog, null);
                        TextView btnYES = deleteConfirmDialogView.findViewById(R.id.txtViewRE_Yes);
                        TextView btnNo = deleteConfirmDialogView.findViewById(R.id.txtViewRE_No);
                        ImageView closeDialogButton = deleteConfirmDialogView.findViewById(R.id.btnCloseDialog);
                        CheckBox checkBox = deleteConfirmDialogView.findViewById(R.id.checkboxRE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                        builder.setView(deleteConfirmDialogView);
                        // The dialog is rebuilt from a freshly inflated layout on every delete
                        // tap, and its buttons are wired to listener classes that receive this
                        // sheet.
                        deleteDialog = builder.create();

                        if (deleteDialog.getWindow() != null) {
                            // Transparent window background so only the inflated layout's own
                            // background is visible.
                            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }

                        if (deleteDialog != null) {
                            // Tapping outside does not dismiss, so the dialog closes only through
                            // its buttons.
                            deleteDialog.setCanceledOnTouchOutside(false);
                        }

                        checkBox.setOnClickListener(new CheckBoxListener(checkBox));
                        btnNo.setOnClickListener(new NoClickListener(this));
                        closeDialogButton.setOnClickListener(new DialogDismissListener(this));
                        btnYES.setOnClickListener(new YesClickListener(this));

                        deleteDialog.show();
                    } else {
                        deletePage();
                    }
                }
            }
            case R.id.btnDuplicatePage -> {
                if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                    lastClickTime = SystemClock.elapsedRealtime();

                    // Same page limit as adding; a duplicate is refused when the real page count
                    // has reached ApiConstants.pageSize.
                    if (pages == null || (pages.size() - 1) >= ApiConstants.pageSize) {
                        String errorText = context.getResources().getString(R.string.max_duplicate_page_error);
                        ActivityUtils.showError(context, closeButton, mainPanel, errorText, 5);
                    } else if (selectedIndex >= 0 && selectedPage != null) {
                        if (pages != null && pages.size() > 0 && selectedIndex < pages.size() - 1 && pageAdapter != null) {
                            // Skips the change while the grid is laying out or scrolling, since
                            // notifying a RecyclerView adapter during a layout pass throws
                            // IllegalStateException.
                            if (pagesRecycler == null || pagesRecycler.isComputingLayout() || pagesRecycler.getScrollState() != ZERO) {
                                return;
                            }

                            BitmapHistory historyList = BitmapHistory.getInstance();
                            // Local copy of the field, used to index BitmapHistory.bitmaps.
                            int selectedIndex = this.selectedIndex;
                            int targetIndex = selectedIndex + 1;

                            // bitmaps is indexed like pages, so the selected page's bitmap is
                            // copied into the slot right after it; with index 1 selected, the copy
                            // goes to index 2.
                            if (historyList.bitmaps != null && historyList.bitmaps.size() > 0 && selectedIndex < historyList.bitmaps.size()) {
                                Bitmap oldFrame = historyList.bitmaps.get(selectedIndex);

                                if (oldFrame != null) {
                                    // The copy keeps the source's config and mutability and is
                                    // inserted only when copy returns a bitmap.
                                    Bitmap newFrame = oldFrame.copy(oldFrame.getConfig(), oldFrame.isMutable());

                                    if (newFrame != null) {
                                        historyList.bitmaps.add(targetIndex, newFrame);
                                    }
                                } else {
                                    historyList.bitmaps.add(targetIndex, null);
                                }
                            }

                            // The same selectedPage object is inserted, so both entries refer to
                            // one JsonListObj instance.
                            pages.add(this.selectedIndex + 1, selectedPage);
                            pageAdapter.notifyItemInserted(this.selectedIndex + 1);
                            Handler handler = new Handler();

                            // Posted so DuplicatePageRunnable runs after the current click
                            // handling and the insert notification.
                            handler.post(new DuplicatePageRunnable(this));
                        }
                    }
                }
            }
            case R.id.btnClose -> {
                try {
                    if (pages != null) {
                        // Clearing pages and setting noValue to -1 means the next opening starts
                        // with no selection; errorValue is set to -2, not -1.
                        pages.clear();
                    }
                    selectedIndex = -1;
                    selectedPage = null;
                    ApiConstants.noValue = -1;
                    ApiConstants.errorValue = -2;

                    if (getDialog() != null && getDialog().isShowing()) {
                        getDialog().dismiss();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inserts a blank page right after the selected page, or after the last real page when nothing
     * is selected.
     */
    public void addPage() {
        if (selectedIndex == -1) {
            if (pages != null && pages.size() > 0) {
                // With size 4 (three pages plus the trailing entry) this selects index 2, the last
                // real page, and saves that index in noValue.
                selectedIndex = pages.size() - 2;
                ApiConstants.noValue = pages.size() - 2;

                if (selectedIndex < pages.size() - 1) {
                    selectedPage = pages.get(selectedIndex);
                }
            }
        }

        if (selectedIndex >= 0 && selectedPage != null) {
            if (pages != null && pages.size() > 0 && selectedIndex < pages.size() - 1 && pageAdapter != null) {
                // The new page takes the selected page's width and height, a solid background
                // colour and an empty frame plus empty text, image-sticker and sticker lists.
                JsonListObj backGreenPageObject = new JsonListObj();
                backGreenPageObject.setWidth(selectedPage.getWidth());
                backGreenPageObject.setHeight(selectedPage.getHeight());

                backGreenPageObject.setPreviewOriginall(false);
                backGreenPageObject.setShowLastEditDialog(true);
                backGreenPageObject.setIsOffline(1);
                backGreenPageObject.setIsFree(1);
                BackgroundJson backgroundJson = new BackgroundJson();
                backgroundJson.setBackgroundColor("#afa8b8");

                backGreenPageObject.setBackgroundJson(backgroundJson);
                backGreenPageObject.setFrameJson(new FrameJson());
                backGreenPageObject.setTextJson(new ArrayList<>());
                backGreenPageObject.setImageStickerJson(new ArrayList<>());
                backGreenPageObject.setStickerJson(new ArrayList<>());
                // Checked after the page object is built; while the grid is busy the method
                // returns and nothing is inserted.
                if (pagesRecycler == null || pagesRecycler.isComputingLayout() || pagesRecycler.getScrollState() != ZERO) {
                    return;
                }

                // Inserting at selectedIndex + 1 shifts the trailing entry right, so it stays
                // last.
                pages.add(selectedIndex + 1, backGreenPageObject);
                pageAdapter.notifyItemInserted(selectedIndex + 1);
                Handler handler = new Handler();

                // AddCardRunnable receives the new object and runs after the current message.
                handler.post(new AddCardRunnable(this, backGreenPageObject));
            }
        }
    }

    /**
     * Forwards a selection to the editor's pager, posting PageSelectRunnable only when the index
     * is within the pager adapter's item count; listener must be an EditorFragment.
     */
    public void notifyPageSelected(int selectedIndex) {
        if (listener != null && selectedIndex >= 0) {
            EditorFragment editorFragment = (EditorFragment) listener;

            if (editorFragment.pager != null && selectedIndex >= 0 && editorFragment.pagerAdapter != null && selectedIndex < editorFragment.pagerAdapter.getItemCount()) {
                editorFragment.pager.post(new PageSelectRunnable(editorFragment, selectedIndex));
            }
        }
    }

    public void deletePage() {
        if (selectedIndex >= 0) {
            if (pages != null && pages.size() > 0 && (selectedIndex < pages.size() - 1 && pageAdapter != null)) {
                // Same busy-grid guard as adding: nothing is removed while the grid lays out or
                // scrolls.
                if (pagesRecycler == null || pagesRecycler.isComputingLayout() || pagesRecycler.getScrollState() != ZERO) {
                    return;
                }
                // The page is removed first, then the bitmap at the same index, keeping the two
                // lists aligned.
                pages.remove(selectedIndex);
                BitmapHistory historyList = BitmapHistory.getInstance();
                int selectedIndex = this.selectedIndex;

                if (historyList.bitmaps != null && historyList.bitmaps.size() > 0 && selectedIndex < historyList.bitmaps.size()) {
                    historyList.bitmaps.remove(selectedIndex);
                }

                pageAdapter.notifyItemRemoved(this.selectedIndex);
                // notifyDataSetChanged follows the removal notice so every remaining position
                // rebinds with its new index.
                pageAdapter.notifyDataSetChanged();
                Handler handler = new Handler();

                // Posted so that the editor update and the selection recalculation run after the
                // current click handling.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // Read when the runnable runs; the same index is then removed from the
                            // editor's page items and pager fragments.
                            int removedIndex = PageEditorDialog.this.selectedIndex;

                            // remove the same page from the editor's pager
                            if (removedIndex != -1) {
                                EditorFragment editorFragment = (EditorFragment) listener;

                                if (removedIndex >= 0) {
                                    if (editorFragment.pageItems != null && editorFragment.pageItems.size() > 0
                                            && removedIndex < editorFragment.pageItems.size() && editorFragment.pagerAdapter != null) {
                                        editorFragment.pageItems.remove(removedIndex);
                                        ArrayList<Fragment> fragments = editorFragment.pagerAdapter.fragments;

                                        if (fragments != null && fragments.size() > 0 && removedIndex < fragments.size()) {
                                            fragments.remove(removedIndex);
                                            editorFragment.pagerAdapter.notifyItemRangeChanged(removedIndex, fragments.size());
                                            editorFragment.pagerAdapter.notifyDataSetChanged();
                                        }

                                        if (editorFragment.multiPageJsonList != null) {
                                            // Writes the shortened page list back into the
                                            // editor's MultiPageJsonList so the saved data matches
                                            // the pager.
                                            editorFragment.multiPageJsonList.setJsonListObjArrayList(editorFragment.pageItems);
                                        }

                                        if (editorFragment.pageCountText2 != null) {
                                            String pageCount = String.valueOf(editorFragment.pagerAdapter.getItemCount());
                                            editorFragment.pageCountText2.setText(pageCount);
                                        }

                                        editorFragment.pagerAdapter.notifyDataSetChanged();
                                        // Setting the offscreen limit to the page count keeps
                                        // every page's fragment around after the removal.
                                        editorFragment.pager.setOffscreenPageLimit(editorFragment.pagerAdapter.getItemCount());
                                        editorFragment.pager.post(new PageRemovedRunnable(editorFragment, removedIndex));
                                    }
                                }
                            }

                            try {
                                // Deleting the last real page moves the selection back one:
                                // [A,B,C,+] with C (index 2) deleted gives size 3, and 2 == 3 - 1
                                // selects index 1. Any other deletion keeps the index, which then
                                // points at the next page.
                                if (PageEditorDialog.this.selectedIndex == pages.size() - 1) {
                                    int previousIndex = PageEditorDialog.this.selectedIndex;
                                    ApiConstants.noValue = previousIndex - 1;
                                    ApiConstants.errorValue = previousIndex - 1;
                                } else if (PageEditorDialog.this.selectedIndex < pages.size()) {
                                    ApiConstants.noValue = PageEditorDialog.this.selectedIndex;
                                } else if (PageEditorDialog.this.selectedIndex == pages.size()) {
                                    ApiConstants.noValue = PageEditorDialog.this.selectedIndex;
                                }

                                if (ApiConstants.noValue < pages.size()) {
                                    // selectedPage is refreshed only when the new index is within
                                    // the list.
                                    PageEditorDialog.this.selectedPage = pages.get(ApiConstants.noValue);
                                }

                                PageEditorDialog.this.selectedIndex = ApiConstants.noValue;
                                pageAdapter.notifyDataSetChanged();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // Runs right away, before the posted runnable updates the selection.
                updateIconVisibility();
            }
        }
    }

    @Override
    public void onItemClick(int position, Object object) {
        // On a valid JsonListObj the tap becomes the selection and is forwarded to the editor;
        // otherwise selectedIndex is set to 0 and selectedPage is left unchanged.
        if (position >= 0 && object != null && object instanceof JsonListObj) {
            selectedIndex = position;
            selectedPage = (JsonListObj) object;
            notifyPageSelected(position);
        } else {
            selectedIndex = 0;
        }
    }

    @Override
    public void onItemClick(int position, String action) {
        if (pages != null && (pages.size() - 1) < ApiConstants.pageSize) {
            addPage();
        } else {
            String errorText = context.getResources().getString(R.string.max_add_page_error);
            ActivityUtils.showError(context, closeButton, mainPanel, errorText, 5);
        }
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
        if (closeButton != null) {
            closeButton.performClick();
        }
    }

    /**
     * The pro badges on add and duplicate are shown only to unpaid users once the adapter holds
     * more than ApiConstants.twoValue items.
     */
    public void updateIconVisibility() {
        if (PrefsStore.getInstance().isPurchased() || pageAdapter == null || pageAdapter.getItemCount() <= ApiConstants.twoValue) {
            if (addProIcon != null) {
                addProIcon.setVisibility(View.GONE);
            }

            if (duplicateProIcon != null) {
                duplicateProIcon.setVisibility(View.GONE);
            }
        } else {
            if (addProIcon != null) {
                addProIcon.setVisibility(View.VISIBLE);
            }

            if (duplicateProIcon != null) {
                duplicateProIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the ad views and drops the reference so the container is not kept after
        // destruction.
        if (bannerAdContainer != null) {
            bannerAdContainer.removeAllViews();
            bannerAdContainer = null;
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(ZERO, this, tag);
            transaction.commit();
        } catch (Throwable t) {
            Throwable e = new Throwable("Can not perform this action after onSaveInstanceState : Issue Resolve");

            ActivityUtils.reportError(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Gives the dialog window a black background and clears FLAG_FULLSCREEN so the status bar
        // stays visible.
        super.onActivityCreated(savedInstanceState);

        try {
            if (getDialog() != null && getDialog().getWindow() != null) {
                if (getActivity() != null) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(androidx.core.content.ContextCompat.getColor(getActivity(),
                            R.color.black)));
                    getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Handles a purchase made while the sheet is open: the banner is hidden, the badges are
        // updated and the grid rebinds.
        if (PrefsStore.getInstance().isPurchased()) {
            if (bannerAdContainer != null) {
                bannerAdContainer.setVisibility(View.GONE);
            }

            updateIconVisibility();

            if (pageAdapter != null) {
                pageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Used only as a type for listener, which the code casts to EditorFragment.
     */
    public interface PageEditorListener {
    }
}
