/*
 * Holds one static, untyped ConcurrentHashMap that is shared by every caller.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheRegistry
{
    public static final ConcurrentHashMap cacheMap = new ConcurrentHashMap<>();
}
