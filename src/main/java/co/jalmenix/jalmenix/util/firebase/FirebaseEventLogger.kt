/*
 * Sends analytics events to Firebase. Each typed parameter key becomes a string entry in the event
 * bundle. setUser is deliberately empty.
 */
package co.jalmenix.jalmenix.util.firebase

import android.content.Context
import co.jalmenix.jalmenix.data.bean.User
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder

class FirebaseEventLogger(
        context: Context
) : AnalyticsLogger {

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(eventName: String, params: Map<JalmenixAnalyticsParamName, String>) {
        // Each map entry is stored under its key's paramName. An empty map yields an event with no
        // parameters.
        val bundle = ParametersBuilder().apply {
            params.forEach {
                val type = it.key
                param(type.paramName, it.value)
            }
        }.bundle
        analytics.logEvent(eventName, bundle)
    }

    override fun setUser(user: User) {
        // No user data is sent to Firebase Analytics.
    }
}
