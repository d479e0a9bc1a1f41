/*
 * Registry of model-class, data-class and factory entries that builds ModelLoaders on request. A
 * lookup collects entries whose classes are assignable from the requested ones and calls each
 * factory with this registry, so factories can ask for nested loaders. The loading set marks
 * entries currently being built, so a nested lookup skips them instead of recursing forever. Every
 * lookup is synchronized on this instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class MultiModelLoaderFactory {
    /**
     * Shared loader returned when the only candidates were skipped because they were already being
     * built.
     */
    public static final EmptyLoader EMPTY_LOADER = new EmptyLoader();
    public final ArrayList<LoaderEntry<?, ?>> entries = new ArrayList();
    public final Sentinel sentinelFactory;
    public final HashSet<LoaderEntry<?, ?>> loading;
    /**
     * Passed to MultiModelLoader when more than one entry matches.
     */
    public final Pool<List<Throwable>> listPool;
    public static final Sentinel UNIT_SENTINEL = new Sentinel();

    public MultiModelLoaderFactory(ObjectPoolFactory.PoolImpl throwableListPool) {
        Sentinel sentinel = UNIT_SENTINEL;
        this.loading = new HashSet();
        this.listPool = throwableListPool;
        this.sentinelFactory = sentinel;
    }

    public <Model, Data> ModelLoader<Model, Data> buildLoader(LoaderEntry<?, ?> entry) {
        // The factory receives this registry, so it can call build again for its own dependencies
        // while the entry is still marked as loading.
        ModelLoader loader = entry.factory.build(this);
        Logger.checkNotNull(loader);
        return loader;
    }

    public synchronized <Model, Data> ModelLoader<Model, Data> build(Class<Model> modelClass, Class<Data> dataClass) {
        try {
            ArrayList loaders = new ArrayList();
            Iterator iterator = this.entries.iterator();
            boolean ignoredAnyEntries = false;
            while (iterator.hasNext()) {
                LoaderEntry entry = (LoaderEntry) iterator.next();
                // An entry already being built further up the call chain is skipped, and the skip
                // is recorded so the no-match case below can tell recursion from a true miss.
                if (this.loading.contains(entry)) {
                    ignoredAnyEntries = true;
                } else if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    // The entry is marked before its factory runs and unmarked afterwards, so only
                    // nested calls made during its own build see it as loading.
                    this.loading.add(entry);
                    loaders.add(this.buildLoader(entry));
                    this.loading.remove(entry);
                }
            }
            // Two or more matches are combined into one MultiModelLoader, and a single match is
            // returned directly. With no match, the shared empty loader is returned if entries
            // were skipped, and MissingFactory is thrown otherwise.
            if (loaders.size() > 1) {
                return new MultiModelLoader(loaders, this.listPool);
            }
            if (loaders.size() == 1) {
                return (ModelLoader) loaders.get(0);
            }
            if (!ignoredAnyEntries) {
                throw new ModuleRegistry.MissingFactory(modelClass, dataClass);
            }
            return (ModelLoader) EMPTY_LOADER;
        } catch (Throwable e) {
            // Any failure clears the whole set, including marks from outer calls, so stale marks
            // cannot hide entries from later lookups; the error is then rethrown.
            this.loading.clear();
            throw e;
        }
    }

    public synchronized ArrayList<ModelLoader<?, ?>> getModelLoaders(Class<?> modelClass) {
        try {
            ArrayList loaders = new ArrayList();
            Iterator iterator = this.entries.iterator();
            while (iterator.hasNext()) {
                LoaderEntry entry = (LoaderEntry) iterator.next();
                // Unlike build, the data class is not checked, and no match gives an empty list
                // instead of an exception.
                if (this.loading.contains(entry) || !entry.modelClass.isAssignableFrom(modelClass)) continue;
                this.loading.add(entry);
                loaders.add(this.buildLoader(entry));
                this.loading.remove(entry);
            }
            return loaders;
        } catch (Throwable e) {
            this.loading.clear();
            throw e;
        }
    }

    public synchronized ArrayList<Class<?>> getDataClasses(Class<?> modelClass) {
        ArrayList dataClasses = new ArrayList();
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            LoaderEntry entry = (LoaderEntry) iterator.next();
            // Each data class is listed once, in the order it is first found among the entries.
            if (dataClasses.contains(entry.dataClass) || !entry.modelClass.isAssignableFrom(modelClass)) continue;
            dataClasses.add(entry.dataClass);
        }
        return dataClasses;
    }

    public static final class Sentinel {
    }

    public static final class EmptyLoader
            implements ModelLoader<Object, Object> {

        /**
         * Null load data and a false handles result mean this loader never loads anything.
         */
        @Override
        public ModelLoader.LoadData<Object> buildLoadData(Object model, int width, int height, Options options) {
            return null;
        }

        @Override
        public boolean handles(Object model) {
            return false;
        }
    }

    /**
     * LoaderEntry does not override equals, so the loading set matches entries by identity.
     */
    public static final class LoaderEntry<Model, Data> {
        public final Class<Data> dataClass;
        public final Class<Model> modelClass;
        public final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        public LoaderEntry(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }
}
