package unnamed;

import android.view.View;

/**
 * The retry button of CloudMyDesignAdapter's load-more footer: the footer goes and the next page
 * is asked for again.
 */
public final class DesignItemListener implements View.OnClickListener {
    public final CloudMyDesignFragment fragment;

    public DesignItemListener(CloudMyDesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CloudMyDesignAdapter adapter = this.fragment.cloudMyDesignAdapter;
        if (adapter == null || !ActivityUtils.isActivityValid(this.fragment.activity) || !this.fragment.isAdded()) {
            return;
        }
        this.fragment.removeErrorFooter();
        adapter.isLoadingMore = true;
        this.fragment.onLoadMore(adapter.nextPage, true);
    }
}
