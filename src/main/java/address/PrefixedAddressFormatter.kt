/*
 * Joins an Address into one comma-separated line: address2 leads only when non-empty, then
 * address1, district, city, postcode and country always follow.
 */
package address

class PrefixedAddressFormatter : AddressFormatter {
    override fun format(globalAddress: Address): String {
        val addressPrefix = globalAddress.address2.isNotEmpty()

        return buildString {
            // Later fields are appended even when empty, so an empty district leaves ", , " in the
            // output.
            if (addressPrefix) append("${globalAddress.address2}, ")
            append(globalAddress.address1)
            append(", ")
            append(globalAddress.district)
            append(", ")
            append(globalAddress.city)
            append(", ")
            append(globalAddress.postcode)
            append(", ")
            append(globalAddress.country)
        }
    }
}
