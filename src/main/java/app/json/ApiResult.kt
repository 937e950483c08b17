/*
 * Represents a call outcome as a success item, an HTTP error wrapped in ErrorDetail, or a database
 * error value.
 */
package app.json

import errors.ErrorDetail

sealed class ApiResult<out Event, out HttpErrorBody, out DbError> {

    data class Success<out Event>(val item: Event) : ApiResult<Event, Nothing, Nothing>()

    data class HttpError<out HttpErrorBody>(val throwable: ErrorDetail<HttpErrorBody>) :
        ApiResult<Nothing, HttpErrorBody, Nothing>()

    data class DbError<out DbError>(val throwable: DbError) : ApiResult<Nothing, Nothing, DbError>()
}
