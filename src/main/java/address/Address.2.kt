package address

/**
 * Sealed, so every implementation lives in this module and a `when` over it needs no else branch.
 */
sealed interface Address {
    val country: String
    val postcode: String
    val state: String
    val city: String
    val address1: String
    val address2: String
    val region: String
    val district: String

    fun toSimpleAddress(): UIAddress
}
