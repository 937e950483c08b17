package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.R

/** Error names the app itself gives a failure, each with the title and message shown for it. */
enum class AppExceptionName(val errorMessageResourceId: ErrorMessageResourceId) {
    /** A server answer that could not be read. */
    ResponseParseError(ErrorMessageResourceId(R.string.response_parse_error_title, R.string.response_parse_error_message)),
}
