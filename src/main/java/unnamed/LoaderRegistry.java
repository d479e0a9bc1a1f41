/*
 * Holds the loader factory, built from an object pool, and a cache that maps each model class to
 * its list of model loaders. Each model class may be registered only once.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class LoaderRegistry {
    public final LoaderCache cache;
    public final MultiModelLoaderFactory loaderFactory;

    public LoaderRegistry(ObjectPools.Pool pool) {

        MultiModelLoaderFactory factory = new MultiModelLoaderFactory(pool);
        this.cache = new LoaderCache();
        this.loaderFactory = factory;
    }

    public static final class LoaderCache {
        /**
         * The map is keyed by model class and holds LoaderList wrappers. It is not synchronized.
         */
        public final HashMap loadersByModel = new HashMap<>();

        /**
         * Registers loaders for a model class. A second registration for the same class throws
         * IllegalStateException, and by then put has already replaced the earlier list with the
         * new one.
         */
        public final void register(List loaders, Class modelClass) {
            HashMap cacheMap = this.loadersByModel;
            LoaderCache.LoaderList entry = new LoaderCache.LoaderList<>(loaders);
            if ((LoaderCache.LoaderList) cacheMap.put(modelClass, entry) != null) {
                StringBuilder message = new StringBuilder("Already cached loaders for model: ");
                throw new IllegalStateException(message.append(modelClass).toString());
            }
        }

        /**
         * Wraps the loader list as given and keeps that reference.
         */
        public static final class LoaderList<Model> {
            public final List<ModelLoader<Model, ?>> loaders;

            public LoaderList(List<ModelLoader<Model, ?>> loaders) {

                this.loaders = loaders;
            }
        }
    }
}
