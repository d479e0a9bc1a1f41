/*
 * Holds the owning listener and lists of view transition specs. A static helper registers weak
 * references in ConstraintLayout's shared-values registry under a transition's shared value id.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

public final class ConstraintSetManager {

    public final ConstraintListener owner;

    public HashSet<View> views;

    public ArrayList<ViewTransitionSpec> items = new ArrayList<>();

    public ArrayList<ViewTransitionSpec.Animator> pendingItems;

    public ArrayList<ViewTransitionSpec.Animator> removedItems = new ArrayList<>();

    public ConstraintSetManager(ConstraintListener owner) {
        this.owner = owner;
    }

    /**
     * The set for an id is created on first use. WeakReference keeps identity equality, so each
     * call adds a new entry even for the same id, and two calls leave two references in that id's
     * set.
     */
    public static void registerSharedValue(ViewTransitionSpec transition, boolean isWeakReference) {
        SharedValueRegistry sharedValues = ConstraintLayout.getSharedValues();
        int id = transition.sharedValueId;
        Object object = new Object() {
        };
        HashSet set = sharedValues.sharedSets.get(id);
        if (set == null) {
            set = new HashSet<>();
            sharedValues.sharedSets.put(id, set);
        }
        set.add(new WeakReference<>(object));
    }
}
