/*
 * Carries a channel failure in one of two forms: a plain message with an optional status code,
 * exception type or message resource ID, or a parsed CamelotErrorElement. It exposes the failure
 * through the ErrorDetail accessors. Getters fall back to empty or zero values when a constructor
 * left a field unset.
 */
package co.jalmenix.jalmenix.api.exception

import errors.ErrorDetail

import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.util.ErrorMessageResourceId

class JalmenixChannelException : JalmenixException, ErrorDetail<CamelotErrorElement> {
    /**
     * Defaults to 0; only the three-argument constructor changes it, and that constructor may set
     * it to null.
     */
    private var exceptionType: Int? = 0
    private var mStatusCode = 0
    private var camelotErrorElement: CamelotErrorElement? = null
    private var _errorMessageResourceId: ErrorMessageResourceId? = null

    constructor(message: String?, statusCode: Int) : super(message) {
        mStatusCode = statusCode
    }

    constructor(message: String?, statusCode: Int, exceptionType: Int?) : super(message) {
        mStatusCode = statusCode
        this.exceptionType = exceptionType
    }

    constructor(
        message: String?,
        errorMessageResourceId: ErrorMessageResourceId? = null
    ) : super(message) {
        _errorMessageResourceId = errorMessageResourceId
    }

    constructor(camelotErrorElement: CamelotErrorElement) : super(camelotErrorElement.message) {
        this.camelotErrorElement = camelotErrorElement
    }

    override fun getErrorElement(): CamelotErrorElement {
        return camelotErrorElement ?: CamelotErrorElement("", "", ArrayList())
    }

    override fun asThrowable(): Throwable {
        return this
    }

    /**
     * Prefers the Throwable message. The element constructor passes the element's message to
     * super, so both agree in that case.
     */
    override fun getErrorMessage(): String {
        return message ?: camelotErrorElement?.message ?: ""
    }

    override fun getErrorMessageResourceId(): ErrorMessageResourceId? {
        return _errorMessageResourceId
    }

    /**
     * Always the fixed marker; any headerTraceId on the element is ignored.
     */
    override fun getTraceId(): String {
        return "NO_VALUE"
    }

    fun getExceptionType(): Int? {
        return exceptionType
    }

    override fun getName(): String {
        return camelotErrorElement?.name ?: ""
    }

    override fun getStatusCode(): Int {
        return mStatusCode
    }
}
