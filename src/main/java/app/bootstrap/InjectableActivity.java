package app.bootstrap;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.h1_2;

import co.jalmenix.jalmenix.BaseActivity;
import co.jalmenix.jalmenix.MainActivity;

import gw.l_2;

/**
 * Base of {@link MainActivity} that creates its component manager and injects the activity
 * once a context is available.
 */
public abstract class InjectableActivity extends BaseActivity implements ow.d_2 {
    /**
     * Created lazily by g6(); volatile for the double-checked locking there.
     */
    public volatile gw.a_2 componentManager;

    public final Object componentLock = new Object();
    /**
     * Guards inject() so members are injected only once, even if several contexts become
     * available.
     */
    public boolean injected = false;
    public l_2 lifecycleHandle;

    /**
     * Registers the listener in the constructor so it is in place before the context is attached.
     */
    public InjectableActivity() {
        registerContextListener();
    }

    @Override
    public h1_2.b_2 Q4() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.Q4());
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
    public final gw.a_2 g6() {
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
    public gw.a_2 createComponentManager() {
        return new gw.a_2(this);
    }

    // Sets up the lifecycle handle when the application provides components.
    public final void injectIfNeeded() {
        // Only applications implementing ow.c_2 get the lifecycle handle; otherwise it stays null.
        if (getApplication() instanceof ow.c_2) {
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
        ((MainActivityInjector) k4()).injectMainActivity(((MainActivity) ow.i_2.a(this)));
    }

    @Override
    public final Object k4() {
        return g6().k4();
    }

    @Override
    @d.i_2
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs super.onCreate() done first, since it reads R4() from the created activity.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application does not implement ow.c_2.
        if (lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }
}
