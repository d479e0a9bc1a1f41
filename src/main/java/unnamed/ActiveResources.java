/*
 * Tracks resources in use through weak references keyed by cache key, and the constructor starts a
 * cleaner task on a single background thread. activate registers a resource, replacing and
 * clearing any earlier entry for that key. cleanupReference drops an entry and, when the reference
 * kept the underlying resource, wraps it in a new EngineResource and hands it to listener. The map
 * is guarded by this object's lock, while the listener call runs outside it.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ActiveResources {

    public EngineResource.ResourceListener listener;

    public final HashMap<CacheKey, ResourceWeakReference> activeResources;

    public final ReferenceQueue<EngineResource<?>> referenceQueue;

    public final boolean isCacheEnabled;

    public final Executor executor;

    public ActiveResources() {
        final ExecutorService executorService = Executors.newSingleThreadExecutor(new ActiveResourcesThreadFactory());
        this.activeResources = new HashMap<CacheKey, ResourceWeakReference>();
        this.referenceQueue = new ReferenceQueue<EngineResource<?>>();
        // With retention off, every ResourceWeakReference made here keeps resource null, so
        // cleanupReference always returns before it reaches the listener.
        this.isCacheEnabled = false;
        this.executor = executorService;
        this.executor.execute(new ReferenceQueueCleaner(this));
    }

    public final synchronized void activate(CacheKey key, EngineResource<?> resource) {
        final ResourceWeakReference previous = this.activeResources.put(key, new ResourceWeakReference(key, resource, this.referenceQueue, this.isCacheEnabled));
        // Nulling the replaced reference's resource before clearing it means a later
        // cleanupReference on that reference finds nothing to hand on.
        if (previous != null) {
            previous.resource = null;
            previous.clear();
        }
    }

    public final void cleanupReference(ResourceWeakReference ref) {
        Resource resource;
        synchronized (this) {
            activeResources.remove(ref.key);
            if (!ref.isCacheable) {
                return;
            }
            resource = ref.resource;
            if (resource == null) {
                return;
            }
        }

        EngineResource engineResource =
                new EngineResource<>(resource, true, false, ref.key, listener);
        // listener must be set before a cacheable reference with a kept resource gets here, or
        // this call throws NullPointerException.
        listener.onResourceReleased(ref.key, engineResource);
    }

    public static final class ResourceWeakReference extends WeakReference<EngineResource<?>> {
        public final CacheKey key;
        public Resource<?> resource;
        public final boolean isCacheable;

        public ResourceWeakReference(
                CacheKey key,
                EngineResource<?> referent,
                ReferenceQueue<? super EngineResource<?>> queue,
                boolean isActiveResourceRetentionAllowed) {
            super(referent, queue);
            Logger.checkNotNull(key);
            this.key = key;
            Resource retained;
            // The resource is held strongly only when the referent is memory-cacheable and
            // retention is allowed; otherwise only the weak reference remains.
            if (referent.isMemoryCacheable && isActiveResourceRetentionAllowed) {
                retained = referent.resource;
                Logger.checkNotNull(retained);
            } else {
                retained = null;
            }
            this.resource = retained;
            this.isCacheable = referent.isMemoryCacheable;
        }

    }
}
