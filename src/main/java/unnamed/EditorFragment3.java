/*
 * onViewCreated reads the arguments, builds four TabItems that each hold a new control fragment,
 * and binds them to a horizontal StickerTabAdapter whose taps come back through onToolSelected.
 * The chosen tab's fragment is placed in layoutMain by a child-fragment replace. selectedTabId
 * survives updateArguments, so a newly selected text reopens the same control. onDestroyView drops
 * the view references, while tabs and values remain.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

/**
 * The text tool's panel: a row of tabs over the text controls (size, opacity, line spacing,
 * letter spacing), each shown in layoutMain and sending its changes to the editor, listener. The
 * controls start from the text's values in the arguments ("size", "opacity", "line_spacing",
 * "latter_spacing"); updateArguments takes the values of a newly selected text. With toolEnabled
 * false no control opens until a tab is tapped.
 */
public class EditorFragment3 extends BaseFragment implements View.OnClickListener, StickerTabAdapter.ValueCallback {
    /**
     * Must be set before onViewCreated, because buildTabs copies it into each control when they
     * are built; a later change does not reach controls that already exist.
     */
    public EditorCallbacks listener;
    public boolean toolEnabled = true;
    public RecyclerView tabRecycler;
    public ImageView btnCancel;
    public StickerTabAdapter tabAdapter;
    public ArrayList<TabItem> tabs = new ArrayList<>();
    /**
     * Id of the open tab, from 1 to 4 as numbered in buildTabs; it starts on the size tab.
     */
    public int selectedTabId = 1;
    public Bundle values;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_fragment_main_new, container, false);
        tabRecycler = view.findViewById(R.id.recycleTabText);
        btnCancel = view.findViewById(R.id.btnCancel);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The values must be read before buildTabs, which hands them to the controls.
        readValues(getArguments());
        buildTabs();
        tabAdapter = new StickerTabAdapter(requireActivity(), tabs);
        tabAdapter.tabClickListener = this;
        if (tabRecycler != null) {
            tabRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            tabRecycler.setAdapter(tabAdapter);
        }
        // With toolEnabled false the tab row shows no selection and layoutMain stays empty.
        if (toolEnabled) {
            tabAdapter.selectedTabId = selectedTabId;
            showControl(findTab(selectedTabId));
        }
    }

    /** Takes the values of the text now selected and shows the open control again with them. */
    public final void updateArguments(Bundle bundle) {
        readValues(bundle);
        // Before the view exists only the values are stored; onViewCreated later builds the tabs
        // from them.
        if (isAdded() && getView() != null) {
            // New control fragments are built rather than updating the old ones, so the replace
            // below shows controls made from the new bundle.
            buildTabs();
            if (tabAdapter != null) {
                tabAdapter.notifyDataSetChanged();
            }
            showControl(findTab(selectedTabId));
        }
    }

    private void readValues(Bundle bundle) {
        // A null bundle becomes an empty one, so buildTabs always has arguments to hand out.
        values = bundle != null ? bundle : new Bundle();
        if (bundle != null && bundle.containsKey("size")) {
            // Example: a size of 24.6 is rounded to 25 and stored in the static EditorDefaults
            // field; the size control is the only one given no arguments.
            EditorDefaults.selectedMaxAlpha = Math.round(bundle.getFloat("size"));
        }
    }

    private void buildTabs() {
        // The three controls that take arguments all share this same Bundle instance.
        Bundle args = values != null ? values : new Bundle();
        ControlFragment2 size = new ControlFragment2();
        size.listener = listener;
        OpacityControlFragment opacity = new OpacityControlFragment();
        opacity.setArguments(args);
        opacity.listener = listener;
        LineSpacingFragment lineSpacing = new LineSpacingFragment();
        lineSpacing.setArguments(args);
        lineSpacing.listener = listener;
        SpeedFragment letterSpacing = new SpeedFragment();
        letterSpacing.setArguments(args);
        letterSpacing.callback = listener;
        // The same ArrayList object that was handed to StickerTabAdapter is cleared and refilled,
        // not replaced.
        tabs.clear();
        tabs.add(new TabItem(1, getString(R.string.text_tool_size), size));
        tabs.add(new TabItem(2, getString(R.string.text_tool_opacity), opacity));
        tabs.add(new TabItem(3, getString(R.string.text_tool_line_spacing), lineSpacing));
        tabs.add(new TabItem(4, getString(R.string.text_tool_letter_spacing), letterSpacing));
    }

    /**
     * A linear search over the tabs; an unknown id returns null, which showControl ignores.
     */
    private TabItem findTab(int id) {
        for (TabItem tab : tabs) {
            if (tab.getId() == id) {
                return tab;
            }
        }
        return null;
    }

    private void showControl(TabItem tab) {
        if (tab == null || tab.getFragment() == null || !isAdded()) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        Fragment control = tab.getFragment();
        // The class name serves as the tag. commitAllowingStateLoss lets the swap run even after
        // state is saved, but then the swap is not kept on restore.
        manager.beginTransaction()
                .replace(R.id.layoutMain, control, control.getClass().getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onToolSelected(int position, TabItem tabItem) {
        selectedTabId = tabItem.getId();
        // A position of -1 means no adapter position, so no scroll is made, but the control still
        // opens.
        if (tabRecycler != null && position != -1) {
            tabRecycler.smoothScrollToPosition(position);
        }
        showControl(tabItem);
    }

    /** The cancel button goes back to the tool list, as the sticker panel's does. */
    @Override
    public void onClick(View view) {
        // showList is called before select; nothing happens while no listener is set.
        if (view.getId() == R.id.btnCancel && listener != null) {
            listener.showList();
            listener.select();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the click listener and the view fields lets the old views be collected while
        // the fragment itself stays alive.
        if (btnCancel != null) {
            btnCancel.setOnClickListener(null);
            btnCancel = null;
        }
        tabRecycler = null;
    }
}
