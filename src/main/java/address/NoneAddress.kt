package address

data class NoneAddress(
    override val country: String = "",
    override val postcode: String = "",
    override val region: String = "",
    override val state: String = "",
    override val city: String = "",
    override val district: String = "",
    override val address1: String = "",
    override val address2: String = ""
) : Address {
    /**
     * All fields default to "", so NoneAddress() yields an UIAddress of empty strings;
     * region and district are not carried over.
     */
    override fun toSimpleAddress(): UIAddress = UIAddress(
        country = country,
        postcode = postcode,
        province = state,
        city = city,
        address1 = address1,
        address2 = address2,
    )
}
