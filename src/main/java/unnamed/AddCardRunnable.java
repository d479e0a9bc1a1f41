/*
 * Adds a page right after the page selected in the page dialog. It reserves a null slot in the
 * shared bitmap history at the insertion point. It then inserts the page into the editor's page
 * list and pager and refreshes the thumbnail strip and page count. Last it updates the dialog's
 * own selection and list. Nothing runs unless the dialog has a listener and a page object is
 * given. The editor-side insert is skipped when the selection or lists do not allow it, but the
 * dialog-side updates still run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.core.constants.ApiConstants;
import com.ui.editor.fragment.EditorPageFragment;

import java.util.ArrayList;

/**
 * Inserts a new page after the selected one and selects it.
 */
public final class AddCardRunnable implements Runnable {
    public final PageEditorDialog owner;
    public final JsonListObj jsonObject;

    public AddCardRunnable(PageEditorDialog owner, JsonListObj jsonObject) {
        this.owner = owner;
        this.jsonObject = jsonObject;
    }

    @Override
    public final void run() {
        if (owner.listener != null && jsonObject != null) {
            BitmapHistory history = BitmapHistory.getInstance();
            // The insertion point is one past the selection. With selection 2 and 5 history
            // bitmaps, a null goes in at index 3. An index equal to the size appends, and an empty
            // or null history is left alone.
            int insertIndex = owner.selectedIndex + 1;
            ArrayList<Bitmap> bitmaps = history.bitmaps;
            if (bitmaps != null && bitmaps.size() > 0 && insertIndex <= bitmaps.size()) {
                history.bitmaps.add(insertIndex, null);
            }
            // The dialog's listener must be an EditorFragment, or this cast throws.
            EditorFragment editor = (EditorFragment) owner.listener;
            int selectedIndex = owner.selectedIndex;
            if (selectedIndex >= 0 && jsonObject != null) {
                ArrayList<JsonListObj> pages = editor.pageItems;
                // The selection must point at an existing page. With 3 pages and selection 2,
                // newPosition is 3, so the page is appended at the end.
                if (pages != null && pages.size() > 0 && selectedIndex < editor.pageItems.size() && editor.pagerAdapter != null) {
                    int newPosition = selectedIndex + 1;
                    Bundle bundle = new Bundle();
                    // The new page fragment gets the editor's design flags, the default
                    // orientation and the page object as arguments.
                    bundle.putBoolean("is_come_from_my_design", editor.fromMyDesign);
                    bundle.putInt("is_custom_design", editor.customDesignId);
                    bundle.putInt("orientation", ApiConstants.defaultPage);
                    bundle.putBoolean("is_fresh_card", editor.freshCard);
                    bundle.putSerializable("json_obj", jsonObject);
                    EditorPageFragment pageFragment = new EditorPageFragment();
                    pageFragment.setArguments(bundle);
                    pageFragment.host = editor;
                    // The page is added to the page list before the pager adapter gets its
                    // fragment, so both hold the new page at the same position.
                    editor.pageItems.add(newPosition, jsonObject);
                    EditorFragment.EditorPagerAdapter.insertFragment(editor.pagerAdapter, pageFragment, newPosition);
                    MultiPageJsonList thumbnailView = editor.multiPageJsonList;
                    if (thumbnailView != null) {
                        thumbnailView.setJsonListObjArrayList(editor.pageItems);
                    }
                    if (editor.pageCountText2 != null) {
                        String pageCount = String.valueOf(editor.pagerAdapter.getItemCount());
                        editor.pageCountText2.setText(pageCount);
                    }
                    editor.pagerAdapter.notifyDataSetChanged();
                    // The offscreen limit is raised to the new item count so the pager keeps every
                    // page created, including the inserted one.
                    editor.pager.setOffscreenPageLimit(editor.pagerAdapter.getItemCount());
                    // The scroll is posted so it runs after the pager has handled the data change.
                    // It receives the selection from before the insert.
                    editor.pager.post(new ScrollToPageRunnable(editor, selectedIndex));
                }
            }
            owner.selectedPage = jsonObject;
            // The shared ApiConstants.noValue counter is bumped and copied into errorValue and
            // into the dialog's selectedIndex. The dialog's selection therefore comes from this
            // counter and not from newPosition.
            ApiConstants.noValue = ApiConstants.noValue + 1;
            owner.pageAdapter.notifyDataSetChanged();
            ApiConstants.errorValue = ApiConstants.noValue;
            owner.selectedIndex = ApiConstants.noValue;
            owner.pagesRecycler.scrollToPosition(owner.selectedIndex + 1);
            owner.updateIconVisibility();
        }
    }
}
