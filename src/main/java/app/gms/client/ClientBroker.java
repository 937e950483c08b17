/*
 * Binder interface that reports a remote service's version and returns its wrapped service object.
 */
package app.gms.client;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.wrapper.ObjectWrapper;

public interface ClientBroker extends IInterface {
    int getServiceVersion() throws RemoteException;

    ObjectWrapper getServiceWrapper() throws RemoteException;
}
