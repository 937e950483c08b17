package co.jalmenix.jalmenix.util.firebase

import co.jalmenix.jalmenix.data.bean.User

/**
 * Events are keyed by JalmenixAnalyticsParamName so callers cannot pass arbitrary parameter names.
 */
interface AnalyticsLogger {
    fun logEvent(eventName: String, params: Map<JalmenixAnalyticsParamName, String>)
    fun setUser(user: User)
}
