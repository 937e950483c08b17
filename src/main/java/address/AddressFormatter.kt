package address

interface AddressFormatter {

    /**
     * Builds one display line from any Address; implementations choose which fields appear, in
     * what order, and how blanks are handled.
     */
    fun format(globalAddress: Address): String
}
