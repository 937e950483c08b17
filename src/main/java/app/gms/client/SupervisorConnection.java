/*
 * One shared binding to the service named by a ConnectionKey, fanned out to many callers.
 * callbacks maps each caller's ServiceConnection to the delegate that receives events. bind starts
 * the binding through the supervisor's connector and posts a what-1 timeout message on the
 * supervisor's handler. The connect and disconnect callbacks cancel that message, record the
 * binder and component, forward the event to every delegate and set the state, all under the
 * supervisor's connection-map lock, which SupervisorMessageCallback also takes. The state is 2 at
 * first and after unbind, a failed bind or a disconnect, 3 while a bind is pending, and 1 once
 * connected.
 */
package app.gms.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class SupervisorConnection implements ServiceConnection, SupervisorListener {
    /**
     * Result of the last bindService call; unbind resets it to false.
     */
    public boolean bound;
    @Nullable
    public IBinder binder;
    public ComponentName componentName;
    public final Map callbacks;
    public int state;
    public final ConnectionKey key;
    public final ClientSupervisor supervisor;

    public SupervisorConnection(ClientSupervisor supervisor, ConnectionKey key) {
        this.supervisor = supervisor;
        this.key = key;
        this.callbacks = new HashMap();
        this.state = 2;
    }

    public final int getState() {
        return this.state;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    @Nullable
    public final IBinder getBinder() {
        return this.binder;
    }

    public final void putConnection(ServiceConnection connection, ServiceConnection delegate, String tag) {
        // Re-adding an existing caller replaces its delegate rather than adding a second entry.
        this.callbacks.put(connection, delegate);
    }

    public final void bind(String tag, @Nullable Executor executor) {
        this.state = 3;
        // The current policy is saved so the finally block restores it whether or not binding
        // succeeds.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (com.google.android.gms.common.util.PlatformVersion.isAtLeastS()) {
            // On Android S and later, unsafe intent launches are permitted only for the length of
            // this bind call.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            ClientSupervisor owner = this.supervisor;
            this.bound = ClientSupervisor.getConnector(owner).bindService(ClientSupervisor.getPackageName(owner), tag, this.key.getServiceIntent(ClientSupervisor.getPackageName(owner)), this, 4225, executor);
            if (this.bound) {
                // Time out if the connection callback never arrives
                Message obtainMessage = ClientSupervisor.getHandler(this.supervisor).obtainMessage(1, this.key);
                ClientSupervisor.getHandler(this.supervisor).sendMessageDelayed(obtainMessage, ClientSupervisor.getBindTimeout(this.supervisor));
                return;
            }
            // A refused bind puts the state back to 2 and still calls unbindService; the
            // IllegalArgumentException Android throws for a connection that is not registered is
            // ignored.
            this.state = 2;
            try {
                ClientSupervisor current = this.supervisor;
                ClientSupervisor.getConnector(current).unbindService(ClientSupervisor.getPackageName(current), this);
            } catch (IllegalArgumentException e) {
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    public final void removeConnection(ServiceConnection connection, String tag) {
        this.callbacks.remove(connection);
    }

    public final void unbind(String tag) {
        ConnectionKey key = this.key;
        // Cancels any pending timeout so it cannot fire a disconnect after this connection has
        // been unbound.
        ClientSupervisor.getHandler(this.supervisor).removeMessages(1, key);
        ClientSupervisor owner = this.supervisor;
        ClientSupervisor.getConnector(owner).unbindService(ClientSupervisor.getPackageName(owner), this);
        this.bound = false;
        this.state = 2;
    }

    public final boolean hasConnection(ServiceConnection connection) {
        return this.callbacks.containsKey(connection);
    }

    public final boolean hasNoConnections() {
        return this.callbacks.isEmpty();
    }

    public final boolean isBound() {
        return this.bound;
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        // A binding that has died is handled exactly like a disconnect.
        onServiceDisconnected(name);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder iBinder) {
        // Holding the map lock keeps the timeout handler from acting on this key while the binder
        // is recorded and delegates are notified.
        synchronized (ClientSupervisor.getConnectionMap(this.supervisor)) {
            ClientSupervisor.getHandler(this.supervisor).removeMessages(1, this.key);
            this.binder = iBinder;
            this.componentName = name;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.callbacks.values()) {
                serviceConnection.onServiceConnected(name, iBinder);
            }
            // The state becomes 1 only after every delegate has been told about the connection.
            this.state = 1;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (ClientSupervisor.getConnectionMap(this.supervisor)) {
            ClientSupervisor.getHandler(this.supervisor).removeMessages(1, this.key);
            this.binder = null;
            this.componentName = name;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.callbacks.values()) {
                serviceConnection.onServiceDisconnected(name);
            }
            // The state returns to 2, so a timeout check, which requires 3, no longer applies.
            this.state = 2;
        }
    }
}
