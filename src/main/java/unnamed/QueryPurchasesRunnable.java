package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Hands the store's purchases to a plan tab on the UI thread.
 */
public final class QueryPurchasesRunnable implements Runnable {
    public final EssentialPurchaseFragment fragment;
    public final List<Purchase> purchases;

    public QueryPurchasesRunnable(EssentialPurchaseFragment fragment, List<Purchase> purchases) {
        this.fragment = fragment;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        fragment.onQueryPurchasesResponse(purchases);
    }
}
