/*
 * A ComponentFactory whose type, fixed at construction, picks which registrar factory method
 * builds the component from the given container.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class ComponentFactoryDispatcher implements ComponentFactory {
    /**
     * Index of the factory to use: 0 to 5 pick the matching case, and every other value, including
     * negatives, uses the default factory below.
     */
    public final int type;

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.type) {
            case 0: 
                return ExecutorsRegistrar.h(container);
            case 1: 
                return ExecutorsRegistrar.e(container);
            case 2: 
                return TransportRegistrar.a(container);
            case 3: 
                return FirebaseMessagingRegistrar.a(container);
            case 4: 
                return DefaultUserAgentPublisher.a(container);
            case 5: 
                return FirebaseSessionsRegistrar.b(container);
        }
        // Reached by any type outside 0 to 5; for example, a type of 6 or -1 ends here.
        return FirebaseSessionsRegistrar.c(container);
    }

    public ComponentFactoryDispatcher(int type) {
        this.type = type;
    }
}
