/*
 * Cache removal listener that holds a delegate listener and an executor, and passes each removal
 * notification along with both to RemovalListeners.b.
 */
package unnamed;

import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;

import java.util.concurrent.Executor;

public final class ExecutorRemovalListener<K, V> implements RemovalListener<K, V> {
    public final RemovalListener<K, V> delegate;
    public final Executor executor;

    public ExecutorRemovalListener(RemovalListener<K, V> removalListener, Executor executor) {
        this.executor = executor;
        this.delegate = removalListener;
    }

    @Override // com.google.common.cache.RemovalListener
    public final void onRemoval(RemovalNotification<K, V> removalNotification) {
        // Both stored values are passed unchanged on every call, and no notification is filtered
        // here.
        RemovalListeners.b(this.executor, this.delegate, removalNotification);
    }
}
