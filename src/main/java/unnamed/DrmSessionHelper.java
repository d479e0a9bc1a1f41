/*
 * No-op DRM hooks: acquiring returns the empty session reference, prepare and release do nothing,
 * and the deprecated getter returns the shared DRM-unsupported manager.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmSessionHelper
{
    /**
     * All three arguments are ignored, and every call returns the same EMPTY reference.
     */
    public static DrmSessionManager.DrmSessionReference acquireSession(final DrmSessionManager drmSessionManager, final DrmSessionEventListener.EventDispatcher eventDispatcher, final Format format) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }

    @Deprecated
    public static DrmSessionManager getUnsupportedManager() {
        return DrmSessionManager.DRM_UNSUPPORTED;
    }

    public static void prepare(final DrmSessionManager drmSessionManager) {
    }

    public static void release(final DrmSessionManager drmSessionManager) {
    }

    static {
        final DrmSessionManager drm_UNSUPPORTED = DrmSessionManager.DRM_UNSUPPORTED;
    }
}
