/*
 * Base class for AddGroupConversionFragment that wires it into Hilt. When the fragment attaches,
 * it wraps the host context and then injects the fragment once, through a component manager
 * created lazily under componentLock. getContext and onGetLayoutInflater both hand out
 * Hilt-wrapped contexts, so later lookups and inflated views resolve against the fragment's
 * component. The wrapper is made once per instance. Attaching to a different activity afterwards
 * fails the state check.
 */
package co.jalmenix.jalmenix.add_group_conversion;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import co.jalmenix.jalmenix.util.BaseFragment;

import androidx.annotation.MainThread;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AddGroupConversionFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built manager
   * to other threads.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;

  public boolean injected;

  /**
   * Guards inject() so a second onAttach does not inject the fields again.
   */
  public boolean injectedOnce = false;

  public Hilt_AddGroupConversionFragment() {
    super();
  }

  public Hilt_AddGroupConversionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Despite its name, injected holds the FragmentGetContextFix disabled flag read here, and
      // getContext relies on it when the host context is gone.
      injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // The first null check avoids taking the lock once the manager exists. The second stops two
    // threads that both passed the first check from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  @androidx.annotation.CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  @androidx.annotation.CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes when no wrapper exists yet, or when the wrapper's activity is this same activity. A
    // fragment kept across a change of activity fails here.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapped context so views inflated by this fragment see its Hilt
    // component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // Runs on the first onAttach only; both onAttach overloads call it.
    if (!injectedOnce) {
      injectedOnce = true;
      ((AddGroupConversionFragmentComponent) generatedComponent()).injectFragment((AddGroupConversionFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the flag false this returns null. With the flag true, a wrapper
    // made earlier is still returned.
    if (super.getContext() == null && !injected) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }
}
