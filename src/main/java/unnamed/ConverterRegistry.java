/*
 * Records transcoders between resource classes and answers which target classes a given model
 * class can be turned into.
 */
package unnamed;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;

public final class ConverterRegistry {
    public final ArrayList converters = new ArrayList();

    /**
     * If the requested class already accepts the model class, that class alone is returned;
     * otherwise each entry whose source accepts the model and whose target is a subtype of the
     * requested class adds its target once, in registration order. For example a String model
     * asked for Object gives [Object].
     */
    public final synchronized ArrayList getConvertibleTypes(Class modelClass, Class dataClass) {
        ArrayList result = new ArrayList();
        if (dataClass.isAssignableFrom(modelClass)) {
            result.add(dataClass);
            return result;
        }

        for (ConverterEntry entry : (ArrayList<ConverterEntry>) converters) {
            if (entry.sourceType.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(entry.targetType)) {
                if (!result.contains(entry.targetType)) {
                    result.add(entry.targetType);
                }
            }
        }

        return result;
    }

    public static final class ConverterEntry<Z, R> {
        public final Class<Z> sourceType;
        public final Class<R> targetType;
        public final ResourceTranscoder<Z, R> converter;

        public ConverterEntry(Class<Z> modelClass,
                              Class<R> dataClass,
                              ResourceTranscoder<Z, R> converter) {
            this.sourceType = modelClass;
            this.targetType = dataClass;
            this.converter = converter;
        }
    }
}
