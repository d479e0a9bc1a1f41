/*
 * Wraps three Android connectivity calls so callers can use them as plain static methods: reading
 * a network's capabilities, testing one capability, and unregistering a network callback.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static forms of ConnectivityManager and NetworkCapabilities calls, with the receiver first. Each
 * passes its receiver to Intrinsics.checkNotNullParameter before delegating.
 */
public final class ConnectivityExtensionsKt
{
    /**
     * Returns whatever the platform gives for activeNetwork, which is not checked here. The
     * platform result may be null, so callers must test it before calling hasCapability.
     */
    public static final NetworkCapabilities getNetworkCapabilities(ConnectivityManager $this$networkCapabilities, final Network activeNetwork) {
        Intrinsics.checkNotNullParameter($this$networkCapabilities, "<this>");
        return $this$networkCapabilities.getNetworkCapabilities(activeNetwork);
    }

    /**
     * capability is one of the NetworkCapabilities NET_CAPABILITY_ constants, for example
     * NET_CAPABILITY_INTERNET.
     */
    public static final boolean hasCapability(final NetworkCapabilities networkCapabilities, final int capability) {
        Intrinsics.checkNotNullParameter(networkCapabilities, "<this>");
        return networkCapabilities.hasCapability(capability);
    }

    /**
     * Unlike the other two methods, this one also requires a non-null networkCallback, and it
     * throws before the platform call is made.
     */
    public static final void unregisterCallback(ConnectivityManager $this$unregisterCallback, final ConnectivityManager.NetworkCallback networkCallback) {
        Intrinsics.checkNotNullParameter($this$unregisterCallback, "<this>");
        Intrinsics.checkNotNullParameter(networkCallback, "networkCallback");
        $this$unregisterCallback.unregisterNetworkCallback(networkCallback);
    }
}
