package di;

import appmodule.ContextModule;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Application-wide bindings of the root component: the application context.
 */
@Module(includes = {ContextModule.class})
@InstallIn(SingletonComponent.class)
public final class AppModule {
    private AppModule() {}
}
