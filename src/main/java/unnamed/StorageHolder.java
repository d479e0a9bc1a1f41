package unnamed;

import android.content.Context;

public abstract class StorageHolder {
    public static final class Instances {
        /**
         * Volatile, so a value written on one thread is visible to others.
         */
        public volatile GenericHandler database;
        public volatile PurchaseUpdateListener cache;

        public Instances(Context context) {
        }
    }
}
