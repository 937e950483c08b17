/*
 * Injectable singleton that builds one FirebaseEventLogger on the application context and forwards
 * event and user calls to it unchanged.
 */
package co.jalmenix.jalmenix.util.firebase

import android.content.Context
import co.jalmenix.jalmenix.data.bean.User
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsTracker @Inject
constructor(
    context: Context
) {

    private val logger: FirebaseEventLogger = FirebaseEventLogger(context.applicationContext)

    fun logEvent(eventName: String, params: Map<JalmenixAnalyticsParamName, String>) =
        logger.logEvent(eventName, params)

    fun setUser(user: User) = logger.setUser(user)

}
