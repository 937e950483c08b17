/*
 * Success-or-error result whose Success item may be null, with errors wrapped in ErrorDetail<T>.
 */
package app.json

import errors.ErrorDetail

sealed class ResponseOutcome<out R, out T> {

    data class Success<out R, out T>(val item: R?) : ResponseOutcome<R, T>()

    data class Error<out R, T>(val throwable: ErrorDetail<T>) : ResponseOutcome<R, T>()
}
