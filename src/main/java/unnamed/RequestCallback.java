package unnamed;

/**
 * Reports the outcome of one load request to its owner. Results from a request that is not the
 * owner's active one are dropped.
 */
public final class RequestCallback implements LoadFetcher.Callback<Object> {
    public final SourceLoader owner;
    public final zf1.a request;

    public RequestCallback(SourceLoader owner, zf1.a request) {
        this.owner = owner;
        this.request = request;
    }

    /**
     * Reports a failed load to the owner's callback if this request is still the active one.
     *
     * @param exception the failure.
     */
    @Override
    public final void onError(Exception exception) {
        SourceLoader owner = this.owner;
        zf1.a loadData = request;
        // The comparison is by identity. When there is no active request, or a different one,
        // nothing is reported.
        if (owner.activeRequest != null && owner.activeRequest == loadData) {
            SourceLoader owner2 = this.owner;
            zf1.a loadData2 = loadData;
            owner2.callback.onFailed(owner2.originalKey, exception, loadData2.c, loadData2.c.getSource());
        }
    }

    /**
     * Hands the loaded data on if this request is still the active one; cacheable data is
     * kept and the work rescheduled, anything else goes straight to the callback.
     *
     * @param data the loaded data, or {@code null}.
     */
    @Override
    public final void onSuccess(Object data) {
        SourceLoader owner = this.owner;
        zf1.a loadData = request;
        if (owner.activeRequest != null && owner.activeRequest == loadData) {
            SourceLoader owner2 = this.owner;
            zf1.a loadData2 = loadData;
            CacheStrategy diskCacheStrategy = owner2.helper.diskCacheStrategy;
            // Null data is never cached; it always goes to onReady.
            if (data != null && diskCacheStrategy.canCacheData(loadData2.c.getSource())) {
                owner2.dataToCache = data;
                owner2.callback.reschedule();
            } else {
                owner2.callback.onReady(loadData2.a, data, loadData2.c, loadData2.c.getSource(), owner2.originalKey);
            }
        }
    }
}
