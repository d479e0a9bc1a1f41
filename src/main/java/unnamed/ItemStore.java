package unnamed;

/**
 * Store of CacheEntry values addressed by index. update sets the start and end of the entry at
 * index i.
 */
public interface ItemStore {
    void add(CacheEntry item);

    CacheEntry get(int i);

    void remove(int i);

    void update(int i, long start, long end);
}
