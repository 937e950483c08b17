package address

interface AddressFormatter {

    /**
     * Builds one display line from any Address; implementations choose which fields appear and in
     * what order.
     */
    fun format(globalAddress: Address): String
}
