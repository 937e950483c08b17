/*
 * Handles the two message kinds sent to the supervisor's handler. Each carries a ConnectionKey as
 * obj and runs under the connection-map lock. Message 0 drops a connection whose caller map is
 * empty, unbinding it first if it is bound. Message 1 is the bind timeout posted by
 * SupervisorConnection.bind: if that connection is still at state 3, it logs and delivers a
 * disconnect. Any other what returns false so the handler can process it itself.
 */
package app.gms.client;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class SupervisorMessageCallback implements Handler.Callback {
    public final ClientSupervisor supervisor;

    public SupervisorMessageCallback(ClientSupervisor supervisor, Placeholder marker) {
        this.supervisor = supervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i == 0) {
            // Drop a connection that no longer has any callers
            synchronized (ClientSupervisor.getConnectionMap(this.supervisor)) {
                ConnectionKey key = (ConnectionKey) message.obj;
                SupervisorConnection connection = (SupervisorConnection) ClientSupervisor.getConnectionMap(this.supervisor).get(key);
                // A connection that gained a caller after this message was posted keeps its entry
                // and its binding.
                if (connection != null && connection.hasNoConnections()) {
                    if (connection.isBound()) {
                        connection.unbind("GmsClientSupervisor");
                    }
                    ClientSupervisor.getConnectionMap(this.supervisor).remove(key);
                }
            }
            return true;
        } else if (i != 1) {
            return false;
        } else {
            // A bind is still pending after the timeout: treat it as disconnected
            synchronized (ClientSupervisor.getConnectionMap(this.supervisor)) {
                ConnectionKey key = (ConnectionKey) message.obj;
                SupervisorConnection connection = (SupervisorConnection) ClientSupervisor.getConnectionMap(this.supervisor).get(key);
                // State 3 means no connect callback arrived in time; a connect or disconnect would
                // already have removed this message.
                if (connection != null && connection.getState() == 3) {
                    Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + key, new Exception());
                    ComponentName componentName = connection.getComponentName();
                    // The name comes from the connection's recorded name, then the key's
                    // component, then the key's package with the class "unknown".
                    if (componentName == null) {
                        componentName = key.getComponentName();
                    }
                    if (componentName == null) {
                        String packageName = key.getPackageName();
                        Preconditions.checkNotNull(packageName);
                        componentName = new ComponentName(packageName, "unknown");
                    }
                    // Tells every delegate about the disconnect and sets the connection's state to
                    // 2.
                    connection.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
    }
}
