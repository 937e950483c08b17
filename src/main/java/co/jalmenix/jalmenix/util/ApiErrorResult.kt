package co.jalmenix.jalmenix.util

/** Results for server errors that have no title/message resources of their own. */
sealed class ApiErrorResult : ErrorResult {
    /** The server's error name, passed on as it came. */
    data class Unmapped(val message: String) : ApiErrorResult()
}
