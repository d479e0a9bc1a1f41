package unnamed;

import java.util.ArrayList;

/** Shows the session's font families sorted by name, Z to A, keeping the current search. */
public final class SortDescendingCallback implements DownloadFontFragment.FontListCallback {
    public final DownloadFontFragment fragment;

    public SortDescendingCallback(DownloadFontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<FontFamily> familyList) {
        SortAscendingCallback.show(fragment, familyList, false);
    }

    @Override
    public void onFailure() {
        SortAscendingCallback.showEmpty(fragment, true);
    }
}
