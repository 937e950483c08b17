package address

/**
 * Sealed, so every address kind is declared in this package and a `when` over it needs no else
 * branch; all fields are non-null strings.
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
