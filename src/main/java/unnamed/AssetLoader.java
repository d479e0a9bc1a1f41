/*
 * Glide data fetcher for one asset read from an AssetManager. Subclasses supply readAsset to turn
 * the path into a T, and processData, which gets that same value back when Glide calls cleanup;
 * the data field links the two calls.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import android.content.res.AssetManager;

import java.io.IOException;

public abstract class AssetLoader<T> implements DataFetcher<T> {
    public final String assetPath;
    public final AssetManager assets;
    public T data;

    public abstract void processData(T t) throws IOException;

    public abstract T readAsset(AssetManager assetManager, String path) throws IOException;

    public AssetLoader(AssetManager assetManager, String assetPath) {
        this.assets = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public final void loadData(Priority priority, DataCallback<? super T> callback) {
        // Reads synchronously on the caller's thread. On success it stores the value and then
        // reports it; an IOException goes to onLoadFailed and leaves data unchanged.
        try {
            T asset = readAsset(this.assets, this.assetPath);
            this.data = asset;
            callback.onDataReady(this.data);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public final void cleanup() {
        T o = this.data;
        if (o == null) {
            return;
        }
        try {
            processData(o);
        } catch (IOException e) {
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
