/*
 * Lets the template editor bottom sheet take part in Hilt dependency injection. A
 * FragmentComponentManager is created lazily and reused for the life of the fragment. getContext
 * returns a wrapper tied to that component instead of the plain host context. On attach, the
 * fragment injects itself once through TemplateEditorComponent. The layout inflater is also cloned
 * onto a component-aware context wrapper.
 */
package co.jalmenix.jalmenix.chatting.template_editor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import co.jalmenix.jalmenix.util.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TemplateEditorFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Guarded by double-checked locking. volatile makes the manager assigned under the lock
     * visible to threads that take the lock-free first check.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private ContextWrapper contextWrapper;

    /**
     * Holds the result of isFragmentGetContextFixDisabled. When that result is false, getContext
     * returns null once the fragment has no host context. When it is true, getContext keeps
     * returning the old wrapper.
     */
    private boolean contextInjected = false;

    private void ensureContext() {
        // The wrapper is built on the first attach and reused afterwards, so every getContext call
        // returns the same object.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Fragment.onAttach(Context) also calls the Activity overload, so ensureContext and
        // injectIfNecessary can run twice for one attach; both are idempotent.
        injectIfNecessary();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached to a different activity than before, because the
        // wrapper built on the first attach stays bound to the original activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNecessary();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, /* fragment= */this));
    }

    protected void injectIfNecessary() {
        // The flag is set before injecting, so repeated attach callbacks inject the fields only
        // once.
        if (!injected) {
            injected = true;
            ((TemplateEditorComponent) generatedComponent()).injectFragment(
                    UnsafeCasts.<TemplateEditorFragment>unsafeCast(this));
        }
    }
}
