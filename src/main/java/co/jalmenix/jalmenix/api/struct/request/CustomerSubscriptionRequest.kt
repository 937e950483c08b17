/*
 * Holds a single subscribe flag as an immutable request value.
 */
package co.jalmenix.jalmenix.api.struct.request

data class CustomerSubscriptionRequest(
    val subscribe: Boolean
)
