package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Static forms of ConnectivityManager and NetworkCapabilities calls, with the receiver first. Each
 * passes its receiver to r21.e before delegating.
 */
public final class ConnectivityExtensionsKt
{
    public static final NetworkCapabilities getNetworkCapabilities(ConnectivityManager $this$networkCapabilities, final Network activeNetwork) {
        r21.e($this$networkCapabilities, "<this>");
        // Can return null when the network is unknown to the manager.
        return $this$networkCapabilities.getNetworkCapabilities(activeNetwork);
    }

    public static final boolean hasCapability(final NetworkCapabilities networkCapabilities, final int capability) {
        r21.e(networkCapabilities, "<this>");
        return networkCapabilities.hasCapability(capability);
    }

    public static final void unregisterCallback(ConnectivityManager $this$unregisterCallback, final ConnectivityManager.NetworkCallback networkCallback) {
        r21.e($this$unregisterCallback, "<this>");
        r21.e(networkCallback, "networkCallback");
        $this$unregisterCallback.unregisterNetworkCallback(networkCallback);
    }
}
