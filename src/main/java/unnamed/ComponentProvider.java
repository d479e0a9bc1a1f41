/*
 * Supplies a component on each get call, chosen by kind: 0 returns ExecutorsRegistrar.c() and any
 * other value returns RemoteConfigComponent.a().
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class ComponentProvider implements Provider {
    /**
     * Fixed at construction, so one instance always draws from the same source.
     */
    public final int kind;

    public ComponentProvider(int kind) {
        this.kind = kind;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ExecutorsRegistrar.c();
            default:
                return RemoteConfigComponent.a();
        }
    }
}
