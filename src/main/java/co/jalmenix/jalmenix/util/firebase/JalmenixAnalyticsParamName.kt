package co.jalmenix.jalmenix.util.firebase

/**
 * Parameter names of the analytics events; [AnalyticsLogger] accepts only these keys.
 */
enum class JalmenixAnalyticsParamName(val paramName: String) {
    OS_VERSION_AND_USER_NAME("os_version_and_user_name")
}
