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
     * Created lazily by g6(); volatile for the double-checked locking there.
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
    public ViewModelProvider.Factory Q4() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.a(this, super.Q4());
    }

    /**
     * Injects this activity as soon as a context is available.
     */
    public final void registerContextListener() {
        z3(new androidx.activity.contextaware.c_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager g6() {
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
            lifecycleHandle = g6().b();
            if (lifecycleHandle.c()) {
                lifecycleHandle.d(R4());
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
        ((MainActivityInjector) k4()).injectMainActivity(((MainActivity) dagger.hilt.internal.UnsafeCasts.a(this)));
    }

    @Override
    public final Object k4() {
        return g6().k4();
    }

    @Override
    @androidx.annotation.CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs super.onCreate() done first, since it reads R4() from the created activity.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application does not implement dagger.hilt.internal.GeneratedComponentManager.
        if (lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }
}
