package di;

import appmodule.ApiServiceModule;
import appmodule.ChatbotApiServiceModule;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The two REST services, one per app: the console API and the messaging API.
 */
@Module(includes = {ApiServiceModule.class, ChatbotApiServiceModule.class})
@InstallIn(SingletonComponent.class)
public final class AppServiceModule {
    private AppServiceModule() {}
}
