/*
 * Supplies asset data as an InputStream through the AssetLoader contract: readAsset returns the
 * AssetManager stream for the path and throws IOException when it cannot be opened, getDataClass
 * reports InputStream, and processData only casts and closes.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens an asset as a raw InputStream, which processData closes.
 */
public final class AssetStreamFetcher extends AssetLoader {
    public AssetStreamFetcher(AssetManager assetManager, String path) {
        super(assetManager, path);
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * Anything other than an InputStream fails the cast with ClassCastException.
     */
    @Override
    public final void processData(Object data) throws IOException {
        ((InputStream) data).close();
    }

    @Override
    public final Object readAsset(AssetManager assetManager, String path) throws IOException {
        return assetManager.open(path);
    }
}
