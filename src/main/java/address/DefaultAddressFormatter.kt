/*
 * Builds one comma-separated line from any Address, with address2 first only when it is non-empty.
 */
package address

class DefaultAddressFormatter: AddressFormatter {

    override fun format(globalAddress: Address): String {
        // Other empty fields still keep their separators.
        return (if (globalAddress.address2.isNotEmpty()) "${globalAddress.address2}, " else "") +
                "${globalAddress.address1}, ${globalAddress.city}, ${globalAddress.state}, " +
                "${globalAddress.postcode}, ${globalAddress.country}"
    }
}
