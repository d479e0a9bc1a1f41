package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FragmentDelegateBase extends FragmentDelegate {
    /**
     * Creates new instance of fragment delegate
     *
     * @param fragment fragment the delegate is bound to
     * @param key      the optional key
     * @see FragmentDelegate
     */
    public FragmentDelegateBase(Fragment fragment, String key) {
        super(fragment, key);
    }

    // The key is replaced by null when bit 2 of the mask is set.
    public FragmentDelegateBase(Fragment fragment, String key, int mask, DefaultConstructorMarker defaultsMarker) {
        // The marker is unused. Mask 3 also yields a null key, while mask 1 or 0 keeps the given
        // key.
        this(fragment, (mask & 2) != 0 ? null : key);
    }
}
