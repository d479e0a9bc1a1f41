/*
 * Appends a trailing item with image id -11 to the adapter's list and notifies the inner list
 * adapter of the inserted position.
 */
package unnamed;

public final class LoadMoreTask implements Runnable {

    public final ImageListAdapter adapter;

    public LoadMoreTask(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        try {
            if (adapter.items != null) {
                // An empty list always gets the item. A null last item, or one already carrying
                // -11, blocks it, so repeated runs add only one.
                if (adapter.items.size() == 0 || (adapter.items.get(adapter.items.size() - 1) != null && adapter.items.get(adapter.items.size() - 1).getImgId() != -11)) {
                    adapter.items.add(new ShapeListAdapter.ShapeItem(-11));
                    if (adapter.listAdapter != null) {
                        adapter.listAdapter.notifyItemInserted(adapter.items.size() - 1);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
