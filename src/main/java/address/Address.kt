package address

/**
 * Sealed, so every address kind is declared in this package; all fields are non-null strings.
 * Sealed, so every implementation lives in this module and a `when` over it needs no else branch.
 */
sealed interface Address {
    val region: String
    val address1: String
    val address2: String
    val postcode: String
    val district: String
    val city: String
    val country: String
    val state: String

    fun toSimpleAddress(): UIAddress
}
