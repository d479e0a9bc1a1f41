package unnamed;

/** Appends SearchHomeFragment's template refresh row (json id -11) unless the list already ends in it or in a loading row. */
public final class SampleReloadRunnable implements Runnable {
    public final SearchHomeFragment fragment;

    public SampleReloadRunnable(SearchHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            JsonListObj last = fragment.sampleJsonList.isEmpty() ? new JsonListObj(0) : fragment.sampleJsonList.get(fragment.sampleJsonList.size() - 1);
            if (last != null && (last.getJsonId() == null || last.getJsonId() != -11)) {
                fragment.sampleJsonList.add(new JsonListObj(-11));
                fragment.bgImageAdapterNEW.notifyItemInserted(fragment.sampleJsonList.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
