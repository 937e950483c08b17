/*
 * Binder interface (IInterface) exposing a fragment's state and actions to a caller that may sit
 * across a process boundary, so every method declares RemoteException. Views, the activity and
 * resources travel as ObjectWrapper rather than their own types. Parent and target fragments come
 * back as further FragmentWrapper instances, so a caller can walk the fragment tree one remote
 * call at a time.
 */
package dynamic.wrapper;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** Binder interface for a fragment seen across the wrapper boundary (descriptor IFragmentWrapper). */
public interface FragmentWrapper extends IInterface {
  void setView(ObjectWrapper viewWrapper) throws RemoteException;

  void setMenuVisibility(boolean isVisible) throws RemoteException;

  boolean isVisible() throws RemoteException;

  void setRetainInstance(boolean retain) throws RemoteException;

  int getId() throws RemoteException;

  void setUserVisibleHint(boolean isVisibleToUser) throws RemoteException;

  ObjectWrapper getView() throws RemoteException;

  Bundle getArguments() throws RemoteException;

  FragmentWrapper getParentFragment() throws RemoteException;

  ObjectWrapper getActivity() throws RemoteException;

  ObjectWrapper getResources() throws RemoteException;

  void setHasOptionsMenu(boolean hasOptionsMenu) throws RemoteException;

  FragmentWrapper getTargetFragment() throws RemoteException;

  String getTag() throws RemoteException;

  boolean isRemoving() throws RemoteException;

  void startActivity(Intent intent) throws RemoteException;

  boolean isResumed() throws RemoteException;

  /**
   * requestCode comes back with the result to tell which start it answers.
   */
  void startFragmentActivityForResult(Intent intent, int requestCode) throws RemoteException;

  boolean isAdded() throws RemoteException;

  boolean isHidden() throws RemoteException;

  void setViewAttachedTo(ObjectWrapper viewWrapper) throws RemoteException;

  boolean isDetached() throws RemoteException;

  boolean isInLayout() throws RemoteException;

  boolean isStateSaved() throws RemoteException;

  boolean isParentVisible() throws RemoteException;

  int getContainerId() throws RemoteException;
}
