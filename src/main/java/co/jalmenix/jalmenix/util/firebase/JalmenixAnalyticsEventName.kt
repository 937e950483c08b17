package co.jalmenix.jalmenix.util.firebase

/**
 * Names of the analytics events the app logs, as sent to Firebase Analytics.
 */
enum class JalmenixAnalyticsEventName(val eventName: String) {
    APP_ON_RESUME("app_on_resume"),
    APP_ON_STOP("app_on_stop"),
    APP_ON_DESTROY("app_on_destroy")
}
