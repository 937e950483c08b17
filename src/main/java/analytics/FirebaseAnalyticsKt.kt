/*
 * Adds Kotlin extensions for Firebase analytics: one shared FirebaseAnalytics instance created on
 * first use, plus logEvent and setDefaultEventParameters overloads that fill their parameter
 * bundle from a receiver lambda.
 */
package analytics

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.app

inline val Firebase.analytics: FirebaseAnalytics
    get() {
        // Lazily creates the shared instance with double-checked locking
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    instance = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
                }
            }
        }
        return instance!!
    }

/**
 * Volatile, so a thread that checks outside the lock sees an instance another thread has fully
 * published.
 */
@Volatile
var instance: FirebaseAnalytics? = null
val lock = Any()

inline fun FirebaseAnalytics.logEvent(name: String, block: AnalyticsParamsBuilder.() -> Unit) {
    val builder = AnalyticsParamsBuilder().apply(block)
    // Sends the bundle filled by block under the given event name.
    logEvent(name, builder.bundle)
}

inline fun FirebaseAnalytics.setDefaultEventParameters(block: ParametersBuilder.() -> Unit) {
    setDefaultEventParameters(ParametersBuilder().apply(block).bundle)
}
