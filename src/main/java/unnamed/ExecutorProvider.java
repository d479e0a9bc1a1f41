/*
 * Firebase Provider that chooses between two ExecutorsRegistrar calls by the kind fixed at
 * construction: kind 0 returns g(), and any other value returns b().
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

public final class ExecutorProvider implements Provider {
    public final int kind;

    public ExecutorProvider(int i) {
        kind = i;
    }

    @Override
    public final Object get() {
        // The registrar is called on every get; this class caches nothing.
        switch (kind) {
            case 0:
                return ExecutorsRegistrar.g();
            default:
                return ExecutorsRegistrar.b();
        }
    }
}
