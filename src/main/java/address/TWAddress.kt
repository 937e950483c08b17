/*
 * Address data holder whose constructor is internal, with region and state defaulting to empty;
 * toSimpleAddress narrows it to a UIAddress.
 */
package address

@ExposedCopyVisibility
data class TWAddress internal constructor(
    override val country: String,
    override val postcode: String,
    override val city: String,
    override val district: String,
    override val address1: String,
    override val address2: String,
    override val region: String = "",
    override val state: String = "",
) : Address {
    /**
     * Positionally, city fills province and district fills city; region and state are dropped.
     */
    override fun toSimpleAddress(): UIAddress =
        UIAddress(country, postcode, city, district, address1, address2)

}
