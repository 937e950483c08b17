/*
 * Base class that sits between BaseFragment and CollaborateMemberListFragment and performs Hilt
 * injection. On attach it wraps the host context once, then injects the fragment through the
 * component that componentManager() creates lazily. getContext and onGetLayoutInflater return that
 * wrapped context, so inflated views resolve through the fragment component.
 * getDefaultViewModelProviderFactory routes view model creation through Hilt's factory.
 */
package co.jalmenix.jalmenix.chatting.collaborate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import co.jalmenix.jalmenix.util.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CollaborateMemberListFragment extends BaseFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Holds the wrapper around the host context and is set once. Null until the first attach or the
   * first getContext call.
   */
  public ContextWrapper componentContext;

  /**
   * Decides whether getContext still returns the wrapper after the fragment loses its host
   * context.
   */
  public boolean contextFallback;

  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stays true for the life of this instance, so a later reattach does not inject again.
   */
  public boolean injected = false;

  public Hilt_CollaborateMemberListFragment() {
    super();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the parent factory so Hilt-marked view models are built by Hilt and any others fall
    // back to the parent.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * First call wins: a second call keeps the existing wrapper and fallback flag.
   */
  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
      public final FragmentComponentManager componentManager() {
    // Double-checked locking: the second null test inside the lock stops two threads that both
    // passed the first test from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

      public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @CallSuper
  @MainThread
      public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Read before initializeComponentContext, so the check sees the context from an earlier
    // attach, if there was one.
    ContextWrapper wrapper = componentContext;

    // A retained fragment must not be attached again to a different activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The context is set up before injection so the component is built against the wrapped
    // context.
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  @CallSuper
      public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads can run for a single attach, and injectIfNeeded's flag keeps
    // injection to once.
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a nested or second call during inject does not inject twice.
      injected = true;
      ((CollaborateMemberListFragmentInjector) generatedComponent())
          .inject(UnsafeCasts.<CollaborateMemberListFragment>unsafeCast(this));
    }
  }

  @Override
      public Context getContext() {
    // With no host context, the result is null unless the fallback flag is set, in which case the
    // wrapper from the earlier attach is returned.
    if (super.getContext() == null && !contextFallback) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
      public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The inflater from the parent is cloned, not changed, so only this fragment's views see the
    // wrapped context.
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }

  @Override
      public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Passes the layout id to BaseFragment. Injection still happens only in onAttach.
   */
  public Hilt_CollaborateMemberListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
