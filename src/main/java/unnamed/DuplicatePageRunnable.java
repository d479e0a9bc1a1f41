/*
 * Mirrors a page duplication made in PageEditorDialog inside the EditorFragment. A clone of the
 * selected page goes into pageItems, and a new EditorPageFragment holding it goes into the pager
 * adapter at the same index. The page count, the pager selection and the dialog's own selection
 * and list then move to the copy.
 */
package unnamed;

import android.os.Bundle;

import com.core.constants.ApiConstants;
import com.ui.editor.fragment.EditorPageFragment;

/**
 * After the page sheet has inserted a copy of the selected page, adds the same copy to the
 * editor's pager right after the original and selects it.
 */
public final class DuplicatePageRunnable implements Runnable {
    public final PageEditorDialog owner;

    public DuplicatePageRunnable(PageEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener == null || owner.selectedPage == null) {
            return;
        }
        EditorFragment editor = (EditorFragment) owner.listener;
        // Example: duplicating the second page (index 1) puts the copy at index 2 and shifts later
        // pages one step right.
        int newPosition = owner.selectedIndex + 1;
        // Guards against a stale index or a missing pager; the dialog's selection below still
        // moves even when this editor part is skipped.
        if (editor.pageItems != null && owner.selectedIndex >= 0 && owner.selectedIndex < editor.pageItems.size() && editor.pagerAdapter != null) {
            JsonListObj copy;
            try {
                copy = owner.selectedPage.clone();
            } catch (CloneNotSupportedException e) {
                // If cloning fails, both pages share one object, so edits to one also show in the
                // other.
                copy = owner.selectedPage;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("orientation", ApiConstants.defaultPage);
            bundle.putSerializable("json_obj", copy);
            EditorPageFragment pageFragment = new EditorPageFragment();
            pageFragment.setArguments(bundle);
            pageFragment.host = editor;
            // pageItems and the adapter must change at the same index, or the pager's fragments
            // fall out of line with the page data.
            editor.pageItems.add(newPosition, copy);
            EditorFragment.EditorPagerAdapter.insertFragment(editor.pagerAdapter, pageFragment, newPosition);
            if (editor.multiPageJsonList != null) {
                editor.multiPageJsonList.setJsonListObjArrayList(editor.pageItems);
            }
            if (editor.pageCountText2 != null) {
                editor.pageCountText2.setText(String.valueOf(editor.pagerAdapter.getItemCount()));
            }
            editor.pagerAdapter.notifyDataSetChanged();
            if (editor.pager != null) {
                // The limit grows to the page count, so every page fragment is kept alive off
                // screen.
                editor.pager.setOffscreenPageLimit(editor.pagerAdapter.getItemCount());
                // Posted so that the selection runs after the pager has taken in the new item.
                editor.pager.post(new PageSelectRunnable(editor, newPosition));
            }
        }
        ApiConstants.noValue = newPosition;
        ApiConstants.errorValue = newPosition;
        owner.selectedIndex = newPosition;
        // Reads the dialog's own pages list, which must already hold the copy at newPosition, or
        // get throws.
        owner.selectedPage = owner.pages.get(newPosition);
        if (owner.pageAdapter != null) {
            owner.pageAdapter.notifyDataSetChanged();
        }
        if (owner.pagesRecycler != null) {
            owner.pagesRecycler.scrollToPosition(newPosition);
        }
        owner.updateIconVisibility();
    }
}
