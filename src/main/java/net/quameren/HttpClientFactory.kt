/*
 * Builds OkHttp clients that each carry one network interceptor taking credentials from the
 * application context. One adds a Bearer Authorization header, and the other adds a raw Cookie
 * header.
 */
package net.quameren

import co.jalmenix.jalmenix.JalmenixApplication

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

object HttpClientFactory {
    /**
     * Timeouts are fixed at 60 seconds. The pool keeps zero idle connections, so a connection is
     * evicted rather than reused once it becomes idle.
     */
    fun createAuthClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addNetworkInterceptor(AuthTokenInterceptor(JalmenixApplication.getAppContext()))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
            .build()
    }

    /**
     * timeoutSec sets both the connect and read timeouts, 60 seconds when omitted. Pooling matches
     * the auth client.
     */
    fun createCookieClient(timeoutSec : Long = 60): OkHttpClient {
        return OkHttpClient.Builder()
            .addNetworkInterceptor(CookieInterceptor(JalmenixApplication.getAppContext()))
            .connectTimeout(timeoutSec, TimeUnit.SECONDS)
            .readTimeout(timeoutSec, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
            .build()
    }
}
