/*
 * Holds the reply to a user-info update, whose untyped data may be null.
 */
package co.jalmenix.jalmenix.api.struct.response

data class UpdateUserInfoElement(
    val code: String,
    val message: String,
    val data: Any? = null,
    val count: Long,
    val success: Boolean,
)
