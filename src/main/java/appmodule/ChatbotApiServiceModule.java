package appmodule;

import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService;
import co.jalmenix.jalmenix.api.retrofit.OminchatApi;
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * Provides the messaging REST API ({@link OminchatApi}, at BuildConfig.API_BASE_URL), which also
 * serves the chatbot lists and the owner-transfer calls.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class ChatbotApiServiceModule {
    private ChatbotApiServiceModule() {}

    @Provides
    @Singleton
    public static OminchatApi provideChatbotApiService() {
        return RetrofitApiFactory.INSTANCE.createEasyChatApi(GenericRetrofitService.INSTANCE);
    }
}
