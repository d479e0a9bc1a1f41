/*
 * A Guava Supplier that, on each get(), calls one of two static ExoPlayer.Builder methods with the
 * stored RenderersFactory. It calls j when builderKind is 0 and a otherwise.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class ExoPlayerSupplier implements Supplier {
    public final int builderKind;
    public final RenderersFactory renderersFactory;

    public ExoPlayerSupplier(RenderersFactory renderersFactory, int i) {
        this.builderKind = i;
        this.renderersFactory = renderersFactory;
    }

    @Override
    public final Object get() {
        switch (this.builderKind) {
            case 0:
                return ExoPlayer.Builder.j(this.renderersFactory);
            // Any builderKind other than 0, including negative values, reaches this branch.
            default:
                return ExoPlayer.Builder.a(this.renderersFactory);
        }
    }
}
