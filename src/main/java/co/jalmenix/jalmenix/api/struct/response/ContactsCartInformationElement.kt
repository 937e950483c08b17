/*
 * Models a cart response: a list of line items and a separately stored totalCount, which need not
 * equal the list's size.
 */
package co.jalmenix.jalmenix.api.struct.response

data class ContactsCartInformationElement(
    val data: List<Data>,
    val totalCount: Int
) {
    /**
     * Defaults fill absent fields with empty text or zero; only originalPrice and promotionId
     * default to null.
     */
    data class Data(
        val id: String = "",
        val name: String = "",
        val url: String = "",
        val image: String = "",
        val brand: String = "",
        val category: String = "",
        val variant: String = "",
        val price: Double = 0.0,
        val quantity: Int = 0,
        val displayName: String = "",
        val lastUpdated: Long = 0,
        val nameWithVariant: String = "",
        val originalPrice:String? = null,
        val promotionId:String? = null,
    )
}
