/*
 * Builds a fresh shopping cart ViewModel factory each time it is called. It wires an HTTP client
 * from HttpClientFactory and a Gson with a custom chatbot message adapter into Retrofit. Retrofit
 * produces an OminchatApi, which goes into a ShoppingCartRepository wrapped by the factory.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart

import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import com.google.gson.GsonBuilder
import net.quameren.HttpClientFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ShoppingCartViewModelLambda : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val client = HttpClientFactory.createCookieClient(60L)
        // The base URL is a BuildConfig constant, so it is fixed at build time.
        val baseUrl = app.bootstrap.BuildConfig.API_BASE_URL
        // Chatbot messages need a custom adapter to be deserialized
        val gson = GsonBuilder().apply {
            registerTypeAdapter(
                QuaroVikHistoryContractElement.Data.Message::class.java,
                DefaultReplyHistoryChatbotMessageTypeAdapter()
            )
        }.create()
        val retrofit = Retrofit.Builder().apply {
            baseUrl(baseUrl)
            client(client)
            // The converter gets the customised gson above, so Message values are parsed through
            // the registered adapter.
            addConverterFactory(GsonConverterFactory.create(gson))
        }.build()
        // Retrofit generates the OminchatApi implementation from its interface.
        val api = retrofit.create(OminchatApi::class.java)
        val repository: ShoppingCartRepository = ShoppingCartRepository(api)
        // No instance is cached, so each call creates a new client, Retrofit, API and repository.
        return ShoppingCartViewModelFactory(repository)
    }
}
