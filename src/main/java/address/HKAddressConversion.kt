/*
 * Formats an Address from the smallest part to the largest, dropping any empty field.
 */
package address

class HKAddressConversion : AddressFormatter {

    override fun format(globalAddress: Address): String {
        val formatted = listOf(
            globalAddress.address2,
            globalAddress.address1,
            globalAddress.district,
            globalAddress.region,
            globalAddress.postcode,
            globalAddress.country,
        )
        // An empty postcode drops out along with its comma, so no ", ," is left.
        return formatted.filter { it.isNotEmpty() }.joinToString(", ")
    }
}
