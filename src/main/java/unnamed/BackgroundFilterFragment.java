/*
 * Shows image filters in a list that runs horizontally or vertically and reports picks to an
 * editor. The selected filter name lives in the static EditorDefaults.shadowColorName: onCreate
 * seeds it from the "filter" argument, and onViewCreated and applyFilter push it into the
 * FilterAdapter and scroll to the matching row. A row click sends the name through
 * EditorCallbacks.setKey, and an un-check resets the key. A filter-name selection opens a
 * FilterIntensityFragment through whichever of two known parent fragments hosts this one. The list
 * and adapter are built in onViewCreated and released in onDestroyView, onDestroy and onDetach.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

public class BackgroundFilterFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Non-null only between onViewCreated and onDestroyView; every method here that uses it checks
     * for null first.
     */
    public FilterAdapter adapter;

    public String[] filterNames;

    public int[] values;
    public String[] filterNamesNew;

    public EditorCallbacks listener;

    /**
     * Row 0 is a null placeholder and the rows after it hold the filters; this list is the one
     * handed to the adapter, so clearing it here changes what the adapter was given.
     */
    public ArrayList<FilterItem> items = new ArrayList<>();

    public RecyclerView filterListView;
    public static final int INITIAL_POSITION = 0;

    /**
     * Scans for the row whose filter name equals the stored selection, skipping the null
     * placeholder. With no selection (null or empty) it scrolls to row 0; with a selection that
     * matches no row it leaves the scroll position alone. For example, a selection equal to
     * filterNames[2] is found at items index 3 because of the placeholder.
     */
    public void scrollToSelectedFilter() {
        if (filterListView != null && items.size() > 0) {
            if (EditorDefaults.shadowColorName != null && !EditorDefaults.shadowColorName.isEmpty()) {
                int i = 0;
                for (int size = items.size(); i < size; i++) {
                    if (items.get(i) != null) {
                        String str = EditorDefaults.shadowColorName;
                        if (str != null && !str.isEmpty() && EditorDefaults.shadowColorName.equals(items.get(i).getFilterName())) {
                            filterListView.scrollToPosition(i);
                            return;
                        }
                    }
                }
                return;
            }
            filterListView.scrollToPosition(0);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "filter" key stores null, which scrollToSelectedFilter treats as no
            // selection.
            EditorDefaults.shadowColorName = arguments.getString("filter");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.background_filter_fragment, viewGroup, false);
        this.filterListView = inflate.findViewById(R.id.listAllBg);
        return inflate;
    }

    /**
     * Does nothing before onViewCreated builds the adapter or after onDestroyView clears it, which
     * matters because setUserVisibleHint can call it at either time.
     */
    public void applyFilter() {
        try {
            String str = EditorDefaults.shadowColorName;
            FilterAdapter filterAdapter = this.adapter;
            if (filterAdapter != null) {
                filterAdapter.selected = str;
                this.adapter.notifyDataSetChanged();
                scrollToSelectedFilter();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onViewCreated clears and refills this list, so a recreated view starts from a fresh set
        // rather than these leftovers.
        ArrayList<FilterItem> arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.filterListView;
        if (recyclerView != null) {
            // Detaching the adapter and dropping its click listener means neither the RecyclerView
            // nor the adapter keeps references back to this fragment once the view is gone.
            recyclerView.setAdapter(null);
            this.filterListView = null;
        }
        FilterAdapter filterAdapter = this.adapter;
        if (filterAdapter != null) {
            filterAdapter.itemSelectListener = null;
            this.adapter = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ArrayList<FilterItem> arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FilterAdapter filterAdapter;
        this.filterNames = getResources().getStringArray(R.array.FilterName);
        this.filterNamesNew = getResources().getStringArray(R.array.FilterNameNEW);
        this.values = new int[]{R.drawable.filter_boxblur, R.drawable.filter_crosshatch, R.drawable.filter_dilation, R.drawable.filter_dissolveblend, R.drawable.filter_emboss, R.drawable.filter_exposure, R.drawable.filter_falsecolor, R.drawable.filter_gamma, R.drawable.filter_gaussiamblur, R.drawable.filter_hazw, R.drawable.filter_hue, R.drawable.filter_kuwahara, R.drawable.filter_lookup, R.drawable.filter_luminance, R.drawable.filter_posterise, R.drawable.filter_rgbdilation, R.drawable.filter_rgb, R.drawable.filter_sepiatone, R.drawable.filter_sobeledge, R.drawable.filter_sobelthreshold, R.drawable.filter_solarize, R.drawable.filter_swiri, R.drawable.filter_thresholdedge, R.drawable.filter_toon, R.drawable.filter_vibrance, R.drawable.filter_vignette, R.drawable.filter_whitebalance, R.drawable.filter_zoomblur};
        // Clearing first keeps a second onViewCreated from appending a duplicate set before the
        // null placeholder is put back at row 0.
        this.items.clear();
        this.items.add(null);
        // Names and drawables are paired by index, so filterNames must not be longer than the 28
        // entries of values or values[i] throws ArrayIndexOutOfBoundsException; extra drawables go
        // unused.
        for (int i = 0; i < this.filterNames.length; i++) {
            FilterItem filterItem = new FilterItem();
            filterItem.setFilterName(this.filterNames[i]);
            filterItem.setImgId(this.values[i]);
            this.items.add(filterItem);
        }
        FilterAdapter filterAdapter2 = new FilterAdapter(this.activity, new ImageLoader(this.activity.getApplicationContext()), this.items, this.filterNamesNew);
        this.adapter = filterAdapter2;
        filterAdapter2.itemSelectListener = new ItemSelectListener() {
            @Override
            public void onItemClick(int i, Object obj) {
            }

            // Forwards the clicked name with key 50, but only while the activity is valid and the
            // fragment is still added, so a click arriving after teardown is dropped.
            @Override
            public void onItemClick(int i, String str) {
                int init_position = BackgroundFilterFragment.INITIAL_POSITION;
                BackgroundFilterFragment.this.getClass();
                BackgroundFilterFragment backgroundFilterFragment = BackgroundFilterFragment.this;
                if (ActivityUtils.isActivityValid(backgroundFilterFragment.activity) && backgroundFilterFragment.isAdded()) {
                    EditorCallbacks editorCallbacks = backgroundFilterFragment.listener;
                    if (editorCallbacks != null) {
                        editorCallbacks.setKey(50, str);
                    }
                }
            }

            // Resets the key to -1 with an empty name, then redraws every row.
            @Override
            public void onItemChecked(int i, Boolean bool) {
                EditorCallbacks editorCallbacks = BackgroundFilterFragment.this.listener;
                if (editorCallbacks != null) {
                    editorCallbacks.setKey(-1, "");
                }
                RecyclerView.Adapter<?> filterAdapter = BackgroundFilterFragment.this.adapter;
                if (filterAdapter != null) {
                    filterAdapter.notifyDataSetChanged();
                }
            }
        };
        this.adapter.filterSelectedListener = new OnFilterSelectedListener() {
            @Override
            public void onFilterItemSelected(FilterItem item) {
            }

            // A StickerEditFragment parent supplies its callbacks as the listener, an
            // EditorFragment2 parent is the listener itself, and any other parent, or none, means
            // nothing happens.
            @Override
            public void onFilterNameSelected(final String str) {
                int init_position = BackgroundFilterFragment.INITIAL_POSITION;
                Fragment parentFragment = BackgroundFilterFragment.this.getParentFragment();
                if (parentFragment != null && (parentFragment instanceof StickerEditFragment)) {
                    StickerEditFragment stickerEditFragment = (StickerEditFragment) parentFragment;
                    try {
                        FilterIntensityFragment filterIntensityFragment = new FilterIntensityFragment();
                        filterIntensityFragment.listener = stickerEditFragment.callbacks;
                        filterIntensityFragment.filterName = str;
                        stickerEditFragment.mEditorFragment = filterIntensityFragment;
                        stickerEditFragment.showSubFragment(filterIntensityFragment);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else if (parentFragment != null && (parentFragment instanceof EditorFragment2)) {
                    EditorFragment2 editorFragment2 = (EditorFragment2) parentFragment;
                    try {
                        FilterIntensityFragment filterIntensityFragment2 = new FilterIntensityFragment();
                        filterIntensityFragment2.listener = editorFragment2;
                        filterIntensityFragment2.filterName = str;
                        editorFragment2.currentFragment = filterIntensityFragment2;
                        editorFragment2.showIntensityFragment(filterIntensityFragment2);
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                }
            }
        };
        // The selection is set before the adapter is attached, so the first layout already
        // reflects the stored filter.
        this.adapter.selected = EditorDefaults.shadowColorName;
        this.adapter.notifyDataSetChanged();

        LinearLayoutManager iALayoutManager = new LinearLayoutManager(this.activity);
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT and 0 is
        // LinearLayoutManager.HORIZONTAL: portrait gets a horizontal strip, landscape a vertical
        // list.
        if (getResources().getConfiguration().orientation == 1) {
            iALayoutManager.setOrientation(0);
        } else {
            iALayoutManager.setOrientation(1);
        }
        if (this.filterListView != null && (filterAdapter = this.adapter) != null) {
            this.filterListView.setLayoutManager(iALayoutManager);
            this.filterListView.setAdapter(filterAdapter);
            // Scrolling comes after setAdapter because the positions only exist once the adapter
            // is attached.
            scrollToSelectedFilter();
        }
    }

    /**
     * The flag is not checked, so the stored selection is re-applied whether the fragment is being
     * shown or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        applyFilter();
    }
}
