package errors

/**
 * Turns a server error that has no mapped message resource into the title and text an error
 * event shows: the error's name (or, when the server sent none, the given code) and its message.
 */
class ErrorResolver(private val errorDetail: ErrorDetail<*>) {

    /** The title and text of a resolved error. */
    data class ResolvedError(val name: String, val message: String)

    fun resolve(code: String): ResolvedError =
        ResolvedError(errorDetail.getName().ifEmpty { code }, errorDetail.getErrorMessage())
}
