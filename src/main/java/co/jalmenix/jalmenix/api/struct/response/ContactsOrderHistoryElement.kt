/*
 * Models an order history response: orders, each with its items, plus a totalCount kept apart from
 * the list's size.
 */
package co.jalmenix.jalmenix.api.struct.response

data class ContactsOrderHistoryElement (val data : List<Data>, val totalCount : Int) {

    /**
     * Fields are nullable despite non-null defaults, so an explicit null can still arrive.
     */
    data class Data(
        val currency: String? = "",
        val date: Long? = 0L,
        val items: List<Item>? = ArrayList(),
        val orderId: String? = "",
        val total: Double? = 0.0
    ) {
        /**
         * Item has no defaults; only brand, category and variant accept null.
         */
        data class Item(
            val id: String,
            val name: String,
            val url: String,
            val brand: String?,
            val category: String?,
            val price: Double,
            val quantity: Int,
            val displayName: String,
            val image: String,
            val nameWithVariant: String,
            val variant: String?
        )
    }
}
