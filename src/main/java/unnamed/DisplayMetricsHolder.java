/*
 * Holds a host together with its creation time in milliseconds, an active flag that starts true,
 * an empty entries list, and a Sizing built from the host's config and the system-wide display
 * density from Resources.getSystem().
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;

public final class DisplayMetricsHolder {
    public final HostHolder host;
    public final long createdAt;
    public boolean active;
    public Sizing sizing;
    public final ArrayList entries;

    public DisplayMetricsHolder(HostHolder hostHolder) {
        boolean active = true;
        final long currentTimeMillis = System.currentTimeMillis();
        float density = Resources.getSystem().getDisplayMetrics().density;

        this.host = hostHolder;
        this.createdAt = currentTimeMillis;
        this.active = active;
        this.sizing = new Sizing(host.config, density);
        this.entries = new ArrayList();
    }
}
