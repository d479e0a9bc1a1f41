/*
 * Deferred UI actions for toolbars, cloud design lists, upload lists and item list menus, each
 * posted as a Runnable whose run switches on the stored type code and acts on the stored target.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

/**
 * One Runnable serves many posted actions: type picks the action, and target must be the class
 * that case casts to, or run throws ClassCastException. A type with no case does nothing.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int dispatchType = this.type;
        switch (dispatchType) {
            case 1:
                ((Toolbar) this.target).collapseActionView();
                return;
            case 6:
                ListUtils.checkNull(this.target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            // Cases 12 and 13 hand the fragment to its static helpers, which show the load-more
            // error or the load-more progress state.
            case 12:
                CloudMyDesignFragment.showLoadMoreError((CloudMyDesignFragment) this.target);
                return;
            case 13:
                CloudMyDesignFragment responseHandler = (CloudMyDesignFragment) this.target;
                CloudMyDesignFragment.showLoadMoreProgress(responseHandler);
                return;
            // Keeps a single -11 placeholder row at the end of the uploads list: a null last slot
            // is replaced in place, a real last item gets a placeholder appended, and an existing
            // placeholder is left alone, so repeated posts do not stack.
            case 14:
                MyUploadsFragment editorFragment4 = (MyUploadsFragment) this.target;
                String str = MyUploadsFragment.TAG;
                editorFragment4.getClass();
                try {
                    // With five items whose last entry has id 7, the placeholder is appended at
                    // index 5 and only that row is notified; a null or empty list or a missing
                    // adapter does nothing.
                    if (editorFragment4.items != null && editorFragment4.items.size() > 0 && editorFragment4.uploadsAdapter != null) {
                        if (editorFragment4.items.get(editorFragment4.items.size() - 1) == null) {
                            editorFragment4.items.set(editorFragment4.items.size() - 1, new MyUpload(-11));
                            editorFragment4.uploadsAdapter.notifyItemChanged(editorFragment4.items.size() - 1);
                            return;
                        } else if (editorFragment4.items.get(editorFragment4.items.size() - 1).getId() == null || editorFragment4.items.get(editorFragment4.items.size() - 1).getId().intValue() != -11) {
                            editorFragment4.items.add(new MyUpload(-11));
                            editorFragment4.uploadsAdapter.notifyItemInserted(editorFragment4.items.size() - 1);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            // Clears the flag that marks the item menu dialog as open.
            case 17:
                ItemListFragment itemMenuView = (ItemListFragment) this.target;
                itemMenuView.dialogShowing = false;
                return;
        }
    }
}
