package unnamed;

/** Posted after a search of CloudMyDesignAdapter's designs: redraws the list with the new results. */
public final class NotifySearchRunnable implements Runnable {
    public final CloudMyDesignAdapter adapter;

    public NotifySearchRunnable(CloudMyDesignAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
