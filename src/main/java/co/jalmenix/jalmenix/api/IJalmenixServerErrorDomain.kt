package co.jalmenix.jalmenix.api

import co.jalmenix.jalmenix.util.ErrorMessageResourceId

import okhttp3.ResponseBody

/**
 * Reads a failed response of the console API into its error element [T] and routes it by the
 * element's name to a message resource (ServerErrorParser, HeadersErrorDomain).
 */
interface IJalmenixServerErrorDomain<T> {

    /** Response headers the error domain reads. */
    enum class Header(val key: String) {
        TraceId("trace-id")
    }

    /** Parses an error text into the element. */
    fun parse(error: String): T

    /** Parses a failed response body; the body can be read only once. */
    fun parseErrorBody(errorResponseBody: ResponseBody): T

    /**
     * Calls onMatch with the resource that keysToMatch gives for the element's name, otherwise
     * onNoMatch.
     */
    fun handleServerError(
        errorResponseBody: ResponseBody,
        keysToMatch: Map<String, ErrorMessageResourceId>,
        onMatch: ((T, ErrorMessageResourceId) -> Unit)?,
        onNoMatch: ((T) -> Unit)?
    )
}
