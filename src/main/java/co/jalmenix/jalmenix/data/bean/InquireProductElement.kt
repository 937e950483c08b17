/*
 * Models a product inquiry message whose content pairs a nullable product list with one currency
 * string for the whole list.
 */
package co.jalmenix.jalmenix.data.bean

data class InquireProductElement(
    val messageType: Long?,
    val messageFormat: String?,
    val messageContent: MessageContent?) {
    data class MessageContent(
        val product: List<Product>?,
        val currency: String?
    )

    /**
     * Prices are kept as strings, not numbers.
     */
    data class Product(
        val unitPrice: String?,
        val image: String?,
        val quantity: Long?,
        val productId: String?,
        val salePrice: String?,
        val title: String?,
        val url: String?
    )
}
