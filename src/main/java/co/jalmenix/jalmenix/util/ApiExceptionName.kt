package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.R

/**
 * Error names the server sends (the error element's name) that have their own title and message
 * on screen; any other name is shown as the server wrote it.
 */
enum class ApiExceptionName(val errorMessageResourceId: ErrorMessageResourceId) {
    /** The case was removed on the server; the case list drops it. */
    RoomNotFoundError(ErrorMessageResourceId(R.string.room_not_found_error_title, R.string.room_not_found_error_message)),
    OrderNotFoundError(ErrorMessageResourceId(R.string.order_not_found_error_title, R.string.order_not_found_error_message)),
    AuthorizationError(ErrorMessageResourceId(R.string.authorization_error_title, R.string.authorization_error_message)),
}
