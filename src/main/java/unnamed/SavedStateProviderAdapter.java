/*
 * Saved-state provider that picks its Bundle source by kind: kind 0 passes owner to
 * ViewHolderBuilder.saveState, and any other kind passes it to androidx.lifecycle.m.a. owner must
 * be of the type that its kind casts to.
 */
package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public final class SavedStateProviderAdapter implements SavedStateRegistry.SavedStateProvider {
    public final Object owner;
    public final int kind;

    public SavedStateProviderAdapter(Object owner, int kind) {
        this.kind = kind;

        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        int i = this.kind;
        switch (i) {
            case 0:
                return ViewHolderBuilder.saveState((ViewHolderBuilder) owner);
            default:
                return androidx.lifecycle.m.a((androidx.lifecycle.m) owner);
        }
    }
}
