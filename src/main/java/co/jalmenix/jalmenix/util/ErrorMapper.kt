/*
 * Turns an error string into an ErrorResult, with an optional, nullable message resource id.
 */
package co.jalmenix.jalmenix.util

interface ErrorMapper {
    fun getErrorMessageResourceId(error: String): ErrorMessageResourceId?
    fun toErrorResult(error: String): ErrorResult
    fun createErrorResult(error: String, errorMessageResourceId: ErrorMessageResourceId?): ErrorResult
}
