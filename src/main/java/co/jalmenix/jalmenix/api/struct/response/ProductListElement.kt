/*
 * Holds one product listing response: the content entries plus a totalElements Int. Nothing ties
 * totalElements to the size of content.
 */
package co.jalmenix.jalmenix.api.struct.response

data class ProductListElement(
    val content: List<Content>,
    val totalElements: Int
) {
    /**
     * Only salePrice and price may be null. The prices and the currency are kept as strings, not
     * numbers.
     */
    data class Content(
        val currency: String,
        val id: String,
        val inventoryQuantity: Int,
        val productAvailability: String,
        val productDescription: String,
        val productImageUrl: String,
        val productLink: String,
        val productTitle: String,
        val salePrice: String?,
        val price: String?
    )
}
