/*
 * Holds a scope's index, optional start and end bounds and min and max values, plus the shared
 * list of all scopes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ScopeNodeImpl implements ScopeNode {

    public final List<ScopeNodeImpl> allScopes;
    public ScopeBounds endBounds = null;
    public Float maximum = null;
    public Float minimum = null;

    public final int index;
    public ScopeBounds startBounds = null;

    public ScopeNodeImpl(int index, ArrayList allScopes) {
        this.index = index;
        this.allScopes = allScopes;
    }

    public final boolean isRegistered() {
        // equals is not overridden, so this is true only if this exact object is in the list.
        return this.allScopes.contains(this);
    }
}
