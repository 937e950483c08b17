/*
 * Holds an error response; only message and code are non-nullable.
 */
package co.jalmenix.jalmenix.api.struct.response

data class ErrorElement(
    val success: Boolean? = null,
    val message: String,
    val name: String?,
    val code: Int,
    val data: Any?
)
