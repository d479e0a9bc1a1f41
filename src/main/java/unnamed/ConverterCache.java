/*
 * Keeps an adapter map keyed by ClassKey and an atomic key slot for each instance. It also holds
 * one static placeholder ConverterPath that is built entirely from Object types.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ConverterCache
{
    public static final ConverterPath<?, ?, ?> placeholderAdapter;
    public final MapBacking<ClassKey, ConverterPath<?, ?, ?>> adapters = new MapBacking<>();
    public final AtomicReference<ClassKey> keyRef = new AtomicReference<>();

    static {
        Class cls = Object.class;
        List emptyList = Collections.emptyList();
        ApiClient transcoder = new ApiClient();
        // The single step uses Object for all three classes, with an empty list and a fresh
        // ApiClient.
        ConverterStep step = new ConverterStep<>(cls, cls, cls, emptyList, transcoder, null);
        List singletonList = Collections.singletonList(step);
        placeholderAdapter = new ConverterPath<>(cls, cls, cls, singletonList, null);
    }
}
