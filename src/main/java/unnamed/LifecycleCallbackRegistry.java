/*
 * Keeps a list of registered observers and, for each observer, one lifecycle subscription, so an
 * observer can be tied to a lifecycle owner and later detached. Each add or replace first removes
 * and unsubscribes any earlier entry for that observer, so the map holds at most one subscription
 * per observer. The runnable given at construction runs after an observer is added to or removed
 * from the list. addObserverWithState changes only the map, not the list, and does not run the
 * runnable.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.g;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleCallbackRegistry {
    public final CopyOnWriteArrayList<RegistryObserver> onPredrawListeners;
    public final HashMap onTransactionReady;
    public final Runnable onWindowRemoved;

    public static final class ObserverEntry {
        public final Lifecycle lifecycle;
        public g observer;

        public ObserverEntry(Lifecycle lifecycle, g observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
            // Subscribing here means that building an entry is enough to attach its observer to
            // the lifecycle.
            lifecycle.a(observer);
        }
    }

    public LifecycleCallbackRegistry(Runnable runnable) {
        this.onWindowRemoved = runnable;
        this.onPredrawListeners = new CopyOnWriteArrayList<>();
        this.onTransactionReady = new HashMap();
    }

    public final void addObserver(RegistryObserver registryObserver, LifecycleOwner lifecycleOwner) {
        this.onPredrawListeners.add(registryObserver);
        // The runnable runs right after the list add, before the old subscription is dropped and
        // the new one is made.
        this.onWindowRemoved.run();
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        ObserverEntry observerEntry = (ObserverEntry) this.onTransactionReady.remove(registryObserver);
        if (observerEntry != null) {
            observerEntry.lifecycle.c(observerEntry.observer);
            observerEntry.observer = null;
        }
        this.onTransactionReady.put(registryObserver, new ObserverEntry(lifecycle, new RegistryObserverAdapter(this, registryObserver)));
    }

    @SuppressLint({"LambdaLast"})
    public final void addObserverWithState(RegistryObserver registryObserver, LifecycleOwner lifecycleOwner, Lifecycle.b state) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        HashMap hashMap = this.onTransactionReady;
        ObserverEntry observerEntry = (ObserverEntry) hashMap.remove(registryObserver);
        if (observerEntry != null) {
            observerEntry.lifecycle.c(observerEntry.observer);
            observerEntry.observer = null;
        }
        hashMap.put(registryObserver, new ObserverEntry(lifecycle, new AddObserverTask(this, state, registryObserver)));
    }

    public final void removeObserver(RegistryObserver registryObserver) {
        this.onPredrawListeners.remove(registryObserver);
        ObserverEntry observerEntry = (ObserverEntry) this.onTransactionReady.remove(registryObserver);
        if (observerEntry != null) {
            observerEntry.lifecycle.c(observerEntry.observer);
            observerEntry.observer = null;
        }
        // The runnable runs after both removals, so it sees the observer already gone from the
        // list and the map.
        this.onWindowRemoved.run();
    }
}
