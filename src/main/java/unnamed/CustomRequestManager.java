/*
 * Subclasses the cn2 request manager so that its builders come out as ru0 and any options handed
 * to r are applied as GlideRequestOptions.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Request manager whose builders are ru0 instances
 */
public final class CustomRequestManager extends cn2 {
    public CustomRequestManager(com.bumptech.glide.a glide, b91 lifecycle,
                                dn2 treeNode,
                                Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final wm2 i(Class resourceClass) {
        // Every typed request is built as an ru0 here. The casts in j, k, m, n and o succeed only
        // when the superclass produces its builders through this method.
        return new ru0(this.a, this, resourceClass, this.c);
    }

    @Override
    public final wm2 j() {
        return (ru0) super.j();
    }

    @Override
    public final wm2 k() {
        return (ru0) super.k();
    }

    @Override
    public final wm2 m(Uri uri) {
        return (ru0) super.m(uri);
    }

    @Override
    public final wm2 n(Integer resourceId) {
        return (ru0) super.n(resourceId);
    }

    @Override
    public final wm2 o(String model) {
        return (ru0) super.o(model);
    }

    /**
     * Returns this manager rather than the superclass result, so callers keep the subclass type.
     */
    @Override
    public final synchronized cn2 q(en2 options) {
        super.q(options);
        return this;
    }

    @Override
    public final void r(en2 options) {
        // Options of any other type are passed to a on a fresh GlideRequestOptions, and that
        // result is what gets applied.
        if (options instanceof GlideRequestOptions) {
            super.r(options);
        } else {
            super.r(new GlideRequestOptions().a(options));
        }
    }
}
