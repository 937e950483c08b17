/*
 * Parses an error response body into a CamelotErrorElement and sends it to one of two callbacks by
 * its name. handleServerError looks the name up in keysToMatch and calls onMatched with the mapped
 * resource ID, or otherwise onUnmatched. The trace ID is copied in from the headers passed at
 * construction.
 */
package co.jalmenix.jalmenix.api

import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.util.ErrorMessageResourceId

import com.google.gson.Gson

import okhttp3.Headers
import okhttp3.ResponseBody

class HeadersErrorDomain(
    private val headers: Headers
) : IJalmenixServerErrorDomain<CamelotErrorElement> {
    override fun handleServerError(
        errorResponseBody: ResponseBody,
        keysToMatch: Map<String, ErrorMessageResourceId>,
        onMatched: ((element: CamelotErrorElement, errorRes: ErrorMessageResourceId) -> Unit)?,
        onUnmatched: ((element: CamelotErrorElement) -> Unit)?
    ) {
        val parsedElement = parseErrorBody(errorResponseBody)
        val errRes = keysToMatch[parsedElement.name]
        // A name found in keysToMatch while onMatched is null still ends at onUnmatched, as does
        // any name absent from the map.
        if (errRes != null) {
            if (onMatched != null) {
                onMatched.invoke(parsedElement, errRes)
                return
            }
        }
        onUnmatched?.invoke(parsedElement)
    }

    /**
     * This method takes in an error string, and parse the error into CamelotErrorElement.
     */
    override fun parse(error: String): CamelotErrorElement {
        val parsed = Gson().fromJson(error, CamelotErrorElement::class.java)
        // When the header is absent, headerTraceId keeps whatever Gson read from the body.
        val headerTraceId = headers[IJalmenixServerErrorDomain.Header.TraceId.key]
        if (headerTraceId != null) {
            parsed.headerTraceId = headerTraceId
        }
        return parsed
    }

    override fun parseErrorBody(errorResponseBody: ResponseBody): CamelotErrorElement =
        parse(errorResponseBody.string())
}
