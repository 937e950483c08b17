/*
 * Receives the outcome of an asynchronous token request: a token or an exception.
 */
package co.jalmenix.jalmenix.util.firebase

interface TokenCallback {
    fun onSuccess(token: String)

    fun onFailure(exception: Exception)
}
