/*
 * Registers two purchase broadcast receivers on a given context for billing updates. The
 * constructor builds both, each holding this registrar and differing only in a boolean flag, and
 * registerReceivers then attaches them. The local receiver is registered first, the process-wide
 * flag is set only when requested, and the main receiver is registered last.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

public final class BillingReceiverRegistrar {
    public final BillingConfig billingConfig;
    public final Context context;
    public final PurchaseUpdateListener purchaseListener;
    public final PurchaseReceiver purchaseReceiver;
    public final PurchaseReceiver localPurchaseReceiver;
    /**
     * Holds the last argument passed to registerReceivers; false until that call.
     */
    public boolean useLocalReceiver;

      public BillingReceiverRegistrar(Context context, PurchaseUpdateListener purchaseListener, BillingConfig billingConfig) {
          this.context = context;
          this.purchaseListener = purchaseListener;
          this.billingConfig = billingConfig;
          this.purchaseReceiver = new PurchaseReceiver(this,true);
          this.localPurchaseReceiver = new PurchaseReceiver(this,false);
      }

      public final void registerReceivers(boolean useLocalPurchaseUpdateReceiver) {
          IntentFilter purchaseUpdateFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
          IntentFilter localBroadcastFilter = new IntentFilter("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED");
          // One filter carries two actions, so the local receiver gets both kinds of broadcast.
          localBroadcastFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
          this.useLocalReceiver = useLocalPurchaseUpdateReceiver;
          this.localPurchaseReceiver.register(this.context, localBroadcastFilter);
          if (this.useLocalReceiver) {
              // Mark once, process-wide, that the local receiver is in use
              synchronized (LocalReceiverState.class) {
                  if (!LocalReceiverState.enabled) {
                      LocalReceiverState.enabled = true;
                  }
              }
          }
          this.purchaseReceiver.register(this.context, purchaseUpdateFilter);
      }
}
