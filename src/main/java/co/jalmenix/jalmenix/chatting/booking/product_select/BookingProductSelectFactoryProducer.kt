/*
 * Produces a view-model factory on demand: it builds a Retrofit OmniApi service on the console API
 * URL with an authenticated client, wraps it in a repository, then wraps that in a factory.
 */
package co.jalmenix.jalmenix.chatting.booking.product_select

import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import kotlin.jvm.internal.Lambda
import net.quameren.HttpClientFactory
import retrofit2.Retrofit

internal object BookingProductSelectFactoryProducer : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory { // Lambda(0)：表示零固定參數
    override fun invoke(): ViewModelProvider.Factory {
        // Builds a new Retrofit instance and repository on every invoke; nothing is cached here.
        Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
            .client(HttpClientFactory.createAuthClient())
            .addConverterFactory(RetrofitConverterFactory.create())
            .build()
            .create(OmniApi::class.java)
            .let { BookingProductSelectRepository(it) }
            .let { BookingProductSelectViewModelFactory(it) }
            .let { bookingProductSelectViewModelFactory -> return bookingProductSelectViewModelFactory }
    }
}
