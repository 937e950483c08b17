package di;

import appmodule.ChannelListModule;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Application-wide data the injected screens depend on: the user's channel list.
 */
@Module(includes = {ChannelListModule.class})
@InstallIn(SingletonComponent.class)
public final class AppDependencyModule {
    private AppDependencyModule() {}
}
