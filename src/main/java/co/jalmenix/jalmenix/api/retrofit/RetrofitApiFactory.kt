/*
 * Builds the two API interfaces without reified generics, so they can be created where inline
 * functions are not available. Each method repeats the matching GenericRetrofitService setup.
 * Console calls get the auth client and RetrofitConverterFactory; messaging calls get the cookie
 * client and the Gson converter with the history message adapter. A setting changed in one object
 * must be copied to the other to keep both paths alike.
 */
package co.jalmenix.jalmenix.api.retrofit

import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import com.google.gson.GsonBuilder
import net.quameren.HttpClientFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitApiFactory {

    // 供 Java 调用的 GenericRetrofitService.createConsoleService 对应实现，参数未使用
    fun createConsoleApi(ominchatRetrofit: GenericRetrofitService): OmniApi {
        return Retrofit.Builder().apply {
            baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
            client(HttpClientFactory.createAuthClient())
            // Console endpoints pick Gson or kotlinx per method through RetrofitConverterFactory,
            // unlike the messaging host below.
            addConverterFactory(RetrofitConverterFactory.create())
        }.build().create(OmniApi::class.java)
    }

    // 供 Java 调用的 GenericRetrofitService.createEasyChatService 对应实现，参数未使用
    fun createEasyChatApi(ominchatRetrofit: GenericRetrofitService): OminchatApi {
        return Retrofit.Builder().apply {
            baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
            // The timeout is fixed at 60, the same value createEasyChatService passes by default.
            client(HttpClientFactory.createCookieClient(60L))
            addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(QuaroVikHistoryContractElement.Data.Message::class.java, DefaultReplyHistoryChatbotMessageTypeAdapter())
                        .create()
                ))
        }.build().create(OminchatApi::class.java)
    }
}
