/*
 * Abstract holder whose nested Instances has two volatile slots that start null, and Instances
 * ignores the context it is given.
 */
package unnamed;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

public abstract class StorageHolder {
    public static final class Instances {
        public volatile GenericHandler database;
        public volatile PurchasesUpdatedListener cache;

        public Instances(Context context) {
        }
    }
}
