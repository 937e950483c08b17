package errors

import co.jalmenix.jalmenix.util.ErrorMessageResourceId

/**
 * A failure reported by the server or the app, carrying the server's error element of type [T]
 * next to the name, message, status code and trace id that screens show or log.
 */
interface ErrorDetail<out T> {
    fun getErrorElement(): T
    fun asThrowable(): Throwable
    fun getErrorMessage(): String

    /** The title/message resources the error maps to, or null when it has none. */
    fun getErrorMessageResourceId(): ErrorMessageResourceId?
    fun getTraceId(): String
    fun getName(): String
    fun getStatusCode(): Int
}
