/*
 * Holds an email and a code as one immutable, non-null request body.
 */
package co.jalmenix.jalmenix.api.struct.request

data class OauthRequest(
    val email: String,
    val code: String
    )
