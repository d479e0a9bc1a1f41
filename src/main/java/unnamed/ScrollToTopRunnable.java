package unnamed;

/** Appends SampleImgListFragment's refresh row (json id -11) unless the list already ends in it or in a loading row. */
public final class ScrollToTopRunnable implements Runnable {
    public final SampleImgListFragment host;

    public ScrollToTopRunnable(SampleImgListFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            JsonListObj last = host.items.isEmpty() ? new JsonListObj(0) : host.items.get(host.items.size() - 1);
            if (last != null && (last.getJsonId() == null || last.getJsonId() != -11)) {
                host.items.add(new JsonListObj(-11));
                host.adapter.notifyItemInserted(host.items.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
