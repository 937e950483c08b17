/*
 * Builds the ViewModelProvider.Factory for the customer basic information editor. Each call builds
 * two Retrofit services and passes both to a new CustomerInformationRepository. The chat API
 * service uses Gson with a custom message adapter, and the console API service uses an auth
 * client. That repository is then wrapped in CustomerBasicInformationEditorViewModelFactory.
 * Nothing is cached between calls.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor

import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.customer_infomation.CustomerInformationRepository
import com.google.gson.GsonBuilder
import net.quameren.HttpClientFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object CustomerBasicInformationEditorViewModelInitializer : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val genericService = GenericRetrofitService
        // This client registers a custom adapter for
        // QuaroVikHistoryContractElement.Data.Message so Gson can deserialize that type; the
        // cookie client is built with 60L.
        val normalService = Retrofit.Builder().baseUrl(app.bootstrap.BuildConfig.API_BASE_URL).client(HttpClientFactory.createCookieClient(60L)).addConverterFactory(GsonConverterFactory.create(
            GsonBuilder().registerTypeAdapter(QuaroVikHistoryContractElement.Data.Message::class.java, DefaultReplyHistoryChatbotMessageTypeAdapter())
                .create())).build().create(OminchatApi::class.java)
        // The console service uses the auth HTTP client and RetrofitConverterFactory instead of
        // Gson, so its responses are converted differently from the chat service's.
        val authService = Retrofit.Builder().baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL).client(HttpClientFactory.createAuthClient()).addConverterFactory(RetrofitConverterFactory.create()).build().create(OmniApi::class.java)
        // The arguments are positional: the chat API service comes first and the console API
        // service second.
        val repository = CustomerInformationRepository(normalService, authService)
        return CustomerBasicInformationEditorViewModelFactory(repository)
    }
}
