/*
 * Builds the single Main dispatcher when the class initializes. Provider factories are loaded and
 * collected into a list, the highest-priority one creates the dispatcher from the full list, and
 * the result is stored in MAIN_DISPATCHER. Any failure throws IllegalStateException from the
 * static initializer, so the first access to the class fails with ExceptionInInitializerError.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class MainDispatcherLoader {
    public static final MainDispatcher MAIN_DISPATCHER;

    static {
        final int flag = ServiceLoaderFlags.value;
        MainDispatcher dispatcher = null;
        String property;
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (final SecurityException ex) {
            property = null;
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        final Iterator iterator = ErrorUtils.loadProviders();
        final IteratorSequence iteratorSequence = new IteratorSequence(iterator);
        ItemSequence sequence = iteratorSequence;
        // The sequence is wrapped unless it already is a OnceOnlySequence; toList below then walks
        // it into a list that is used both for choosing a factory and for createDispatcher.
        if (!(sequence instanceof OnceOnlySequence)) {
            sequence = new OnceOnlySequence<>(iteratorSequence);
        }
        final List factories = SequenceUtils.toList(sequence);
        final Iterator factoryIterator = factories.iterator();
        DispatcherFactory best;
        if (!factoryIterator.hasNext()) {
            best = null;
        } else {
            best = (DispatcherFactory) factoryIterator.next();
            if (factoryIterator.hasNext()) {
                int priority = best.getPriority();
                do {
                    final DispatcherFactory next = (DispatcherFactory) factoryIterator.next();
                    final int nextPriority = next.getPriority();
                    // keep the factory with the highest priority
                    if (priority < nextPriority) {
                        best = next;
                        priority = nextPriority;
                    }
                } while (factoryIterator.hasNext());
            }
        }
        if (best != null) {
            try {
                dispatcher = best.createDispatcher(factories);
            } catch (final Throwable e) {
                // The factory is notified before the error propagates, wrapped with the original
                // as its cause.
                best.onCreateError();
                throw new IllegalStateException("Failed to create the Main dispatcher", e);
            }
        }
        // Reached when no provider was loaded at all.
        if (dispatcher == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        MAIN_DISPATCHER = dispatcher;
    }
}
