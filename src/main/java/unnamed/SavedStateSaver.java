/*
 * Supplies a saved-state Bundle from an owner whose type is chosen by kind.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public final class SavedStateSaver implements androidx.savedstate.a.b {
    public final Object owner;
    public final int kind;
    
    public SavedStateSaver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final Bundle a() {
        // The owner must match the kind. Kind 0 needs a ComponentActivity, and any other kind
        // needs an androidx.fragment.app.p, or the cast throws ClassCastException.
        switch (kind) {
            default:
                return ((androidx.fragment.app.p)owner).W();
            case 0:
                return ComponentActivity.a((ComponentActivity)owner);
        }
    }
}
