/*
 * Address data holder whose constructor is internal, with district and region defaulting to empty;
 * toSimpleAddress narrows it to a UIAddress.
 */
package address

@ExposedCopyVisibility
data class SGAddress internal constructor(
    override val country: String,
    override val postcode: String,
    override val state: String,
    override val city: String,
    override val district: String = "",
    override val address1: String,
    override val address2: String,
    override val region: String = "",
) : Address {
    /**
     * Positionally, state fills province; district and region are dropped.
     */
    override fun toSimpleAddress(): UIAddress =
        UIAddress(country, postcode, state, city, address1, address2)
}
