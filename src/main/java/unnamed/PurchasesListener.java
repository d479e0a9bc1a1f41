package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface PurchasesListener {

    void onPurchasesUpdated(com.android.billingclient.api.a result, List<Purchase> purchases);
}
