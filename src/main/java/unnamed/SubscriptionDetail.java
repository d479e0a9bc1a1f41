/*
 * A Gson model for a subscription-status reply, adding seven fields to ApiResponse. Each field's
 * JSON key is set by @SerializedName, and @Expose keeps the field when Gson is built to exclude
 * fields without that annotation. The getters and setters only read and replace the stored values.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionDetail extends ApiResponse {

    /**
     * Boxed Integer, so a missing key leaves null, and comparing it against an int would throw
     * NullPointerException on unboxing.
     */
    @Expose
    @SerializedName("is_subscribed")
    private Integer isSubscribed;

    @Expose
    @SerializedName("auto_renew_status")
    private String autoRenewStatus;

    /**
     * Deserialized from a nested JSON object into UserDetail, and null when the key is absent.
     */
    @Expose
    @SerializedName("active_user_detail")
    private UserDetail activeUserDetail;

    @Expose
    @SerializedName("original_transaction_id")
    private String originalTransactionId;

    /**
     * Boxed like `isSubscribed`, with the same null risk when unboxed.
     */
    @Expose
    @SerializedName("is_subscribed_onetime")
    private Integer isSubscribedOnetime;

    @Expose
    @SerializedName("purchase_id")
    private String purchaseId;

    /**
     * Kept as the raw JSON string, with no date parsing.
     */
    @Expose
    @SerializedName("expired_at")
    private String expiredAt;

    public UserDetail getActiveUserDetail() {
        return activeUserDetail;
    }

    public String getAutoRenewStatus() {
        return autoRenewStatus;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public Integer getIsSubscribed() {
        return isSubscribed;
    }

    public Integer getIsSubscribedOnetime() {
        return isSubscribedOnetime;
    }

    public String getOriginalTransactionId() {
        return originalTransactionId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setActiveUserDetail(UserDetail activeUserDetail) {
        this.activeUserDetail = activeUserDetail;
    }

    public void setAutoRenewStatus(String autoRenewStatus) {
        this.autoRenewStatus = autoRenewStatus;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setIsSubscribed(Integer isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setIsSubscribedOnetime(Integer isSubscribedOnetime) {
        this.isSubscribedOnetime = isSubscribedOnetime;
    }

    public void setOriginalTransactionId(String originalTransactionId) {
        this.originalTransactionId = originalTransactionId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }
}
