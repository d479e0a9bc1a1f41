/*
 * Wraps a full notifyDataSetChanged call on an ItemAdapter as a Runnable that can be posted to run
 * later.
 */
package unnamed;

public final class NotifyDataSetRunnable implements Runnable {
    public final ItemAdapter adapter;

    public NotifyDataSetRunnable(ItemAdapter itemAdapter) {
        this.adapter = itemAdapter;
    }

    @Override
    public final void run() {
        this.adapter.notifyDataSetChanged();
    }
}
