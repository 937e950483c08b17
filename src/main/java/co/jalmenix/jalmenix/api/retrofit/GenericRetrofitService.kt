/*
 * Builds Retrofit proxies for two hosts from an interface type chosen at the call site. The
 * messaging host gets the cookie client with a caller-chosen timeout and a Gson converter carrying
 * a custom adapter for history message elements. The console host gets the auth client and
 * RetrofitConverterFactory. Each call builds a new Retrofit instance.
 */
package co.jalmenix.jalmenix.api.retrofit

import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import com.google.gson.GsonBuilder
import net.quameren.HttpClientFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object GenericRetrofitService {

    /**
     * Inline with reified T so T::class.java exists for create; Retrofit accepts only interfaces
     * there. The timeout defaults to 60 and goes straight to createCookieClient.
     */
    inline fun <reified T : Any> createEasyChatService(
        timeout: Long = 60L
    ): T {
        return Retrofit.Builder().apply {
            baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
            client(HttpClientFactory.createCookieClient(timeout))
            addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(QuaroVikHistoryContractElement.Data.Message::class.java, DefaultReplyHistoryChatbotMessageTypeAdapter())
                        .create()
                ))
        }.build().create(T::class.java)
    }

    /**
     * Uses the auth client and the per-method converter of RetrofitConverterFactory. Interfaces created here must target the
     * console host.
     */
    inline fun <reified T : Any> createConsoleService(): T {
        return Retrofit.Builder().apply {
            baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
            client(HttpClientFactory.createAuthClient())
            addConverterFactory(RetrofitConverterFactory.create())
        }.build().create(T::class.java)
    }
}
