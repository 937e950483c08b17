package app.bootstrap;

import android.app.Application;

import co.jalmenix.jalmenix.JalmenixApplication;

/**
 * Base of {@link JalmenixApplication} that builds the application component and injects the
 * application.
 */
public abstract class InjectableApplication extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Guards inject() so the application is injected only once.
     */
    public boolean injected = false;

    /**
     * The component is built from this application as its context on the first generatedComponent() request.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(
            new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent
                            .newBuilder()
                            .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(InjectableApplication.this))
                            .build();
                }
            });

    @Override
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
        return componentManager;
    }

    /**
     * Casting to JalmenixApplication fails if a subclass of another type is used.
     */
    public void inject() {
        if (injected) {
            return;
        }
        injected = true;
        ((ApplicationInjector) generatedComponent()).inject(((JalmenixApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @androidx.annotation.CallSuper
    public void onCreate() {
        // Injects members before super.onCreate().
        inject();
        super.onCreate();
    }
}
