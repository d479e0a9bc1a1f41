package unnamed;

/**
 * Holds the ItemListFragment that receives this adapter callback.
 */
public final class DelegatingCallback implements Adapter.Callback {
    public final ItemListFragment delegate;

    public DelegatingCallback(ItemListFragment delegate) {
        this.delegate = delegate;
    }
}
