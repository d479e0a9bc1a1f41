package unnamed;

/**
 * Builds an EncodeStrategy from the given Options; it is also a FileCheck over Resource<T>.
 */
public interface RequestFactory<T> extends FileCheck<Resource<T>> {
    EncodeStrategy createRequest(Options options);
}
