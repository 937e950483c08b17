package errors

/**
 * Builds the error a screen shows from a server error and the screen's own text: the error's name
 * stays the title and the given message becomes the text (code) shown under it.
 */
class ErrorMessageBuilder(private val errorDetail: ErrorDetail<*>) {

    /** The title (name) and text (code) of the built error. */
    data class BuiltError(val name: String, val code: String)

    fun withMessage(message: String): BuiltError = BuiltError(errorDetail.getName(), message)
}
