/*
 * Deprecated hook for registering custom components into a Glide Registry.
 */
package unnamed;

import android.content.Context;

@Deprecated
public interface LegacyGlideModule {
    void registerComponents(Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry);
}
