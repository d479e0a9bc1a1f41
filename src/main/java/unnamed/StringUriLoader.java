/*
 * Glide model loader that turns a string model into a Uri and passes loading to a loader for Uri
 * models that produces the same data type. The three nested factories build it for InputStream,
 * AssetFileDescriptor and ParcelFileDescriptor data by asking the MultiModelLoaderFactory for the
 * matching Uri loader.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public final class StringUriLoader<Data> implements ModelLoader<String, Data> {
    public final ModelLoader<Uri, Data> uriLoader;

    @Override
    public boolean handles(String str) {
        // Claims every string, including empty ones; unusable strings are turned away later when
        // buildLoadData returns null.
        return true;
    }

    public StringUriLoader(ModelLoader<Uri, Data> dataModelLoader) {
        this.uriLoader = dataModelLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(String str, int i, int i2, Options options) {
        Uri uri;
        boolean isEmpty = TextUtils.isEmpty(str);
        ModelLoader.LoadData<Data> loadData = null;
        if (!isEmpty) {
            // Absolute paths and scheme-less strings are treated as files.
            boolean z = str.charAt(0) == '/';
            if (z) {
                uri = Uri.fromFile(new File(str));
            } else {
                Uri parse = Uri.parse(str);
                if (parse.getScheme() == null) {
                    parse = Uri.fromFile(new File(str));
                }
                uri = parse;
            }
        } else {
            uri = null;
        }
        // Null load data means no load: this happens for null or empty input and for any Uri the
        // wrapped loader declines, such as one with a scheme it does not support.
        if (uri != null && this.uriLoader.handles(uri)) {
            loadData = this.uriLoader.buildLoadData(uri, i, i2, options);
        }
        return loadData;
    }

    public static final class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
            return new StringUriLoader<>(factory.build(Uri.class, InputStream.class));
        }
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory factory) {
            return new StringUriLoader<>(factory.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static final class ParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(MultiModelLoaderFactory factory) {
            return new StringUriLoader<>(factory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }
}
