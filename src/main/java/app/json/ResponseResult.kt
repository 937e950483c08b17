/*
 * Success-or-error result whose Success item is non-null, with errors wrapped in ErrorDetail<T>.
 */
package app.json

import errors.ErrorDetail

sealed class ResponseResult<out R, out T> {

    data class Success<out R, out T>(val item: R) : ResponseResult<R, T>()

    data class Error<out R, T>(val throwable: ErrorDetail<T>) : ResponseResult<R, T>()
}
