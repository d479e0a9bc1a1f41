/*
 * Applies a connectivity result on the thread that runs it. It stores the new state on the owning
 * network monitor and tells the listener only when the state actually changed.
 */
package unnamed;

public final class NetworkStateRunnable implements Runnable {
    public final boolean connected;
    public final ConnectivityReceiver.NetworkMonitor.NetworkCallbackImpl callback;

    public NetworkStateRunnable(ConnectivityReceiver.NetworkMonitor.NetworkCallbackImpl networkCallback, boolean connected) {
        this.callback = networkCallback;
        this.connected = connected;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConnectivityReceiver.NetworkMonitor.NetworkCallbackImpl networkCallback = this.callback;
        boolean isConnected = this.connected;
        networkCallback.getClass();
        BitmapUtils.refresh();
        ConnectivityReceiver.NetworkMonitor networkMonitor = networkCallback.this$0;
        boolean wasConnected = networkMonitor.connected;
        networkMonitor.connected = isConnected;
        // Repeated reports of the same state are dropped. Going from true to false calls the
        // listener once with false, and a second false calls nothing.
        if (wasConnected != isConnected) {
            networkMonitor.listener.onConnectivityChanged(isConnected);
        }
    }
}
