/*
 * Wires two Retrofit-backed APIs into a CustomerInformationRepository and wraps it in a
 * CustomerTagInformationEditorViewModelFactory. The chat API uses API_BASE_URL, a client from
 * createCookieClient and a customised Gson converter. The console API uses CONSOLE_API_URL, an
 * auth client and RetrofitConverterFactory.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_tag_infor_editor

import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.customer_infomation.CustomerInformationRepository
import net.quameren.HttpClientFactory
import retrofit2.Retrofit
import com.google.gson.GsonBuilder
import retrofit2.converter.gson.GsonConverterFactory

object CustomerTagInformationEditorViewModelProvider: () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // run uses GenericRetrofitService as the receiver and returns the OminchatApi produced by its
    // last expression.
    val ominchatApi = GenericRetrofitService.run {
      Retrofit.Builder()
        .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
        .client(HttpClientFactory.createCookieClient(60L))
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
          .registerTypeAdapter(QuaroVikHistoryContractElement.Data.Message::class.java, DefaultReplyHistoryChatbotMessageTypeAdapter())
          .create()))
        .build()
        .create(OminchatApi::class.java)
    }

    val omniApi = Retrofit.Builder()
        .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
        .client(HttpClientFactory.createAuthClient())
        .addConverterFactory(RetrofitConverterFactory.create())
        .build()
        .create(OmniApi::class.java)

    val repository = CustomerInformationRepository(ominchatApi, omniApi)
    // Nothing is cached, so each invoke builds new Retrofit instances and HTTP clients.
    return CustomerTagInformationEditorViewModelFactory(repository)
  }
}
