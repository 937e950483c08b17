package co.jalmenix.jalmenix.api.exception

import errors.ErrorDetail

import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.util.ErrorMessageResourceId

class AppException : Exception, ErrorDetail<CamelotErrorElement> {
    private var camelotErrorElement: CamelotErrorElement? = null
    private var code: Int = 0
    private var _errorMessageResourceId: ErrorMessageResourceId? = null

    constructor(msg: String) : super(msg)

    /**
     * The element's message becomes the Throwable message as well as being kept whole.
     */
    constructor(camelotErrorElement: CamelotErrorElement) : super(camelotErrorElement.message) {
        this.camelotErrorElement = camelotErrorElement
    }

    constructor(
        camelotErrorElement: CamelotErrorElement,
        code: Int,
        errorMessageResourceId: ErrorMessageResourceId? = null
    ) : super(camelotErrorElement.message) {
        this.camelotErrorElement = camelotErrorElement
        this.code = code
        _errorMessageResourceId = errorMessageResourceId
    }

    override fun getErrorElement(): CamelotErrorElement {
        // The stored element; an exception built from a plain message has none and gives an empty one.
        return camelotErrorElement ?: CamelotErrorElement("", "", ArrayList())
    }

    override fun asThrowable(): Throwable {
        return this
    }

    override fun getErrorMessage(): String {
        // The element's message wins over the Throwable message; the String constructor leaves the
        // element null and so falls back.
        return camelotErrorElement?.message ?: message ?: ""
    }

    override fun getErrorMessageResourceId(): ErrorMessageResourceId? {
        return _errorMessageResourceId
    }

    override fun getTraceId(): String {
        // "NO_VALUE" stands in when there is no element or no header trace id.
        return camelotErrorElement?.headerTraceId ?: "NO_VALUE"
    }

    override fun getName(): String {
        return camelotErrorElement?.name ?: ""
    }

    /**
     * Zero unless the three-argument constructor set a code.
     */
    override fun getStatusCode(): Int {
        return code
    }
}
