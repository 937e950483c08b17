package co.jalmenix.jalmenix.chatting.product_referral

/**
 * One entry of the product sort picker: the label shown to the user and the order it asks for.
 * The product referral and booking lists both turn [status] into their request's sort keys.
 */
class ProductSelectSort(val title: String, val status: Status) {

    /**
     * New is the newest products first; Low and High order by price, ascending and descending.
     */
    enum class Status {
        New,
        Low,
        High
    }
}
