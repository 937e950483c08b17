/*
 * Holds a Hong Kong address whose two area levels are region and district; state and city default
 * to empty.
 */
package address

// Hong kong address
data class HKAddress(
    override val country: String,
    override val region: String,    // L1 新界、香港、九龍
    override val district: String,  // L2: 葵青、荃灣
    override val postcode: String,
    override val address1: String,  // 大河道／萬昌軒／荃灣站
    override val address2: String,  // 28號／2座602室
    override val state: String = "",
    override val city: String = ""
): Address {
    /**
     * Passes region as province and district as city, so the HK area levels reach UIAddress.
     */
    override fun toSimpleAddress(): UIAddress = UIAddress(
        country = country,
        postcode = postcode,
        province = region,
        city = district,
        address1 = address1,
        address2 = address2,
    )
}
