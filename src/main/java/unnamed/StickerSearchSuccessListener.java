package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * A page of BackgroundSearchFragment's image search: the images are appended to the grid (page 1
 * into an empty list), an empty first page shows the empty view, and the grid's next page follows
 * the answer's is_next_page.
 */
public final class StickerSearchSuccessListener implements Response.Listener<StickerSearchResponse> {
    public final BackgroundSearchFragment fragment;
    public final String keyword;
    public final int page;

    public StickerSearchSuccessListener(BackgroundSearchFragment fragment, String keyword, int page) {
        this.fragment = fragment;
        this.keyword = keyword;
        this.page = page;
    }

    @Override
    public void onResponse(StickerSearchResponse response) {
        fragment.currentQuery = "";
        fragment.hideLoadingStickers();
        fragment.removeStickerLoadingItem();
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) return;
        if (response == null || response.getData() == null || response.getData().getIsNextPage() == null) {
            BackgroundSearchFragment.finishStickerLoad(fragment, page, false);
            return;
        }
        boolean hasNext = response.getData().getIsNextPage();
        ArrayList<StickerItem> found = response.getData().getStickerList();
        if (found != null && !found.isEmpty()) {
            fragment.showStickerList();
            fragment.stickers.addAll(found);
            if (fragment.stickerAdapter != null) {
                fragment.stickerAdapter.isLoading = false;
                fragment.stickerAdapter.notifyItemRangeInserted(fragment.stickers.size() - found.size(), found.size());
                if (hasNext) fragment.stickerAdapter.page = page + 1;
            }
        }
        BackgroundSearchFragment.finishStickerLoad(fragment, page, hasNext);
    }
}
