/*
 * Shows a horizontal list of background filters and passes the user's picks to the editor. The
 * fragment gets its list and listener from outside, then builds the adapter in onViewCreated. An
 * item click sends the chosen result to listener.setShape. A filter selection builds a
 * BackgroundChange and hands it to the parent BackgroundEditorFragment.
 * EditorDefaults.lastColorInt is the shared selected id: refreshSelection and onViewCreated mark
 * it in the adapter, and scrollToSelected scrolls the list to it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.List;

public class BackgroundFilterFragment2 extends BaseFragment {
    public static final int DEFAULT_INDEX;
    public RecyclerView recyclerView;
    public BackgroundFilterAdapter adapter;
    /**
     * Receives setShape calls from item clicks; when it is null, clicks only update selectedItem.
     */
    public EditorCallbacks listener;
    /**
     * Must be assigned before onViewCreated runs, because the adapter and RecyclerView setup are
     * skipped entirely while it is null.
     */
    public List<FilterResponse.Result> list;
    /**
     * Holds the last result picked through either adapter listener; it stays null until the first
     * pick.
     */
    public FilterResponse.Result selectedItem = null;

    /**
     * Scans the list for the item whose id equals EditorDefaults.lastColorInt. For ids [5, 7, 9]
     * and lastColorInt 7 it scrolls to position 1 and stops. A null entry or a null lastColorInt
     * scrolls to 0 and keeps scanning. With no match, the list stays at the last position it was
     * scrolled to.
     */
    public final void scrollToSelected() {
        if (!(this.recyclerView == null || this.list == null || this.list.size() <= 0)) {
            for (int i = 0; i < this.list.size(); i++) {
                if (this.list.get(i) == null || EditorDefaults.lastColorInt == null) {
                    this.recyclerView.scrollToPosition(0);
                } else if (EditorDefaults.lastColorInt.equals(Integer.valueOf(this.list.get(i).getId()))) {
                    this.recyclerView.scrollToPosition(i);
                    return;
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new FilterProcessor(this.activity);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.background_filter_fragment, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllBg);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and clearing its listener below drops the references the anonymous
        // listeners hold to this fragment once the view is gone.
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView.removeAllViews();
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter.itemSelectListener = null;
            this.adapter = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.list != null) {
            this.adapter = new BackgroundFilterAdapter(this.activity, new ImageLoader(this.activity.getApplicationContext()), this.list);
            this.adapter.itemSelectListener = new ItemSelectListener() {
                @Override
                public final void onItemChecked(int i, Boolean bool) {
                }

                @Override
                public final void onItemClick(int i, Object obj) {
                    // The instanceof check also excludes null, so any other object type is
                    // ignored.
                    if (obj != null && (obj instanceof FilterResponse.Result)) {
                        FilterResponse.Result result = (FilterResponse.Result) obj;
                        BackgroundFilterFragment2.this.selectedItem = result;
                        if (BackgroundFilterFragment2.this.listener != null) {
                            BackgroundFilterFragment2.this.listener.setShape(result, 50);
                        }
                    }
                }

                @Override
                public final void onItemClick(int i, String str) {
                    int index = BackgroundFilterFragment2.DEFAULT_INDEX;
                }
            };
            this.adapter.filterSelectedListener = new OnFilterSelectedListener() {
                @Override
                public final void onFilterPreview(String str) {
                }

                @Override
                public final void onFilterSelected(FilterResponse.Result result) {
                    int index = BackgroundFilterFragment2.DEFAULT_INDEX;
                    BackgroundFilterFragment2.this.selectedItem = result;
                    // The cast throws ClassCastException unless the parent is a
                    // BackgroundEditorFragment or null; a null parent only records selectedItem.
                    BackgroundEditorFragment parent = (BackgroundEditorFragment) BackgroundFilterFragment2.this.getParentFragment();
                    if (parent != null) {
                        FilterResponse.Result selected = BackgroundFilterFragment2.this.selectedItem;
                        try {
                            // Passes the parent's current source with the selected filter, no
                            // overlay, mode 4 and position -1. Any Throwable from building or
                            // applying the change is only printed.
                            BackgroundChange change = new BackgroundChange();
                            change.source = parent.source;
                            change.filter = selected;
                            change.overlay = null;
                            change.mode = 4;
                            change.position = -1;
                            parent.applyBackground(change);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            // 0 is LinearLayoutManager.HORIZONTAL, so the items scroll sideways.
            linearLayoutManager.setOrientation(0);
            // The selected id is set before the adapter is attached, so the first binding already
            // shows the highlight.
            if (EditorDefaults.lastColorInt != null) {
                this.adapter.setSelectedId(EditorDefaults.lastColorInt);
            }
            if (this.recyclerView != null && this.adapter != null) {
                this.recyclerView.setLayoutManager(linearLayoutManager);
                this.recyclerView.setAdapter(this.adapter);
                scrollToSelected();
            }
        }
    }

    /**
     * Clears the highlight and returns to the start when lastColorInt is null or -1; otherwise it
     * marks that id and scrolls to it. It does nothing until onViewCreated has created the
     * adapter, or after onDestroyView has cleared it.
     */
    public final void refreshSelection() {
        try {
            if (this.adapter != null && this.recyclerView != null) {
                if (EditorDefaults.lastColorInt == null || EditorDefaults.lastColorInt.intValue() == -1) {
                    this.adapter.setSelectedId(-1);
                    this.adapter.notifyDataSetChanged();
                    this.recyclerView.scrollToPosition(0);
                    return;
                }
                this.adapter.setSelectedId(EditorDefaults.lastColorInt);
                this.adapter.notifyDataSetChanged();
                scrollToSelected();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive while the view does not exist; refreshSelection's null
        // checks make it a no-op then.
        refreshSelection();
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
