package app.bootstrap;

import android.app.Application;

import co.jalmenix.jalmenix.JalmenixApplication;

/**
 * Base of {@link JalmenixApplication} that builds the application component and injects the
 * application.
 */
public abstract class InjectableApplication extends Application implements ow.d_2 {
    /**
     * Guards inject() so the application is injected only once.
     */
    public boolean injected = false;

    /**
     * The component is built from this application as its context on the first k4() request.
     */
    public final gw.d_2 componentManager = new gw.d_2(
            new gw.f_2() {
                @Override
                public Object get() {
                    return DaggerAppComponent
                            .builder()
                            .applicationContextModule(new iw.c_2(InjectableApplication.this))
                            .build();
                }
            });

    @Override
    public final gw.d_2 g6() {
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
        ((ApplicationInjector) k4()).inject(((JalmenixApplication) ow.i_2.a(this)));
    }

    @Override
    public final Object k4() {
        return g6().k4();
    }

    @Override
    @d.i_2
    public void onCreate() {
        // Injects members before super.onCreate().
        inject();
        super.onCreate();
    }
}
