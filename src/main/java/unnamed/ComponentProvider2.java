/*
 * Provider that defers one of three calls until get(), choosing the call by kind: 0 forwards the
 * two stored objects to FirebaseApp.b, 1 to ComponentRuntime.a, and any other value to
 * DefaultHeartBeatController.c.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

public final class ComponentProvider2 implements Provider {
    public final int kind;
    public final Object first;
    public final Object second;

    public ComponentProvider2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Sets kind 2, which get() routes to the default branch; the context goes into second and the
     * string into first, the reverse of the argument order.
     */
    public ComponentProvider2(Context context, String str) {
        this.kind = 2;
        this.second = context;
        this.first = str;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return FirebaseApp.b((FirebaseApp) this.first, (Context) this.second);
            case 1:
                return ComponentRuntime.a((ComponentRuntime) this.first, (Component) this.second);
            default:
                return DefaultHeartBeatController.c((Context) this.second, (String) this.first);
        }
    }
}
