/*
 * Bottom sheet for editing one item as a list of form values. onCreate clones the item values and
 * field definitions passed in the arguments, and onViewCreated binds those clones to a
 * FormFieldAdapter and registers this sheet as the listener on the shared PictogramConfig.
 * onIconSelected writes a picked icon into the value targeted by selectedItem and
 * selectedPosition. On save, onClick hands the edited itemData back to the ItemListFragment
 * reached through the listener, appending it or replacing the row being edited, and then
 * dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.core.constants.ApiConstants;
import com.app.obiconpicker.Pictogram;
import com.app.obiconpicker.PictogramConfig;
import com.app.obiconpicker.PictogramListener;
import com.karumi.dexter.R;

import java.util.ArrayList;

public class AddItemBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PictogramListener {

    public static final String TAG = AddItemBottomSheet.class.getSimpleName();
    /**
     * When non-null, this must be an ItemListSaveListener, because save casts it to reach the
     * owning fragment; with no listener, save only dismisses and the edits are dropped.
     */
    public SaveListener listener;
    /**
     * onSlide reads these three values to interpolate bottomContainer's top margin, and it uses
     * them as they stand.
     */
    public int expandedHeight, collapsedHeight, topMargin;
    public ConstraintLayout.LayoutParams marginParams;
    public LinearLayout mainContainer;
    public ImageView closeButton, infoButton;
    public RelativeLayout bottomContainer;
    public CardView saveButton;
    public RecyclerView recyclerView;
    public Handler handler;
    public DispatchRunnable hideRunnable;
    /**
     * Both lists are built in onCreate from each argument element's clone(), so edits go to the
     * clones; itemData is what save hands back.
     */
    public ArrayList<FormValue> itemData;
    public ArrayList<FontItem> fieldData;
    public Activity activity;

    /**
     * selectedItem and selectedPosition together name the target for the next picked icon; both
     * must be set for onIconSelected to act, and both are reset after one icon is applied.
     */
    public FormValue selectedItem;
    public int selectedPosition = -1; // only for recyclerview update

    /**
     * Created in onViewCreated only while the activity is available and the fragment is added, so
     * it can stay null and callers check it.
     */
    public FormFieldAdapter adapter;

    public interface SaveListener {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is a precondition: the host context must be an Activity, or this cast throws;
        // onDestroy and onDetach clear the reference again.
        activity = (Activity) context;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case com.bg.brochuremaker.R.id.btnClose:
                try {
                    if (isAdded()) {
                        // dismissAllowingStateLoss lets the sheet close even after the host has
                        // saved its state, and isAdded keeps it from running on a detached sheet.
                        dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case com.bg.brochuremaker.R.id.btnItemInfo:
                try {
                    // Opens a non-cancelable info dialog on the host activity's fragment manager
                    // only while the activity is available; any failure is logged and the sheet
                    // stays open.
                    if (ActivityUtils.isActivityAvailable(getActivity())) {
                        ShowMeDialogFragment showMeDialogFragment = new ShowMeDialogFragment();

                        if (!showMeDialogFragment.isAdded()) {
                            showMeDialogFragment.setCancelable(false);
                            showMeDialogFragment.requestCode = 222;
                            if (getActivity().getSupportFragmentManager() != null && !showMeDialogFragment.isVisible()) {
                                showMeDialogFragment.show(getActivity().getSupportFragmentManager(), ShowMeDialogFragment.TAG);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
            case com.bg.brochuremaker.R.id.btnSave:
                if (listener != null) {
                    // fragment.itemAdded picks the path: append the edited list as a new item, or
                    // replace the stored item at fragment.selectedPosition, which is done only
                    // when that index is in range; e.g. with 3 stored items, a selectedPosition of
                    // 3 writes nothing back, but the sheet still dismisses.
                    ItemListFragment fragment = ((ItemListSaveListener) listener).fragment;
                    if (fragment.adapter != null && itemData != null && fragment.itemStore != null) {
                        if (fragment.itemAdded) {
                            // append the new item and hide the add button once the limit is reached
                            if (fragment.itemStore.getItemData() != null) {
                                fragment.itemStore.getItemData().add(itemData);
                                fragment.adapter.items = fragment.itemStore.getItemData();
                                fragment.adapter.notifyDataSetChanged();
                                // The add button stays hidden while the row count is at or above
                                // ApiConstants.maxItems.
                                if (fragment.adapter.getItemCount() >= ApiConstants.maxItems) {
                                    fragment.addButton.setVisibility(View.GONE);
                                } else {
                                    fragment.addButton.setVisibility(View.VISIBLE);
                                }
                                // The selection helper receives the whole updated list after each
                                // change, so its grid matches the adapter's rows.
                                if (fragment.selectionHelper != null) {
                                    fragment.selectionHelper.setGrid(fragment.itemStore.getItemData());
                                }
                            }
                        } else if (fragment.itemStore.getItemData() != null
                                && fragment.selectedPosition >= 0
                                && fragment.itemStore.getItemData().size() > fragment.selectedPosition) {
                            // replace the edited item in place
                            fragment.itemStore.getItemData().set(fragment.selectedPosition, itemData);
                            fragment.adapter.notifyItemChanged(fragment.selectedPosition);
                            if (fragment.selectionHelper != null) {
                                fragment.selectionHelper.setGrid(fragment.itemStore.getItemData());
                            }
                        } else {
                            int unusedTag = ItemListFragment.DEFAULT_INT;
                        }
                    } else {
                        int unusedTag = ItemListFragment.DEFAULT_INT;
                    }
                }

                // This runs for every save outcome, including the cases where nothing was written
                // back.
                try {
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing list yields an empty one, an element whose clone() throws is logged and
            // left out, and a null arguments bundle leaves both fields null.
            Bundle bundle = getArguments();
            if (bundle != null) {
                @SuppressWarnings({"unchecked"})
                ArrayList<FormValue> dataList = (ArrayList<FormValue>) bundle.getSerializable("EXTRA_ITEM_DATA");
                ArrayList<FormValue> newDataList = new ArrayList<>();
                if (dataList != null) {
                    for (FormValue dataPoint : dataList) {
                        try {
                            newDataList.add(dataPoint.clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                this.itemData = newDataList;
            }

            if (bundle != null) {
                @SuppressWarnings({"unchecked"})
                ArrayList<FontItem> fieldList = (ArrayList<FontItem>) bundle.getSerializable("EXTRA_ITEM_FIELD");
                ArrayList<FontItem> newFieldList = new ArrayList<>();
                if (fieldList != null) {
                    for (FontItem field : fieldList) {
                        try {
                            newFieldList.add(field.clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                this.fieldData = newFieldList;

            }

        } catch (Exception e) {
            // Any other failure is logged, and the fields keep whatever was assigned before it.
            e.printStackTrace();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new SheetShowListener(this, 0));

        // This cast holds because BottomSheetDialogFragment builds a BottomSheetDialog, whose
        // behavior reports drag offsets to the callback below.
        BottomSheetDialog dialog1 = (BottomSheetDialog) dialog;
        BottomSheetBehavior behavior = dialog1.getBehavior();
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public final void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public final void onSlide(View bottomSheet, float slideOffset) {

                if (marginParams != null && bottomContainer != null) {
                    if (slideOffset > 0) {
                        // The margin moves linearly from topMargin toward expandedHeight minus
                        // collapsedHeight; e.g. with 1000, 400 and 100, an offset of 0.5 gives
                        // (600 - 100) * 0.5 + 100 = 350, and an offset of 1 gives 600.
                        int totalHeight = expandedHeight - collapsedHeight;
                        int calcHeight = (int) ((totalHeight - topMargin) * slideOffset + topMargin);
                        marginParams.topMargin = calcHeight;
                    } else {
                        marginParams.topMargin = topMargin;
                    }
                    // Setting the params again requests a layout, so the new margin takes effect.
                    bottomContainer.setLayoutParams(marginParams);
                }
            }
        });

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onViewCreated attaches listeners to the views captured here, and onDestroyView releases
        // them.
        View view = inflater.inflate(com.bg.brochuremaker.R.layout.add_new_item_bottom_sheet_dialog, container, false);
        closeButton = view.findViewById(com.bg.brochuremaker.R.id.btnClose);
        infoButton = view.findViewById(com.bg.brochuremaker.R.id.btnItemInfo);
        mainContainer = view.findViewById(com.bg.brochuremaker.R.id.layMainViewPager);
        bottomContainer = view.findViewById(com.bg.brochuremaker.R.id.bottomContainer);
        saveButton = view.findViewById(com.bg.brochuremaker.R.id.btnSave);
        recyclerView = view.findViewById(com.bg.brochuremaker.R.id.rvItemField);

        return view;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        // onDestroy and onDetach both run this cleanup; the null checks make whichever runs second
        // do nothing.
        if (activity != null) {
            activity = null;
        }


        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
            handler = null;
            hideRunnable = null;
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();


        if (marginParams != null) {
            marginParams = null;
        }

        // The shared picker listener is cleared only if it still points here, so a listener that
        // another screen registered later stays in place.
        if (PictogramConfig.getInstance().listener == this) {
            PictogramConfig.getInstance().listener = null;
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (mainContainer != null) {
            mainContainer = null;
        }

        if (bottomContainer != null) {
            bottomContainer = null;
        }

        if (saveButton != null) {
            saveButton = null;
        }

    }


    @Override
    public final void onDetach() {
        super.onDetach();

        if (activity != null) {
            activity = null;
        }

        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
            handler = null;
            hideRunnable = null;
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // PictogramConfig is a shared singleton, so it is marked active again each time this
        // sheet resumes.
        PictogramConfig.getInstance().isActive = true;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // Turns off dimming behind the dialog, keeps the keyboard hidden, makes the sheet
            // container transparent so the layout's own background shows, and stops outside taps
            // from dismissing.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);

            getDialog().setCanceledOnTouchOutside(false);
        }


        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (infoButton != null) {
            infoButton.setOnClickListener(this);
        }

        if (saveButton != null) {
            saveButton.setOnClickListener(this);
        }

        // The touch listener stops ancestors from intercepting touches while a finger is on the
        // list, and nested scrolling is turned off so list scrolls are not passed up as nested
        // scrolls.
        RecyclerTouchListener recyclerTouchListener = new RecyclerTouchListener();
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(recyclerTouchListener);
            recyclerView.setNestedScrollingEnabled(false);
        }


        // PictogramConfig is a shared singleton, so this sheet sets itself as its listener to
        // receive picked icons in onIconSelected.
        if (ActivityUtils.isActivityAvailable(activity)) {
            PictogramConfig pickerConfig = PictogramConfig.getInstance();
            pickerConfig.iconColor = activity.getResources().getColor(com.bg.brochuremaker.R.color.pictogram_lib_icon_color);
            pickerConfig.darkTheme = false;
            pickerConfig.listener = this;
            pickerConfig.selectionMode = 1;
            pickerConfig.pageSize = 50;
            pickerConfig.backgroundColor = -16777216;
            pickerConfig.showCategories = true;
            pickerConfig.isActive = true;
            pickerConfig.showSearch = true;
            pickerConfig.multiSelect = false;
        }

        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            // The adapter gets the cloned fieldData and itemData lists, the same itemData that
            // save hands back.
            adapter = new FormFieldAdapter(activity, fieldData, itemData);
            adapter.itemListener = new FormFieldClickHandler(this);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
        }
        // These are created last; onDestroy and onDetach remove any pending post of hideRunnable.
        handler = new Handler();
        hideRunnable = new DispatchRunnable(this, 17);
    }

    @Override
    public void onIconSelected(Pictogram pictogram) {
        // Copies size, SVG and id into a new SvgIcon on the target value and refreshes only that
        // row, then clears the target so a later pick without a new selection is ignored.
        if (selectedItem != null && selectedPosition != -1) {
            SvgIcon svgIcon = new SvgIcon();
            svgIcon.setSize(pictogram.getSize());
            svgIcon.setSvg(pictogram.getSvg());
            svgIcon.setId(pictogram.getId());
            selectedItem.setIcon(svgIcon);
            if (adapter != null) {
                adapter.notifyItemChanged(selectedPosition);
            }
            selectedPosition = -1;
            selectedItem = null;
        }
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onIconCleared() {

    }

    @Override
    public void onSendFeedback() {
        Bundle bundle = new Bundle();
        ActivityUtils.shareFeedback(activity, bundle);
    }

    @Override
    public void onFeedbackRequested(String question) {
        if (ActivityUtils.isActivityAvailable(activity)) {
            // Only a non-empty question produces an email, and its subject carries the app name
            // string.
            if (question != null && !question.isEmpty()) {
                String emailMessage = CommonUtils2.getBuilder("Option: Icon Request\n Feedback: ", question);
                String emailSubject = "Feedback Support (" + getString(R.string.app_name) + ")";
                ActivityUtils.sendEmail(activity, emailSubject, emailMessage);
            }
        }
    }

}
