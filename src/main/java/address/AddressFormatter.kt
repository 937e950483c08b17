package address

interface AddressFormatter {

    /**
     * Builds one display line from any Address; implementations choose which fields appear and in
     * what order.
     * Builds one display line from the address; blank handling differs per implementation.
     */
    fun format(globalAddress: Address): String
}
