/*
 * Shows editable heading entries in a RecyclerView and lets the user pick an icon for one of them
 * through the shared PictogramConfig picker. onCreate clones the two lists passed in the
 * arguments, onViewCreated builds the adapter over those copies and registers this fragment as the
 * picker's listener, and onIconSelected applies the chosen icon to the heading recorded in
 * selectedHeading and selectedIndex. The Save button hands the edited heading list to callback and
 * then tells listener. onDetach, onDestroyView and onDestroy drop the view references, the pending
 * handler task and the picker registration.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.obiconpicker.Pictogram;
import com.app.obiconpicker.PictogramConfig;
import com.app.obiconpicker.PictogramListener;
import com.karumi.dexter.R;

import java.util.ArrayList;
import java.util.Iterator;

public class HeadingFragment extends Fragment implements View.OnClickListener, PictogramListener {
    public static final int NO_FLAGS = 0;
    public Activity activity;
    public FormFieldAdapter adapter;
    public EditorCallbacks callback;
    public Handler handler;
    public HeadingListener listener;
    public RecyclerView recyclerView;
    public DispatchRunnable refreshTask;
    public CardView saveButton;
    /**
     * The heading waiting for an icon; a pick is applied only while both this and selectedIndex
     * are set.
     */
    public FormValue selectedHeading;
    /**
     * Adapter position of selectedHeading; -1 means nothing is selected.
     */
    public int selectedIndex = -1;
    /**
     * Cloned from the arguments, so edits here reach the caller only when Save passes this list to
     * callback.
     */
    public ArrayList<FormValue> headings;
    public ArrayList<FontItem> headingFields;

    public interface HeadingListener {
        void onHeadingsSaved();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
        // Removes any pending refreshTask so it cannot run after detach; the fields are nulled, so
        // the identical block in onDestroy then does nothing.
        Handler handler = this.handler;
        if (handler != null && this.refreshTask != null) {
            handler.removeCallbacks(this.refreshTask);
            this.handler = null;
            this.refreshTask = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Clearing the adapter detaches it from the RecyclerView before the reference is
            // dropped.
            recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.saveButton != null) {
            this.saveButton = null;
        }
        PictogramConfig config = PictogramConfig.getInstance();
        // PictogramConfig is a singleton, so the listener is cleared only while it still points to
        // this fragment, leaving any other registration in place.
        if (config.listener == this) {
            config.listener = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
        Handler handler = this.handler;
        if (handler != null && this.refreshTask != null) {
            handler.removeCallbacks(this.refreshTask);
            this.handler = null;
            this.refreshTask = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        this.activity = (Activity) context;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.bg.brochuremaker.R.layout.heading_fragment, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(com.bg.brochuremaker.R.id.rvHeaderField);
        this.saveButton = (CardView) inflate.findViewById(com.bg.brochuremaker.R.id.btnSave);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    @SuppressLint({"ClickableViewAccessibility"})
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        new ImageLoader(this.activity);
        CardView cardView = this.saveButton;
        if (cardView != null) {
            cardView.setOnClickListener(this);
        }
        // Attached so an enclosing scroll container does not take gestures that start on the list;
        // nested scrolling is turned off as well.
        TouchInterceptListener touchInterceptListener = new TouchInterceptListener();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(touchInterceptListener);
            this.recyclerView.setNestedScrollingEnabled(false);
        }
        if (ActivityUtils.isActivityValid(this.activity)) {
            // These settings go on the shared singleton and apply to every later picker opening
            // until changed.
            PictogramConfig config = PictogramConfig.getInstance();
            config.iconColor = this.activity.getResources().getColor(com.bg.brochuremaker.R.color.pictogram_lib_icon_color);
            config.darkTheme = false;
            config.listener = this;
            config.selectionMode = 1;
            config.pageSize = 50;
            config.accentColor = -16776961;
            config.showSearch = true;
            config.showCategories = true;
            config.showIconRequest = true;
            config.premium = false;
        }
        if (ActivityUtils.isActivityValid(this.activity) && isAdded()) {
            // The adapter gets the cloned lists; without arguments in onCreate they are still null
            // here.
            FormFieldAdapter formFieldAdapter = new FormFieldAdapter(this.activity, this.headingFields, this.headings);
            this.adapter = formFieldAdapter;
            formFieldAdapter.itemListener = new HeadingAdapterListener(this);
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(this.adapter);
            }
        }
        // new Handler() binds to the looper of the calling thread, the main thread during
        // onViewCreated.
        this.handler = new Handler();
        this.refreshTask = new DispatchRunnable(this, 18);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == com.bg.brochuremaker.R.id.btnSave) {
            EditorCallbacks editorCallbacks = this.callback;
            if (editorCallbacks != null) {
                // The live headings list is passed, not a copy, so later edits in this fragment
                // show in it too.
                editorCallbacks.setItems(this.headings);
            }
            HeadingListener headingListener = this.listener;
            if (headingListener != null) {
                headingListener.onHeadingsSaved();
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                ArrayList arrayList = (ArrayList) arguments.getSerializable("EXTRA_HEADING_DATA");
                ArrayList<FormValue> arrayList2 = new ArrayList<>();
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        FormValue formValue = (FormValue) it.next();
                        try {
                            // An entry that cannot be cloned is logged and skipped, which shortens
                            // the copy.
                            arrayList2.add((FormValue) formValue.clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                this.headings = arrayList2;
                ArrayList arrayList3 = (ArrayList) arguments.getSerializable("EXTRA_HEADING_FIELD");
                ArrayList<FontItem> arrayList4 = new ArrayList<>();
                if (arrayList3 != null) {
                    Iterator it2 = arrayList3.iterator();
                    while (it2.hasNext()) {
                        FontItem fontItem = (FontItem) it2.next();
                        try {
                            arrayList4.add((FontItem) fontItem.clone());
                        } catch (CloneNotSupportedException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                this.headingFields = arrayList4;
            } catch (Exception e3) {
                // Any other failure, such as an entry of the wrong type, is logged and leaves the
                // fields not yet assigned as they were.
                e3.printStackTrace();
            }
        }
    }

    @Override // PictogramListener
    public void onDismissed() {
    }

    @Override // PictogramListener
    public void onIconCleared() {
    }

    @Override // PictogramListener
    public void onIconSelected(Pictogram pictogram) {
        // Picks made with no recorded heading are ignored.
        if (this.selectedHeading != null && this.selectedIndex != -1) {
            SvgIcon icon = new SvgIcon();
            icon.setSize(pictogram.getSize());
            icon.setSvg(pictogram.getSvg());
            icon.setId(pictogram.getId());
            this.selectedHeading.setIcon(icon);
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                int index = this.selectedIndex;
                // Redraws only the edited row.
                adapter.notifyItemChanged(index + 0);
            }
            // Cleared so a later pick without a new selection is ignored.
            this.selectedIndex = -1;
            this.selectedHeading = null;
        }
    }

    @Override // PictogramListener
    public void onFeedbackRequested(String feedback) {
        // Nothing is sent for null or empty feedback or when the activity is no longer valid.
        if (ActivityUtils.isActivityValid(this.activity) && feedback != null && !feedback.isEmpty()) {
            String body = CommonUtils2.getBuilder("Option: Icon Request\n Feedback: ", feedback);
            String subject = "Feedback Support (" + getString(R.string.app_name) + ")";
            ActivityUtils.sendFeedback(this.activity, subject, body);
        }
    }

    @Override // PictogramListener
    public void onHeadingsChanged() {
    }
}
