package com.ixvevel.np.coke.manager;

/**
 * The network as the tracking manager saw it when asked.
 */
public class NetworkState {

    private final boolean connected;

    public NetworkState(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
