/*
 * Lets the user build a list of rows, each a list of FormValue, and add new rows through a bottom
 * sheet. onCreate reads the field definitions into the static FontSelectionState.itemFields and
 * the existing rows into itemDataList and itemStore. onViewCreated wires up the add button, an
 * adapter over itemDataList, drag handling through ItemTouchHelper, and a Handler with
 * refreshTask. A click on the add button builds a blank row from the field definitions and passes
 * it to showItemDialog, which opens AddItemBottomSheet with an ItemListSaveListener. onDestroy and
 * onDetach remove any pending refreshTask.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;

import java.util.ArrayList;

public class ItemListFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_INT;
    public Activity activity;
    public Adapter adapter;
    public CardView addButton;
    public boolean dialogShowing;
    public Handler handler;
    public boolean itemAdded;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Replaced in onCreate by the list taken from the arguments. The adapter is built from it
     * later, in onViewCreated.
     */
    public ArrayList<ArrayList<FormValue>> itemDataList = new ArrayList<>();
    public int lastIndex;
    public int lastPosition;
    public RecyclerView recyclerView;
    public DispatchRunnable2 refreshTask;
    public EditorCallbacks selectionHelper;
    public int selectedPosition;
    public TemplateData itemStore;

    static {
        DEFAULT_INT = 0;
    }

    public ItemListFragment() {
        new ArrayList<>();
        // -1 means no row is selected. lastPosition and lastIndex use the same value to mean none.
        this.selectedPosition = -1;
        this.itemAdded = false;
        this.itemStore = new TemplateData();
        this.lastPosition = -1;
        this.lastIndex = -1;
    }

    // Keeps the parent from stealing touch events while the list is being touched.
    public static final class ParentTouchInterceptor implements RecyclerView.OnItemTouchListener {
        @Override
        public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        }

        @Override
        public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            // Action codes 0, 2 and 5 are DOWN, MOVE and POINTER_DOWN: while a finger is down, the
            // parent may not intercept. Only UP (1) hands interception back to the parent.
            int action = motionEvent.getAction();
            if (action == 0 || action == 2 || action == 5) {
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (action == 1) {
                recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves every event to the RecyclerView itself.
            return false;
        }
    }

    public final void showItemDialog(ArrayList<FormValue> items) {
        try {
            // While dialogShowing is true, every call does nothing. This method sets the flag but
            // never clears it.
            if (!this.dialogShowing) {
                this.dialogShowing = true;
                if (!(this.handler == null || this.refreshTask == null)) {
                    // refreshTask runs 500 ms later. It is posted only once onViewCreated has
                    // created both the handler and the task.
                    this.handler.postDelayed(this.refreshTask, 500);
                }
                if (ActivityUtils.isValid(getActivity()) && isAdded()) {
                    AddItemBottomSheet addItemBottomSheet = new AddItemBottomSheet();
                    if (!addItemBottomSheet.isAdded()) {
                        addItemBottomSheet.setCancelable(true);
                        addItemBottomSheet.listener = new ItemListSaveListener(this);
                        // Reuses this fragment's own arguments Bundle when one exists, so
                        // EXTRA_ITEM_DATA is written into it as well as handed to the sheet.
                        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
                        arguments.putSerializable("EXTRA_ITEM_DATA", items);
                        addItemBottomSheet.setArguments(arguments);
                        addItemBottomSheet.show(getActivity().getSupportFragmentManager(), AddItemBottomSheet.TAG);
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure while opening the sheet, including one thrown by show, is printed and
            // not rethrown.
            th.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnAddNewItem) {
            this.itemAdded = true;
            ArrayList<FormValue> items = new ArrayList<>();
            ArrayList<FontItem> fields = FontSelectionState.itemFields;
            if (!(fields == null || fields.isEmpty())) {
                for (FontItem field : FontSelectionState.itemFields) {
                    // One FormValue is created per field definition, and its key doubles as its
                    // initial text.
                    FormValue formValue = new FormValue();
                    if (field.getKey() != null) {
                        formValue.setKey(field.getKey());
                        formValue.setText(field.getKey());
                    }
                    if (field.getType() != null) {
                        formValue.setType(field.getType());
                        if (field.getType().equalsIgnoreCase("short")) {
                            // A field whose type is "short", in any letter case, is prefilled with
                            // the next row number. With 2 rows in itemStore, it becomes "3".
                            formValue.setText("" + (this.itemStore.getItemData().size() + 1));
                        }
                    }
                    items.add(formValue);
                }
            }
            showItemDialog(items);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                // These are unchecked casts. A missing key yields null, and a failure is printed
                // while the fields keep their earlier values.
                FontSelectionState.itemFields = (ArrayList) arguments.getSerializable("EXTRA_ITEM_FIELD");
                this.itemDataList = (ArrayList) arguments.getSerializable("EXTRA_ITEM_DATA_LIST");
                this.itemStore.setItemData(this.itemDataList);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.item_fragment, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rvItemList);
        this.addButton = (CardView) inflate.findViewById(R.id.btnAddNewItem);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
        // The pending refreshTask is removed before both references are dropped, so it cannot run
        // afterwards. onDetach repeats the same cleanup, and the null checks make the second run
        // do nothing.
        if (this.handler != null && this.refreshTask != null) {
            this.handler.removeCallbacks(this.refreshTask);
            this.handler = null;
            this.refreshTask = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.recyclerView != null) {
            this.recyclerView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.handler != null && this.refreshTask != null) {
            this.handler.removeCallbacks(this.refreshTask);
            this.handler = null;
            this.refreshTask = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        CardView cardView = this.addButton;
        if (cardView != null) {
            cardView.setOnClickListener(this);
        }
        ParentTouchInterceptor touchInterceptor = new ParentTouchInterceptor();
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.addOnItemTouchListener(touchInterceptor);
            // Nested scrolling is turned off, so the RecyclerView does not pass its scrolls on to
            // a nested-scrolling parent.
            this.recyclerView.setNestedScrollingEnabled(false);
        }
        if (ActivityUtils.isValid(this.activity)) {
            CardView cardView2 = this.addButton;
            if (cardView2 != null) {
                int visibility = 0;
                // The add button is hidden (8, GONE) once the row count reaches
                // ApiConstants.maxItems.
                if (this.itemDataList.size() >= ApiConstants.maxItems) {
                    visibility = 8;
                }
                cardView2.setVisibility(visibility);
            }
            Adapter itemAdapter = new Adapter(this.itemDataList);
            this.adapter = itemAdapter;
            // DeleteActionHandler and DelegatingCallback both receive this fragment, so adapter
            // events can reach it.
            itemAdapter.actionListener = new DeleteActionHandler(this);
            itemAdapter.changeCallback = new DelegatingCallback(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            // Orientation 1 is VERTICAL.
            linearLayoutManager.setOrientation(1);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.setAdapter(this.adapter);
            ItemMoveCallback itemMoveCallback = new ItemMoveCallback(this.adapter);
            // The ItemTouchHelper uses ItemMoveCallback, built on the same adapter, to handle move
            // and swipe gestures on the list.
            this.itemTouchHelper = new ItemTouchHelper(itemMoveCallback);
            this.itemTouchHelper.attachToRecyclerView(this.recyclerView);
        }
        // These are created last and outside the activity check, so the handler and refreshTask
        // exist whenever the view does. Handler() binds to the looper of the calling thread, which
        // for onViewCreated is the main thread.
        this.handler = new Handler();
        this.refreshTask = new DispatchRunnable2(this, 17);
    }
}
