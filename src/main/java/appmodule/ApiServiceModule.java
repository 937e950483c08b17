/*
 * Binds OmniApi in Hilt's singleton component. The static provider builds it through
 * RetrofitApiFactory with the shared GenericRetrofitService, and @Singleton makes every injection
 * site share that one instance.
 */
package appmodule;

import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService;
import co.jalmenix.jalmenix.api.retrofit.OmniApi;
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * Provides the console REST API ({@link OmniApi}, at BuildConfig.CONSOLE_API_URL) that the
 * injected repositories call.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class ApiServiceModule {
    /**
     * Dagger calls the static provider, so no instance is ever needed.
     */
    private ApiServiceModule() {}

    @Provides
    @Singleton
    public static OmniApi provideApiService() {
        return RetrofitApiFactory.INSTANCE.createConsoleApi(GenericRetrofitService.INSTANCE);
    }
}
