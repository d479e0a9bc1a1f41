/*
 * Runs one of several small UI actions chosen by kind, with target cast to the type that kind
 * requires. This lets a single Runnable type be posted to a handler or view for different screens.
 * Any kind not listed falls to the default branch and is cast to HeadingFragment.
 */
package unnamed;

import android.view.View;

import com.ui.editor.fragment.EditorPageFragment;
import com.ui.smartview.activity.SearchSmartViewActivity;
import com.ui.view.zoom_view.ZoomLayout;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 10:
                KeyboardUtils.showKeyboardFor((View) this.target);
                return;
            case 13: {
                MyFontsFragment myFontsFragment = (MyFontsFragment) this.target;
                String tag = MyFontsFragment.TAG;
                myFontsFragment.getClass();
                try {
                    // only one loading item (id -11) may sit at the end of the list
                    if (myFontsFragment.fontList.size() != 0) {
                        ArrayList<FontItem2> fontList = myFontsFragment.fontList;
                        if (fontList.get(fontList.size() - 1) == null) {
                            return;
                        }
                        if (fontList.get(fontList.size() - 1).getId() == null) {
                            return;
                        }
                        if (fontList.get(fontList.size() - 1).getId().intValue() == -11) {
                            return;
                        }
                    }
                    myFontsFragment.fontList.add(new FontItem2(Integer.valueOf(-11)));
                    // The inserted index is read after the add, so it is the placeholder's own
                    // position.
                    myFontsFragment.fontAdapter.notifyItemInserted(myFontsFragment.fontList.size() - 1);
                } catch (Throwable th4) {
                    th4.printStackTrace();
                }
                return;
            }
            case 14:
                FolderChooserActivity.reloadFolders((FolderChooserActivity) this.target);
                return;
            case 15: {
                EditorPageFragment editorFragment = (EditorPageFragment) this.target;
                // Resets the editor canvas: clamping is turned on, the canvas moves to the origin,
                // and it then zooms to the minimum zoom. Setting the animation duration to 1 first
                // makes that animated zoom finish almost at once.
                editorFragment.zoomLayout.setClamp(true);
                editorFragment.zoomLayout.moveTo(0.0f, 0.0f);
                editorFragment.zoomLayout.setZoomAnimationDuration(1);
                ZoomLayout zoomLayout = editorFragment.zoomLayout;
                zoomLayout.zoomTo(zoomLayout.getMinZoom(), true);
                return;
            }
            case 16:
                ((SearchSmartViewActivity) this.target).isLoading = false;
                return;
            case 17: {
                AddItemBottomSheet addItemBottomSheet = (AddItemBottomSheet) this.target;
                String tag = AddItemBottomSheet.TAG;
                addItemBottomSheet.getClass();
                return;
            }
            // This branch and kind 17 only cast the target and have no further effect.
            default: {
                HeadingFragment headingFragment = (HeadingFragment) this.target;
                int noFlags = HeadingFragment.NO_FLAGS;
                headingFragment.getClass();
                return;
            }
        }
    }
}
