/*
 * Wraps one fixed object as a Kotlin zero-argument function; each invoke returns that same object.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SeedSupplier extends Lambda<Object> implements Function0<Object> {
    public final Object seed;

    public SeedSupplier(Object seed) {
        super(0);
        this.seed = seed;
    }

    @Override
    public final Object invoke() {
        return this.seed;
    }
}
