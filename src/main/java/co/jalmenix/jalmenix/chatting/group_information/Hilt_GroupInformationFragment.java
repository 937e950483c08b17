/*
 * Base fragment that wires GroupInformationFragment into Hilt. On attach it wraps the host context
 * through injectIfNeeded, then inject builds the component manager lazily and injects the fragment
 * once. getContext and onGetLayoutInflater hand out that wrapped context so inflated views can
 * reach the fragment's component. The default view model factory is replaced so Hilt view models
 * can be created for this fragment.
 */
package co.jalmenix.jalmenix.chatting.group_information;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import co.jalmenix.jalmenix.util.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_GroupInformationFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Set once by injectIfNeeded and then reused, so a later attach keeps the first wrapper rather
   * than building a new one.
   */
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * volatile so the unlocked first check in componentManager sees a fully built manager published
   * by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject so the component injects this fragment at most once, although both onAttach
   * overloads call inject.
   */
  public boolean injected = false;

  public Hilt_GroupInformationFragment() {}

  public Hilt_GroupInformationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Example: the wrapper was built for activity A and the fragment is attached again to activity
    // B, so findActivity returns A, A != B, and checkState throws IllegalStateException. On a
    // first attach the wrapper is null and the check passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
          + " should not be retained.");
    injectIfNeeded();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context unless the context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Builds the wrapper on demand, so a caller reaching getContext before onAttach created it
    // still gets a wrapped context rather than null.
    injectIfNeeded();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a Hilt context wrapper makes views inflated by this fragment see
    // the fragment's component instead of only the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponent();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this fragment.
   */
  public FragmentComponentManager createComponent() {
    return new FragmentComponentManager(this);
  }

  public final void injectIfNeeded() {
    // Only the first call builds the wrapper and reads the context-fix flag, both from the same
    // base context, so neither is refreshed on later calls.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a nested call to inject during injection returns
      // without injecting twice.
      injected = true;
      ((GroupInformationFragmentComponent) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
    }
  }
}
