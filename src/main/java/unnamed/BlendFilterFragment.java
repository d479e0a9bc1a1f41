/*
 * Shows blend-mode choices in a RecyclerView and forwards the blend-mode string the adapter
 * reports on a click to the editor callbacks. When the view is created, it rebuilds the filters
 * list from paired name and asset-path arrays (ten entries on Android Q and later, five before).
 * It then wires a FilterAdapter2 with a click handler, marks EditorDefaults.blendMode as selected
 * and scrolls to that entry. refreshAdapter repeats the selection and scroll step on every
 * visibility-hint change. The cancel button pops the parent back stack when it has entries.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

public class BlendFilterFragment extends  BaseFragment  implements View.OnClickListener {
    /**
     * Receives the chosen blend mode through setSticker; while it is null, clicks reach no one.
     */
    public EditorCallbacks listener;
    /**
     * filterNames and imagePaths are parallel arrays: imagePaths[i] is the preview asset for
     * filterNames[i], so both must keep the same length and order.
     */
    public String[] filterNames;
    public String[] imagePaths;

    public RecyclerView recyclerView;

    /**
     * The adapter is given this same list; it is rebuilt in onViewCreated and cleared in onDestroy
     * and onDetach.
     */
    public ArrayList<FilterItem> filters = new ArrayList<>();

    public FilterAdapter2 adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Pops the parent manager's back stack only when it holds at least one entry;
            // otherwise only the child manager's entry count is read. Any exception is printed and
            // swallowed.
            case R.id.btnCancel:
            {
                try {
                    FragmentManager pm = getFragmentManager();
                    if (pm != null && pm.getBackStackEntryCount() > 0) {
                        pm.popBackStack();
                    } else {
                        FragmentManager cm = getChildFragmentManager();
                        cm.getBackStackEntryCount();
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
            break;
        }
     }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.background_filter_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.listAllBg);
         return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (filters != null)
            filters.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and dropping the view and adapter references lets them go with the
        // destroyed view; onViewCreated builds a new adapter next time.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.removeAllViews();
            recyclerView = null;
        }
        if(adapter!=null){
            adapter = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (filters != null)
            filters.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
     }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cleared first so that a recreated view does not append a second copy of the entries to
        // the retained list.
        filters.clear();

        // API 29 and later get ten blend modes; older versions get only the first five, Normal
        // through Darken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            filterNames = new String[]{"Normal", "Lighten", "Screen", "Overlay", "Darken",
                    "Softlight", "Color", "Difference", "Hardlight", "Exclusion"};

        imagePaths = new String[]{"sticker_blend/img_blend_normal.webp",
                "sticker_blend/img_blend_lighten.webp", "sticker_blend/img_blend_screen.webp",
                "sticker_blend/img_blend_overly.webp", "sticker_blend/img_blend_darken.webp",
                "sticker_blend/img_blend_soft_light.webp", "sticker_blend/img_blend_color.webp",
                "sticker_blend/img_blend_difference.webp", "sticker_blend/img_blend_hard_light.webp",
                "sticker_blend/img_blend_exclusion.webp"};


            // Index i pairs a name with a path, e.g. i = 3 gives Overlay with
            // sticker_blend/img_blend_overly.webp.
            for (int i = 0; i < filterNames.length; i++) {
                FilterItem item = new FilterItem();

                item.setFilterName(filterNames[i]);
                item.setOriginalImg(imagePaths[i]);
                filters.add(item);
            }
        } else {

            filterNames = new String[]{"Normal", "Lighten", "Screen", "Overlay", "Darken"};

    imagePaths = new String[]{"sticker_blend/img_blend_normal.webp",
            "sticker_blend/img_blend_lighten.webp", "sticker_blend/img_blend_screen.webp",
            "sticker_blend/img_blend_overly.webp", "sticker_blend/img_blend_darken.webp" };


            for (int i = 0; i < filterNames.length; i++) {
                FilterItem item = new FilterItem();

                item.setFilterName(filterNames[i]);
                item.setOriginalImg(imagePaths[i]);
                filters.add(item);
            }
        }


        ImageLoader imageLoader = new ImageLoader(activity.getApplicationContext());
        adapter = new FilterAdapter2(imageLoader, filters);
        // Only the (int, String) click reaches the editor, and only for a non-empty blend mode
        // while a listener is set; the other two callbacks do nothing.
        adapter.listener = new ItemSelectListener() {
            @Override
            public void onItemClick(int position, String blendmode) {
                if (!blendmode.isEmpty()) {
                    if(listener!=null) {
                        listener.setSticker(blendmode);
                    }
                 }
            }

            @Override
            public void onItemChecked(int position, Boolean isChecked) {
            }

            @Override
            public void onItemClick(int positionOption, Object options) {
                //Not Required
            }
        };

        // The current blend mode is marked before the list is attached, so the first bind already
        // shows it as selected.
        adapter.selectedFilter = EditorDefaults.blendMode;
        adapter.notifyDataSetChanged();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);

        // Portrait lays the list out horizontally, and any other orientation vertically.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        else
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        if (recyclerView != null) {
            if (adapter != null) {
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(adapter);
                // Scrolling comes after the layout manager and adapter are set, so the target
                // position exists in the list.
                scrollToSelectedFilter();
            }
        }
    }

    /**
     * Scrolls to the first entry whose name equals EditorDefaults.blendMode, matched
     * case-sensitively. With a null or empty mode, or no match, nothing moves. E.g. "Screen"
     * scrolls to position 2.
     */
    public void scrollToSelectedFilter() {
        if (recyclerView != null) {
            if (filters != null && filters.size() > 0) {
                for (int i = 0; i < filters.size(); i++) {

                    if (filters.get(i) != null) {
                        if (EditorDefaults.blendMode != null && !EditorDefaults.blendMode.isEmpty()) {
                            if (EditorDefaults.blendMode.equals(filters.get(i).getFilterName())) {
                                recyclerView.scrollToPosition(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies EditorDefaults.blendMode into the adapter, so a change made elsewhere shows up. Does
     * nothing before onViewCreated creates the adapter or after onDestroyView clears it; errors
     * are printed and swallowed.
     */
    public void refreshAdapter() {
        try {
            if (adapter != null) {
                adapter.selectedFilter = EditorDefaults.blendMode;
                adapter.notifyDataSetChanged();
                scrollToSelectedFilter();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Refreshes on every hint change, whether the page is shown or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        refreshAdapter();
    }


}
