/*
 * Runs one deferred task chosen by an integer kind, with a target and two arguments cast to the
 * types that kind needs. Kind 0 reads a boolean result from a future, detaches the finished runner
 * from the processor under its lock and reports the result to each listener. Kinds 1 to 4 pass
 * their three objects to a static helper in the audio, media-source or video event dispatcher or
 * in the Crashlytics utility. Any other kind treats its arguments as a purchase list and an action
 * type, records the purchase state and then asks once per activity for in-app messages.
 */
package unnamed;

import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.Purchase;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.ui.activity.BusinessCardMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; values other than 0 to 4 fall through to the purchase handling.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object target;

    /**
     * The target comes first in the argument list but the kind comes second, so callers must keep
     * this order.
     */
    public TaskRunnable(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                WorkProcessor processor = (WorkProcessor) this.target;
                Future future = (ListenableFuture) this.firstArg;
                WorkRunner runner = (WorkRunner) this.secondArg;
                // Defaults to true, so an interrupted or failed future still reports the work as
                // needing a reschedule.
                boolean needsReschedule = true;
                try {
                    // get blocks until the future completes; a null result would throw
                    // NullPointerException on unboxing.
                    needsReschedule = (Boolean) future.get();
                } catch (InterruptedException | ExecutionException e) {
                    // keep the default when the result is unavailable
                }
                synchronized (processor.lock) {
                    WorkId workId = WorkSpecUtils.toWorkId(runner.workSpec);
                    String workSpecId = workId.workSpecId;
                    // The runner is removed only if it is still the one registered for this id, so
                    // a newer runner under the same id stays in place.
                    if (processor.getRunner(workSpecId) == runner) {
                        processor.removeRunner(workSpecId);
                    }
                    Log2.get();
                    // Listeners are notified while the lock is still held and after the removal.
                    for (WorkListener listener : (ArrayList<WorkListener>) processor.listeners) {
                        listener.onExecuted(workId, needsReschedule);
                    }
                    return;
                }
            }
            case 1:
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) this.target,
                        (Format) this.firstArg, (DecoderReuseEvaluation) this.secondArg);
                return;
            case 2:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) this.target,
                        (MediaSourceEventListener) this.firstArg, (MediaLoadData) this.secondArg);
                return;
            case 3:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) this.target,
                        (Format) this.firstArg, (DecoderReuseEvaluation) this.secondArg);
                return;
            case 4:
                Utils.e((Callable) this.target, (Executor) this.firstArg, (TaskCompletionSource) this.secondArg);
                return;
            default: {
                BusinessCardMainActivity activity = (BusinessCardMainActivity) this.target;
                List purchases = (List) this.firstArg;
                BillingManager.ActionType actionType = (BillingManager.ActionType) this.secondArg;
                // A null or empty list goes to the else branch, which clears the saved purchase
                // state.
                if (purchases != null && !purchases.isEmpty()) {
                    purchases.size();
                    boolean hasPending = false;
                    boolean hasPurchased = false;
                    Purchase pendingPurchase = null;
                    // For example, states [2, 1, 2] mark the first entry as pending, save the
                    // second and stop, so the dialog is shown for the first entry and the third
                    // entry is never read.
                    for (int i = 0; i < purchases.size(); i++) {
                        Purchase purchase = (Purchase) purchases.get(i);
                        if (purchase != null) {
                            // Only entries with getPurchaseState() == 1 set hasPurchased, and only
                            // entries with getPurchaseState() == 2 are kept as pending. Other values
                            // change nothing.
                            if (purchase.getPurchaseState() == 1) {
                                purchase.getProducts();
                                if (!purchase.getProducts().isEmpty()) {
                                    List skus = purchase.getProducts();
                                    skus.toString();
                                    for (String sku : (List<String>) skus) {
                                        if (sku != null && !sku.isEmpty()) {
                                            // A premium match saves true, true, true; a basic
                                            // match saves false, false, true; a pro match saves
                                            // false, true, true; a product that matches none saves
                                            // nothing.
                                            if (activity.premiumSku.equals(sku)) {
                                                CommonUtils2.savePurchase(true, true, true, purchase);
                                            } else if (activity.basicSku1.equals(sku) || activity.basicSku2.equals(sku)
                                                    || activity.basicSku3.equals(sku) || activity.basicSku4.equals(sku)
                                                    || activity.isBasicSkuVariant1(sku)
                                                    || activity.isBasicSkuVariant2(sku)
                                                    || activity.isBasicSkuVariant3(sku)
                                                    || activity.isBasicSkuVariant4(sku)) {
                                                CommonUtils2.savePurchase(false, false, true, purchase);
                                            } else if (activity.proSku1.equals(sku) || activity.proSku2.equals(sku)
                                                    || activity.proSku3.equals(sku) || activity.proSku4.equals(sku)
                                                    || activity.isProSkuVariant1(sku)
                                                    || activity.isProSkuVariant2(sku)
                                                    || activity.isProSkuVariant3(sku)
                                                    || activity.isProSkuVariant4(sku)) {
                                                CommonUtils2.savePurchase(false, true, true, purchase);
                                            }
                                        }
                                    }
                                }
                                // This is set after the product loop whether or not any product
                                // matched, so an unmatched purchased entry still skips the later
                                // reset.
                                hasPurchased = true;
                            } else if (purchase.getPurchaseState() == 2) {
                                hasPending = true;
                                // Only the last pending entry seen before the loop breaks is kept.
                                // Entries after the first getPurchaseState() == 1 entry are never
                                // looked at.
                                pendingPurchase = purchase;
                            } else {
                                purchase.getPurchaseState();
                            }
                        }
                        // stop at the first entry in the purchased state
                        if (hasPurchased) {
                            break;
                        }
                    }
                    // The pending dialog is shown even when a purchased entry comes later in the
                    // list, as in states [2, 1].
                    if (hasPending && pendingPurchase != null) {
                        BillingManager.getInstance().showPurchaseDialog(pendingPurchase);
                    }
                    // With no purchased entry, for example only pending or unknown states, the
                    // saved state is cleared to all false.
                    if (!hasPurchased) {
                        CommonUtils2.savePurchase(false, false, false, null);
                    }
                } else {
                    CommonUtils2.savePurchase(false, false, false, null);
                }
                // The flag is set before the request, so this activity requests in-app messages
                // only the first time a task of this kind sees the flag false.
                if (!activity.inAppMessagingStarted) {
                    activity.inAppMessagingStarted = true;
                    BillingManager billingManager = BillingManager.getInstance();
                    // This is marked before the connection check, so the request is recorded
                    // whether the client is connected or a reconnect starts.
                    billingManager.inAppMessagesRequested = true;
                    // When disconnected, it reconnects with RequestType.NONE and passes a text
                    // that names the action type and retry source.
                    if (!billingManager.isBillingClientConnected()) {
                        BillingManager.RequestType retrySource = BillingManager.RequestType.NONE;
                        billingManager.retryConnection(true, retrySource, actionType,
                                "Flow: callInAppMessagingDialog() \n> Action_Type: " + actionType + "\n> RetryComeFrom: "
                                + retrySource);
                    } else if (BillingManager.isContextAlive(billingManager.activity)) {
                        // Builds parameters with message category 2 and shows the messages on the
                        // billing manager's activity, with an InAppMessageHandler handling the
                        // result.
                        InAppMessageParams params = InAppMessageParams.newBuilder().addInAppMessageCategoryToShow(2).build();
                        billingManager.billingClient.showInAppMessages(billingManager.activity, params, new InAppMessageHandler(billingManager));
                    }
                }
                return;
            }
        }
    }
}
