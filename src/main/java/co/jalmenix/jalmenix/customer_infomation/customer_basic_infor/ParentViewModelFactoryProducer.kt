/*
 * Builds the ViewModelProvider.Factory for CustomerInformationViewModel and is passed as a
 * factoryProducer. Each invoke creates two new Retrofit services: a chat API on a cookie-based
 * HTTP client, and a console API on an authenticated client. Both are wrapped in a
 * CustomerInformationRepository.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_basic_infor

import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.customer_infomation.CustomerInformationRepository
import co.jalmenix.jalmenix.customer_infomation.CustomerInformationViewModelFactory
import com.google.gson.GsonBuilder
import net.quameren.HttpClientFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ParentViewModelFactoryProducer : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		// The Gson instance registers a custom adapter for history message elements, so those
		// payloads are parsed by DefaultReplyHistoryChatbotMessageTypeAdapter instead of default
		// reflection.
		val chatApi = Retrofit.Builder()
			.baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
			.client(HttpClientFactory.createCookieClient(60L))
			.addConverterFactory(GsonConverterFactory.create(GsonBuilder()
				.registerTypeAdapter(QuaroVikHistoryContractElement.Data.Message::class.java, DefaultReplyHistoryChatbotMessageTypeAdapter())
				.create()))
			.build()
			.create(OminchatApi::class.java)

		// Uses a different base URL, HTTP client and converter from the chat API, so console
		// responses do not go through the Gson setup above.
		val consoleApi = Retrofit.Builder()
			.baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
			.client(HttpClientFactory.createAuthClient())
			.addConverterFactory(RetrofitConverterFactory.create())
			.build()
			.create(OmniApi::class.java)

		val customerInfomationViewModelFactory = CustomerInformationViewModelFactory(
			CustomerInformationRepository(chatApi, consoleApi))

		return customerInfomationViewModelFactory
	}
}
