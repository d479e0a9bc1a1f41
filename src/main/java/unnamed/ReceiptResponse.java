package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of verifying a store receipt: the server's view of the subscription under "data".
 */
public class ReceiptResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private SubscriptionDetail receiptResponse;

    public SubscriptionDetail getReceiptResponse() {
        return this.receiptResponse;
    }

    public void setReceiptResponse(SubscriptionDetail receiptResponse) {
        this.receiptResponse = receiptResponse;
    }
}
