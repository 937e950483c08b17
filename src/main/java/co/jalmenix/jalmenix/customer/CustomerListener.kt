/*
 * Callbacks to request a refresh or to receive an error message.
 */
package co.jalmenix.jalmenix.customer

interface CustomerListener {
    fun onRefresh()
    fun onError(errorMessage: String)
}
