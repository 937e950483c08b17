/*
 * Formats an Address as one comma-separated line from address2 down to country, leaving district
 * out.
 */
package address

class SGAddressConversion : AddressFormatter {

    override fun format(globalAddress: Address): String {
        // Empty parts are filtered first, so an empty address2 produces no leading comma.
        return listOf(
            globalAddress.address2,
            globalAddress.address1,
            globalAddress.city,
            globalAddress.state,
            globalAddress.postcode,
            globalAddress.country
        ).filter(String::isNotEmpty).joinToString(", ")
    }
}
