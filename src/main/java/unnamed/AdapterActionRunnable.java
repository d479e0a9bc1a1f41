/*
 * Defers a list action to a later point, usually so it runs after the RecyclerView has laid out.
 * The target object is cast to the type that the kind implies, so passing a target of the wrong
 * type fails with a ClassCastException inside run.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Runs a position-based action whose meaning depends on kind. Kind 1 goes to the uploads grid's
 * load-more listener, and anything else to the font list.
 */
public final class AdapterActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int position;

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int position = this.position;
        switch (kind) {
            case 1:
                GridItemListener loadMoreHolder = (GridItemListener) this.target;
                loadMoreHolder.getClass();
                try {
                    String tag = MyUploadsFragment.TAG;
                    loadMoreHolder.fragment.items.size();
                    MyUploadsFragment myUploadsFragment = loadMoreHolder.fragment;
                    // Drops the last uploads entry before loading more. The adapter is told about
                    // the removal at the index equal to the new size, which is the removed index:
                    // with 11 items, index 10 is removed and notifyItemRemoved(10) is called.
                    if (myUploadsFragment.uploadsAdapter != null && myUploadsFragment.items != null && myUploadsFragment.items.size() > 0) {
                        ArrayList<MyUpload> arrayList = loadMoreHolder.fragment.items;
                        arrayList.remove(arrayList.size() - 1);
                        MyUploadsFragment myUploadsFragment2 = loadMoreHolder.fragment;
                        myUploadsFragment2.uploadsAdapter.notifyItemRemoved(myUploadsFragment2.items.size());
                    }
                    // This runs even when the guard above skipped the removal. Any throwable here
                    // is printed and swallowed.
                    loadMoreHolder.fragment.onLoadMore(position, Boolean.TRUE);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            default:
                FontSelectFragment fontSelectFragment = (FontSelectFragment) this.target;
                // A holder exists only for a position that is currently laid out. For any other
                // position the click is silently skipped.
                if (fontSelectFragment.recyclerView.findViewHolderForAdapterPosition(position) != null && fontSelectFragment.recyclerView.findViewHolderForAdapterPosition(position).itemView != null) {
                    fontSelectFragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
                    return;
                }
                return;
        }
    }

    /**
     * The argument order (target, position, kind) differs from the field order.
     */
    public AdapterActionRunnable(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
}
