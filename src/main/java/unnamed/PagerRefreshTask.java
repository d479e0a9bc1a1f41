/*
 * Rebuilds an EditorFragment's pager when the fragment is still added and its activity is valid.
 * It refreshes the adapter, sets the off-screen limit to the page count, installs a
 * PageTransformer, reattaches the adapter and binds the page indicator.
 */
package unnamed;

public final class PagerRefreshTask implements Runnable {
    public final EditorFragment host;

    public PagerRefreshTask(EditorFragment ef) {
        host = ef;
    }

    @Override
    public final void run() {
        // All the work is skipped once the fragment is detached or its activity is no longer
        // valid.
        if (ActivityUtils.isContextValid(host.hostActivity) && host.isAdded()) {
            EditorFragment ef = host;
            if (ef.pagerAdapter != null && ef.pager != null) {
                ef.pagerAdapter.notifyDataSetChanged();
                ef = host;
                // The limit equals the adapter's item count, for example 5 for 5 pages.
                ef.pager.setOffscreenPageLimit(ef.pagerAdapter.getItemCount());
                ef = host;
                ef.pager.setPageTransformer(new PageTransformer(ef.hostActivity));
                ef = host;
                ef.pager.setAdapter(ef.pagerAdapter);
                // The dots follow the pager once it has its pages.
                if (ef.pageIndicator != null) {
                    ef.pageIndicator.b(ef.pager, ef.new PagerListener());
                }
            }
        }
    }
}
