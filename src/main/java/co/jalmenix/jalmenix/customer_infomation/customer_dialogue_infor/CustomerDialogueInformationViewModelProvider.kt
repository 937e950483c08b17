/*
 * Builds the ViewModelProvider.Factory used for customer dialogue information by wiring three
 * repositories from Retrofit clients and shared singletons, then passing them to
 * CustomerDialogueInformationViewModelFactory. Two OminchatApi clients point at API_BASE_URL with
 * createCookieClient(60L) and a Gson adapter for history message elements. One OmniApi client
 * points at CONSOLE_API_URL.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_dialogue_infor

import androidx.lifecycle.ViewModelProvider

import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.customer_infomation.CustomerInformationRepository
import co.jalmenix.jalmenix.customer_infomation.StartConversionRepository
import co.jalmenix.jalmenix.customer_infomation.StartConversionResponseStoreDomain

import com.google.gson.GsonBuilder

import app.chat.JalmenixRepository

import app.realm.NoOpDataSource
import app.realm.RealmDbManager

import net.quameren.HttpClientFactory

import app.data.remote.RemoteDataSourceImpl

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The class is itself a function type, so it can be passed wherever a () ->
 * ViewModelProvider.Factory is expected, and a factory is obtained by invoking it.
 */
class CustomerDialogueInformationViewModelProvider : () -> ViewModelProvider.Factory {
    /**
     * Nothing is cached between calls: every invocation builds new Retrofit clients and
     * repositories, while the getInstance calls return whatever those singletons provide.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // INFORMATION_DATA_DOMAIN
        val backendApi = Retrofit
            .Builder()
            .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL).client(
                HttpClientFactory.createCookieClient(60L)
            )
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(QuaroVikHistoryContractElement.Data.Message::class.java, DefaultReplyHistoryChatbotMessageTypeAdapter()).create()))
            .build().create(OminchatApi::class.java)
        // The console API uses the auth client and the project's own converter factory, so it does
        // not get the Gson type adapter for QuaroVikHistoryContractElement.Data.Message.
        val consoleApi = Retrofit
            .Builder()
            .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
            .client(HttpClientFactory.createAuthClient())
            .addConverterFactory(RetrofitConverterFactory.create())
            .build().create(OmniApi::class.java)
        // CustomerInformationRepository receives both the backend client and the console client.
        val repo = CustomerInformationRepository(backendApi, consoleApi)

        val remoteDataSource = RemoteDataSourceImpl.getInstance()
        val cache = NoOpDataSource.getInstance()
        // JalmenixRepository pairs the remote data source with a NoOpDataSource as its second
        // argument.
        val dataRepository = JalmenixRepository.getInstance(remoteDataSource, cache)

        // A second OminchatApi client, built like the one above with the same base URL, 60-second
        // cookie client and message type adapter, but a separate instance owned only by
        // StartConversionRepository.
        val startConversationApi = Retrofit
            .Builder()
            .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL).client(HttpClientFactory.createCookieClient(60L))
            .addConverterFactory(
                GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(QuaroVikHistoryContractElement.Data.Message::class.java, DefaultReplyHistoryChatbotMessageTypeAdapter()).create())
            )
            .build().create(OminchatApi::class.java)
        val startConversionRepository = StartConversionRepository(startConversationApi)
        val realmDbManager= RealmDbManager.getInstance()
        // The start-conversation repository and the Realm manager are combined here, so this
        // domain object depends on both network and Realm access.
        val repository = StartConversionResponseStoreDomain(startConversionRepository,realmDbManager)
        // The factory takes the customer information repository, the Jalmenix repository and the
        // start-conversation domain, in that order.
        return CustomerDialogueInformationViewModelFactory(
            repo,
            dataRepository,
                repository
        )
    }
}
