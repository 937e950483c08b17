/*
 * Exposes a GmsClient through listener-style connection callbacks. Each of the three lifecycle
 * callbacks (connected, failed, suspended) is handled by the superclass first and then passed to
 * an OrderDetailUtil that holds the registered ConnectionCallbacks and
 * OnConnectionFailedListeners. The constructor ties both the client and that holder to the
 * context's main looper and registers the first pair of listeners. disconnect and release act on
 * the holder before the superclass tears down. The register, unregister and lookup methods hand
 * straight off to the holder, so listeners can be changed at any time after construction.
 */
package app.gms.client;

import android.content.Context;
import android.os.IInterface;

import com.google.android.gms.common.ConnectionResult;

import androidx.annotation.NonNull;

@Deprecated
public abstract class BaseGmsClient<T extends IInterface> extends GmsClient<T> {
    /**
     * Shared listener registry for this client; it is built with the main looper and a reference
     * back to this client.
     */
    public final OrderDetailUtil eventManager;

    public BaseGmsClient(Context context, int what, CalendarDataListeners manager, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, context.getMainLooper(), what, manager);
        // The holder must exist before the two registrations below, which is why it is built
        // inside the constructor and not lazily.
        this.eventManager = new OrderDetailUtil(context.getMainLooper(), this);
        this.eventManager.registerConnectionCallbacks(connectionCallbacks);
        this.eventManager.registerConnectionFailedListener(connectionFailedListener);
    }

    @Override
    public void onConnected(@NonNull T t) {
        super.onConnected(t);
        // Runs after super.onConnected, so listeners are notified only once the base client has
        // taken the service interface, and they receive the current connection hint.
        this.eventManager.onConnected(getConnectionHint());
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        super.onConnectionFailed(connectionResult);
        this.eventManager.onConnectionFailed(connectionResult);
    }

    @Override
    public void onConnectionSuspended(int what) {
        super.onConnectionSuspended(what);
        this.eventManager.onConnectionSuspended(what);
    }

    @Override
    public void disconnect() {
        // The holder is cleared before super.disconnect() runs, so any callback the base class
        // raises while disconnecting reaches a holder that is already cleared.
        this.eventManager.clear();
        super.disconnect();
    }

    public boolean isConnectionCallbacksRegistered(com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        return this.eventManager.containsConnectionCallbacks(connectionCallbacks);
    }

    public boolean isConnectionFailedListenerRegistered(com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return this.eventManager.containsConnectionFailedListener(onConnectionFailedListener);
    }

    @Override
    public int getMinApkVersion() {
        return super.getMinApkVersion();
    }

    public void registerConnectionCallbacks(com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.eventManager.registerConnectionCallbacks(connectionCallbacks);
    }

    public void registerConnectionFailedListener(com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        this.eventManager.registerConnectionFailedListener(onConnectionFailedListener);
    }

    public void unregisterConnectionCallbacks(com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.eventManager.unregisterConnectionCallbacks(connectionCallbacks);
    }

    @Override
    public void release() {
        // Same order as disconnect: the holder is released first, then the base client.
        this.eventManager.release();
        super.release();
    }

    public void unregisterConnectionFailedListener(com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        this.eventManager.unregisterConnectionFailedListener(onConnectionFailedListener);
    }
}
