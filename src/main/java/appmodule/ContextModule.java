package appmodule;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * Provides the plain {@link Context} that app-wide objects (the analytics tracker) are built
 * with: the application's own context, so nothing app-wide holds on to an activity.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class ContextModule {
    private ContextModule() {}

    @Provides
    @Singleton
    public static Context provideContext(@ApplicationContext Context context) {
        return context;
    }
}
