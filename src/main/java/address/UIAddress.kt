/*
 * Flat six-field address that toSimpleAddress fills by position.
 */
package address

data class UIAddress(
    val country: String,
    val postcode: String,
    val province: String,
    val city: String,
    val address1: String,
    val address2: String,
)
