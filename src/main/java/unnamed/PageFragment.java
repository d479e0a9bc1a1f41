package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The editor's page strip (tool 9): a tile per page of the open design, drawn from its preview in
 * BitmapHistory (PageAdapter, with its "+" tile last). refreshPagePreviews redraws the tiles once a
 * page's preview has been rendered again.
 */
public class PageFragment extends BaseFragment {
    public EditorFragment listener;
    public PageAdapter pageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        ArrayList<JsonListObj> pages = new ArrayList<>();
        if (listener != null && listener.pageItems != null) {
            pages.addAll(listener.pageItems);
        }
        pages.add(new JsonListObj(1));
        pageAdapter = new PageAdapter(hostActivity, new ImageLoader(hostActivity), pages);
        recyclerView.setAdapter(pageAdapter);
        return recyclerView;
    }

    public void refreshPagePreviews() {
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
    }
}
