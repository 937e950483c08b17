/*
 * Client-side FragmentWrapper that holds an IBinder and is built on the shared binder superclass
 * together with the IFragmentWrapper descriptor.
 */
package dynamic.wrapper;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public final class FragmentWrapperProxy extends com.google.android.gms.internal.common.zza implements FragmentWrapper {

  /**
   * Hands the remote binder and the descriptor string to the superclass. Binder transactions match
   * up only when both sides use the same descriptor.
   */
  public FragmentWrapperProxy(IBinder remote) {
    super(remote, "com.google.android.gms.dynamic.IFragmentWrapper");
  }

  @Override
  public final void setView(ObjectWrapper viewWrapper) throws RemoteException 
  {
    throw null;
  }

  @Override
  public final void setMenuVisibility(boolean isVisible) throws RemoteException 
  {
    throw null;
  }

  @Override
  public final boolean isVisible() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final void setRetainInstance(boolean retain) throws RemoteException 
  {
    throw null;
  }

  @Override
  public final int getId() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final void setUserVisibleHint(boolean isVisibleToUser) throws RemoteException 
  {
    throw null;
  }

  @Override
  public final ObjectWrapper getView() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final Bundle getArguments() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final FragmentWrapper getParentFragment() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final ObjectWrapper getActivity() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final ObjectWrapper getResources() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final void setHasOptionsMenu(boolean hasOptionsMenu) throws RemoteException 
  {
    throw null;
  }

  @Override
  public final FragmentWrapper getTargetFragment() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final String getTag() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final boolean isRemoving() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final void startActivity(Intent intent) throws RemoteException 
  {
    throw null;
  }

  @Override
  public final boolean isResumed() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final void startFragmentActivityForResult(Intent intent, int requestCode) throws RemoteException 
  {
    throw null;
  }

  @Override
  public final boolean isAdded() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final boolean isHidden() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final void setViewAttachedTo(ObjectWrapper viewWrapper) throws RemoteException 
  {
    throw null;
  }

  @Override
  public final boolean isDetached() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final boolean isInLayout() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final boolean isStateSaved() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final boolean isParentVisible() throws RemoteException 
  {
    throw null;
  }

  @Override
  public final int getContainerId() throws RemoteException 
  {
    throw null;
  }
}
