/*
 * Sends the stored access token, unchanged, as a Cookie header when one is saved. Otherwise it
 * forwards the request as it is.
 */
package net.quameren

import android.content.Context

import co.jalmenix.jalmenix.util.preferences.AppPreferences

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CookieInterceptor(private val appContext: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var req: Request = chain.request()
        // The null check and the header value come from separate reads of the stored token.
        req = if (AppPreferences.getAccessToken(appContext) != null) {
            req.newBuilder().addHeader("Cookie", AppPreferences.getAccessToken(appContext))
                .build()
        } else {
            chain.request()
        }
        return chain.proceed(req)
    }
}
