/*
 * Defers one call, chosen by kind, until run. For every kind except 0, the stored target and two
 * arguments are cast to the types that kind expects and passed to a static helper. Because the
 * casts happen only in run, a mismatch surfaces as a ClassCastException when the runnable
 * executes, not at construction.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.util.List;

public final class DispatchRunnable3 implements Runnable {

   public final Object target;
   public final Object arg1;
   public final Object arg2;
   public final int kind;

   /**
    * All fields are final, so one instance always performs the same call.
    */
   public DispatchRunnable3(Object target, int kind, Object arg1, Object arg2) {
      this.kind = kind;
      this.target = target;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }

   @Override
   public void run() {
      switch (kind) {
         case 0: {
            SqliteCursorFactory factory = (SqliteCursorFactory) target;
            SupportQuery query = (SupportQuery) arg1;
            QueryInterceptorProgram program = (QueryInterceptorProgram) arg2;
            query.getSql();
            // Always ends with a NullPointerException.
            throw null;
         }
         case 1:
            DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) target,
                  (DrmSessionEventListener) arg1, (Exception) arg2);
            break;
         case 2:
            ConfigGetParameterHandler.a((BiConsumer) target, (String) arg1, (ConfigContainer) arg2);
            break;
         case 3:
            PurchaseResultHandler.handlePurchaseResults((PurchaseResultHandler) target, (List) arg1, (BillingManager.ActionType) arg2);
            break;
         // Any kind other than 0 to 3, negatives included, lands here and calls the
         // purchase-fragment handler.
         default:
            PurchaseFragment.handlePurchaseResults((PurchaseFragment) target, (List) arg1, (BillingManager.ActionType) arg2);
            break;
      }
   }
}
