/*
 * Component factory that picks which registrar builds a component from an index fixed at
 * construction. Index 0 uses ExecutorsRegistrar, and any other value uses
 * FirebaseInstallationsRegistrar.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class RegistrarComponentFactory implements ComponentFactory {
    public final int registrarIndex;

    public RegistrarComponentFactory(int registrarIndex) {
        this.registrarIndex = registrarIndex;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Only 0 is singled out. Every non-zero index, including negative ones, falls to the
        // default branch.
        switch (registrarIndex) {
            case 0:
                return ExecutorsRegistrar.a(container);
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }
}
