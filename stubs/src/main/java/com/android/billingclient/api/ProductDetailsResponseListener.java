// Stand-in for the Play Billing library's ProductDetailsResponseListener (the billing client is
// not served here).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
