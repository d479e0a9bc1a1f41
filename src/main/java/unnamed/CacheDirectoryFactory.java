/*
 * Gives Glide's disk LRU cache factory its directory, building the path again from the app's
 * private files directory on each call.
 */
package unnamed;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import android.content.Context;

import java.io.File;

/**
 * Places the image disk cache in a folder under {@code <filesDir>/cache}.
 */
public final class CacheDirectoryFactory implements DiskLruCacheFactory.CacheDirectoryGetter {

    public final Context context;
    public final String cacheName;

    public CacheDirectoryFactory(final Context context) {
        this.context = context;
        this.cacheName = "image_manager_disk_cache";
    }


    @Override
    public File getCacheDirectory() {
        File cacheDirectory = new File(context.getFilesDir().getAbsolutePath() + "/cache");
        // The constructor always sets cacheName, so the named subfolder is returned. The bare
        // cache folder is returned only if cacheName is null.
        if (cacheName != null) {
            return new File(cacheDirectory, cacheName);
        }
        return cacheDirectory;
    }

}
