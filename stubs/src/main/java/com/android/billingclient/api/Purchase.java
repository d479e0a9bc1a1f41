// Stand-in for the Play Billing library's Purchase (the billing client is not served here): a
// purchase read from the store's JSON. The stand-in store holds none, except what a test puts in
// BillingClient.heldPurchases.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {

    private final String originalJson;
    private final String signature;
    // Not stored by Gson; read again from originalJson when needed.
    private transient JSONObject parsedJson;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.parsedJson = new JSONObject(originalJson);
    }

    private JSONObject json() {
        if (parsedJson == null) {
            try {
                parsedJson = new JSONObject(originalJson);
            } catch (JSONException | NullPointerException e) {
                parsedJson = new JSONObject();
            }
        }
        return parsedJson;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getOrderId() {
        String orderId = json().optString("orderId");
        return orderId.isEmpty() ? null : orderId;
    }

    /**
     * The ids of "productIds", or else the single "productId".
     */
    public List<String> getProducts() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray productIds = json().optJSONArray("productIds");
        if (productIds != null) {
            for (int i = 0; i < productIds.length(); i++) {
                products.add(productIds.optString(i));
            }
        } else if (json().has("productId")) {
            products.add(json().optString("productId"));
        }
        return products;
    }

    /**
     * 2 (PENDING) for a store state of 4, otherwise 1 (PURCHASED).
     */
    public int getPurchaseState() {
        return json().optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    public long getPurchaseTime() {
        return json().optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        JSONObject json = json();
        return json.optString("token", json.optString("purchaseToken"));
    }

    public boolean isAcknowledged() {
        return json().optBoolean("acknowledged", true);
    }

    public boolean isAutoRenewing() {
        return json().optBoolean("autoRenewing");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Purchase && String.valueOf(originalJson).equals(((Purchase) other).originalJson)
                && String.valueOf(signature).equals(String.valueOf(((Purchase) other).signature));
    }

    @Override
    public int hashCode() {
        return String.valueOf(originalJson).hashCode();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
