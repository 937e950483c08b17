/*
 * Builds the customer information view model factory by creating two Retrofit API clients and
 * passing both into one repository. Each call to invoke builds new clients and a new repository,
 * so nothing is shared between calls.
 */
package co.jalmenix.jalmenix.customer_infomation

import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import com.google.gson.GsonBuilder
import net.quameren.HttpClientFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object CustomerInformationViewModelProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The chat API uses a cookie client and a Gson converter, with a custom type adapter for
        // history chatbot messages.
        val ominchatApi = Retrofit.Builder()
                .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
                .client(HttpClientFactory.createCookieClient(60L))
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(QuaroVikHistoryContractElement.Data.Message::class.java, DefaultReplyHistoryChatbotMessageTypeAdapter()).create()))
                .build()
                .create(OminchatApi::class.java)

        // The console API uses its own base URL, an authenticated client and the project's own
        // converter factory.
        val omniApi = Retrofit.Builder()
                .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
                .client(HttpClientFactory.createAuthClient())
                .addConverterFactory(RetrofitConverterFactory.create())
                .build()
                .create(OmniApi::class.java)

        // The repository takes the chat API first and the console API second, matching its
        // constructor order.
        return CustomerInformationViewModelFactory(CustomerInformationRepository(ominchatApi, omniApi))
    }
}
