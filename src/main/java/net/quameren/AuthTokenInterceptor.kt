/*
 * Adds an Authorization header built from the stored access token before passing the request down
 * the chain. It turns the cookie-style prefix into a Bearer prefix and cuts the token at its first
 * semicolon.
 */
package net.quameren

import android.content.Context

import co.jalmenix.jalmenix.util.preferences.AppPreferences

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthTokenInterceptor(
    private val appContext: Context
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // A missing token makes the !! throw before any request is sent.
        val jwtToken = AppPreferences.getAccessToken(appContext)!!
        // Example: a-token=abc;x has its semicolon at 11 and becomes Bearer abc;x, and cutting at
        // 10 gives Bearer abc. With no semicolon the end index is -2 and substring throws.
        val faJwtToken = jwtToken.replace("a-token=", "Bearer ")
        // the index comes from the original string, which is one char longer than the replaced one
        val formattedJwtToken = faJwtToken.substring(
            0,
            jwtToken.indexOf(";") - 1
        )

        var request: Request = chain.request()
        request = request.newBuilder().addHeader("Authorization", formattedJwtToken).build()

        return chain.proceed(request)
    }
}
