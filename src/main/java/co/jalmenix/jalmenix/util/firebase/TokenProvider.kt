/*
 * Single-method interface, so a lambda can supply tokens; FirebaseHelper implements it.
 */
package co.jalmenix.jalmenix.util.firebase

fun interface TokenProvider {
    fun getToken(callback: TokenCallback)
}
