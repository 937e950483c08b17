/*
 * Logs each request's URL, connection and headers under the okhttp tag, then lets the rest of the
 * chain run. After that it logs the response URL, the elapsed time and the headers.
 */
package net.quameren

import java.io.IOException
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val t1: Long = System.nanoTime()
        // chain.connection() is null when this runs as an application interceptor, so the log then
        // shows null.
        timber.log.Timber.tag("okhttp").d(
            "intercept: ${
                String.format(
                    "Sending request %s on %s%n%s",
                    request.url, chain.connection(), request.headers
                )
            }"
        )
        val response: Response = chain.proceed(request)
        val t2: Long = System.nanoTime()
        // (t2 - t1) / 1e6 turns nanoseconds into milliseconds. For example, 2,345,000 ns logs as
        // 2.3ms, formatted with the default locale.
        timber.log.Timber.tag("okhttp").d(
            "intercept: ${
                String.format(
                    Locale.getDefault(),
                    "Received response for %s in %.1fms%n%s",
                    response.request.url,
                    (t2 - t1) / 1e6,
                    response.headers
                )
            }"
        )
        return response
    }
}
