package unnamed;

/**
 * A template tapped in SearchHomeFragment's results: free templates (or any, once bought ad-free)
 * open in the editor, after an interstitial for non-buyers; pro templates open the purchase screen.
 */
public final class SampleClickListener implements ItemSelectListener {
    public final SearchHomeFragment fragment;

    public SampleClickListener(SearchHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object item) {
        if (!(item instanceof JsonListObj) || !ActivityUtils.isValid(fragment.activity) || !fragment.isAdded()) return;
        JsonListObj template = (JsonListObj) item;
        boolean free = template.getIsFree() != null && template.getIsFree() == 1;
        if (free || AppPreferences.getInstance().isPurchasedAdFree()) {
            fragment.selectedJsonListObj = template;
            fragment.showItemClickAd();
        } else {
            ActivityUtils.openPurchaseScreen(fragment.activity, ListUtils.bundleOf("come_from", "pro_card"));
        }
    }

    @Override
    public void onItemClick(int position, String item) {
    }

    @Override
    public void onItemChecked(int position, Boolean checked) {
    }
}
