package unnamed;

public interface ModelLoaderFactory<T, Y> {
    /**
     * multiFactory lets the new loader build the other loaders it delegates to.
     */
    ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory);
}
