package address

data class MYAddress(
    override val country: String,
    override val state: String,
    override val city: String,
    override val postcode: String,
    override val address1: String,
    override val address2: String,
    override val region: String = "",
    override val district: String = ""
): Address {
    /**
     * Positional arguments, so this order must match UIAddress's parameter order; region and
     * district are not passed.
     */
    override fun toSimpleAddress(): UIAddress = UIAddress(
        country, postcode, state, city, address1, address2
    )
}
