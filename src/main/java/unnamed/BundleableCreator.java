/*
 * Rebuilds a track selection override from a Bundle, choosing the override type by the kind fixed
 * at construction.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

/**
 * Creates instances of {@link Bundleable} classes from a {@link Bundle}.
 */
public final class BundleableCreator implements Bundleable.Creator {

    public final int kind;

    public BundleableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Kind 0 reads the bundle through DefaultTrackSelector.SelectionOverride, and every other
        // kind goes to TrackSelectionOverride.
        switch (kind) {
            case 0:
                return DefaultTrackSelector.SelectionOverride.a(bundle);
            default:
                return TrackSelectionOverride.a(bundle);
        }
    }
}
