/*
 * Kotlin-style extension that registers a callback for the system default network after throwing
 * on a null manager or callback; requires API level 24.
 */
package unnamed;

import android.net.ConnectivityManager;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkCallbackKt {
    public static final void registerDefaultNetwork(ConnectivityManager $this$registerDefaultNetwork, ConnectivityManager.NetworkCallback networkCallback) {
        Intrinsics.checkNotNullParameter($this$registerDefaultNetwork, "<this>");
        Intrinsics.checkNotNullParameter(networkCallback, "networkCallback");
        $this$registerDefaultNetwork.registerDefaultNetworkCallback(networkCallback);
    }
}
