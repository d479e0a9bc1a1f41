/*
 * Loads Android resource ids, passed as Integer models, as data whose type the ResourceOpener
 * chooses: Drawable, AssetFileDescriptor or InputStream. Each factory is its own opener, and build
 * returns a loader bound to that factory. buildLoadData keys the request on the resource id alone.
 * It creates a ResourceFetcher with the requested theme and the Resources to read from. The
 * fetcher's loadData opens the resource through the opener and keeps the result until cleanup
 * hands it back to the opener to close.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceModelLoader<DataT> implements ModelLoader {

    public final Context context;

    public final ResourceOpener<DataT> opener;

    public ResourceModelLoader(Context context, ResourceOpener<DataT> opener) {
        // Keeps the application context, so the loader does not hold on to whichever context it
        // was given.
        this.context = context.getApplicationContext();
        this.opener = opener;
    }

    @Override
    public final boolean handles(Object obj) {
        Integer num = (Integer) obj;
        // Accepts every Integer; the cast throws ClassCastException for any other model.
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int width, int height, DecodeOptions decodeOptions) {
        Integer num = (Integer) obj;
        Resources.Theme theme = decodeOptions.get(ResourceDrawableDecoder.THEME);
        Context context = this.context;
        // The theme's own Resources are preferred when a theme is given, so themed lookups resolve
        // against that same theme.
        Resources resources = theme != null ? theme.getResources() : context.getResources();
        // The cache key uses only the resource id, so requests for different width and height
        // share one key.
        return new ModelLoader.LoadData<>(new ObjectKey(num), new ResourceFetcher(theme, resources, this.opener, num.intValue()));
    }

    public static final class DrawableResourceFactory implements ModelLoaderFactory<Integer, Drawable>, ResourceOpener {

        public final Context context;

        public DrawableResourceFactory(Context context) {
            this.context = context;
        }

        @Override
        public final Class<Drawable> getDataClass() {
            return Drawable.class;
        }

        @Override
        public final void closeResource(Object obj) {
            // Drawables are not closed; the cast only checks the type.
            Drawable drawable = (Drawable) obj;
        }

        @Override
        public final ModelLoader<Integer, Drawable> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new ResourceModelLoader<>(this.context, this);
        }

        @Override
        public final Object openResource(Resources resources, int resId, Resources.Theme theme) {
            Context context = this.context;
            // Resolves through this factory's context and the requested theme; the Resources
            // argument is not used here.
            return DrawableDecoderCompat.getDrawable(context, context, resId, theme);
        }
    }

    public static final class FileDescriptorResourceFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor>, ResourceOpener {

        public final Context context;

        public FileDescriptorResourceFactory(Context context) {
            this.context = context;
        }

        @Override
        public final Class<AssetFileDescriptor> getDataClass() {
            return AssetFileDescriptor.class;
        }

        @Override
        public final void closeResource(Object obj) throws IOException {
            ((AssetFileDescriptor) obj).close();
        }

        @Override
        public final ModelLoader<Integer, AssetFileDescriptor> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new ResourceModelLoader<>(this.context, this);
        }

        @Override
        public final Object openResource(Resources resources, int resId, Resources.Theme theme) {
            // A missing id throws Resources.NotFoundException, which loadData reports as a failed
            // load.
            return resources.openRawResourceFd(resId);
        }
    }

    public interface ResourceOpener<DataT> {
        Class<DataT> getDataClass();

        void closeResource(DataT data) throws IOException;

        Object openResource(Resources resources, int resId, Resources.Theme theme);
    }

    public static final class ResourceFetcher<DataT> implements DataFetcher<DataT> {

        /**
         * Null until loadData opens the resource; cleanup releases whatever it holds.
         */
        public DataT data;
        public final Resources.Theme theme;
        public final Resources resources;
        public final ResourceOpener<DataT> opener;
        public final int resourceId;

        public ResourceFetcher(Resources.Theme theme, Resources resources, ResourceOpener<DataT> resourceOpener, int resourceId) {
            this.theme = theme;
            this.resources = resources;
            this.opener = resourceOpener;
            this.resourceId = resourceId;
        }

        @Override
        public final Class<DataT> getDataClass() {
            return this.opener.getDataClass();
        }

        @Override
        public final void cleanup() {
            DataT data = this.data;
            if (data != null) {
                try {
                    // An IOException from closing is swallowed, so cleanup never throws it.
                    this.opener.closeResource(data);
                } catch (IOException e) {
                }
            }
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final void loadData(Priority priority, DataFetcher.DataCallback<? super DataT> callback) {
            try {
                ResourceOpener<DataT> resourceOpener = this.opener;
                Resources resources = this.resources;
                int resId = this.resourceId;
                Resources.Theme theme = this.theme;
                this.data = (DataT) resourceOpener.openResource(resources, resId, theme);
                // Only Resources.NotFoundException goes to onLoadFailed; any other exception
                // propagates to the caller.
                callback.onDataReady(this.data);
            } catch (Resources.NotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public final DataSource getDataSource() {
            // Resources come from the app's own package, so the data is reported as LOCAL.
            return DataSource.LOCAL;
        }
    }

    public static final class StreamResourceFactory implements ModelLoaderFactory<Integer, InputStream>, ResourceOpener {

        public final Context context;

        public StreamResourceFactory(Context context) {
            this.context = context;
        }

        @Override
        public final Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public final void closeResource(Object obj) throws IOException {
            ((InputStream) obj).close();
        }

        @Override
        public final ModelLoader<Integer, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new ResourceModelLoader<>(this.context, this);
        }

        @Override
        public final Object openResource(Resources resources, int resId, Resources.Theme theme) {
            // The returned stream is closed later through closeResource when the fetcher cleans
            // up.
            return resources.openRawResource(resId);
        }
    }
}
