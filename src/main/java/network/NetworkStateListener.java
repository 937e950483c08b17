package network;

/**
 * Told by co.jalmenix.jalmenix.broadcastReceiver.NetworkChangeReceiver how the device's network
 * connection goes; MainActivity reconnects and reloads its lists through it.
 */
public interface NetworkStateListener {

    /** The network has gone away. */
    void onDisconnected();

    /** A connected broadcast arrived (every one, not only after a loss). */
    void onConnected();

    /** The connection came back after a known loss; the argument is true for such a change. */
    void onConnectionChanged(boolean changed);
}
