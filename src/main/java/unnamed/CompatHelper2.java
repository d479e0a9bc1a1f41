/*
 * Static pass-throughs: one sets a Toolbar's start title margin to 0, and the other asks a
 * NetworkSecurityPolicy whether cleartext traffic to a host is allowed.
 */
package unnamed;

import android.security.NetworkSecurityPolicy;
import android.widget.Toolbar;

public final class CompatHelper2 {

    public static void resetTitleMargin(Toolbar toolbar) {
        toolbar.setTitleMarginStart(0);
    }

    public static boolean isCleartextPermitted(NetworkSecurityPolicy policy, String host) {
        return policy.isCleartextTrafficPermitted(host);
    }
}
