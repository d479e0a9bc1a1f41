/*
 * Builds Play Billing logging protos. One is a result payload wrapping a BillingResult's response
 * code and debug message with a reason and a log type; the other is an event payload holding only
 * an event type. Both builders catch any exception, log it under the BillingLogger tag and return
 * null, so callers must handle a null payload.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzal;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgk;
import com.google.android.gms.internal.play_billing.zzgl;
import com.google.android.gms.internal.play_billing.zzgn;
import com.google.android.gms.internal.play_billing.zzgr;
import com.google.android.gms.internal.play_billing.zzgv;

public final class BillingLogUtils {
  public static final int INIT_MARKER;
  
  static {
    INIT_MARKER = 0;
    // Reading MAP forces BillingBroadcastActions to initialize when this class does.
    zzal broadcastActions = BillingBroadcastActions.MAP;
  }
  
  /**
   * Unmapped action strings fall back to BROADCAST_ACTION_UNSPECIFIED.
   */
  public static zzgv getBroadcastAction(String action) {
    return (zzgv) BillingBroadcastActions.MAP.getOrDefault(action, zzgv.BROADCAST_ACTION_UNSPECIFIED);
  }
  
  public static zzgh createLogPayload(int resultReason, int logType, BillingResult billingResult) {
    try {
      zzgg payloadBuilder = zzgh.zzz();
      zzgn resultBuilder = zzgr.zzz();
      resultBuilder.zzk(billingResult.getResponseCode());
      resultBuilder.zzj(billingResult.getDebugMessage());
      resultBuilder.zzl(resultReason);
      // The result message is nested into the outer payload before the log type is set and the
      // payload is built.
      payloadBuilder.zzi(resultBuilder);
      payloadBuilder.zzk(logType);
      return (zzgh) payloadBuilder.zzc();
    } catch (Exception exception) {
      zzb.zzl("BillingLogger", "Unable to create logging payload", exception);
      return null;
    } 
  }
  
  public static zzgl createEventPayload(int eventType) {
    try {
      zzgk eventBuilder = zzgl.zzz();
      eventBuilder.zzj(eventType);
      return (zzgl) eventBuilder.zzc();
    } catch (Exception exception) {
      zzb.zzl("BillingLogger", "Unable to create logging payload", exception);
      return null;
    } 
  }
}
