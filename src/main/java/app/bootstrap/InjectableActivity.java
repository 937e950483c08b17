package app.bootstrap;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import co.jalmenix.jalmenix.BaseActivity;
import co.jalmenix.jalmenix.MainActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Base of {@link MainActivity} that creates its component manager and injects the activity
 * once a context is available.
 */
public abstract class InjectableActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Created lazily by componentManager(); volatile for the double-checked locking there.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Guards inject() so members are injected only once, even if several contexts become
     * available.
     */
    public boolean injected = false;
    public SavedStateHandleHolder lifecycleHandle;

    /**
     * Registers the listener in the constructor so it is in place before the context is attached.
     */
    public InjectableActivity() {
        registerContextListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this activity as soon as a context is available.
     */
    public final void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: only the first caller builds the manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    /**
     * Creates the component manager; called once, on the first request for it.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    // Sets up the lifecycle handle when the application provides components.
    public final void injectIfNeeded() {
        // Only applications implementing dagger.hilt.internal.GeneratedComponentManager get the lifecycle handle; otherwise it stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            lifecycleHandle = componentManager().getSavedStateHandleHolder();
            if (lifecycleHandle.isInvalid()) {
                lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Runs from the context listener, before onCreate() calls injectIfNeeded().
     */
    public void inject() {
        if (injected) {
            return;
        }
        injected = true;
        ((MainActivityInjector) generatedComponent()).injectMainActivity(((MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @androidx.annotation.CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs super.onCreate() done first, since it reads getDefaultViewModelCreationExtras() from the created activity.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application does not implement dagger.hilt.internal.GeneratedComponentManager.
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }
}
