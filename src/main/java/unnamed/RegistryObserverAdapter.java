/*
 * Bridges lifecycle events to a callback registry for one observer. When the owner's lifecycle
 * reaches ON_DESTROY, the observer is removed from the registry, so it doesn't outlive its owner.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RegistryObserverAdapter implements LifecycleEventObserver {
    public final LifecycleCallbackRegistry registry;
    public final RegistryObserver observer;

    public RegistryObserverAdapter(LifecycleCallbackRegistry registry, RegistryObserver observer) {
        this.registry = registry;
        this.observer = observer;
    }

    // Removes the observer from the registry once the lifecycle is destroyed.
    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        LifecycleCallbackRegistry registry = this.registry;
        RegistryObserver observer = this.observer;
        if (event == Lifecycle.Event.ON_DESTROY) {
            registry.removeObserver(observer);
        } else {
            // Other events cause no change beyond calling getClass on the registry.
            registry.getClass();
        }
    }
}
