package co.jalmenix.jalmenix.api.struct.response

// MARK: - OrderItemElement
data class OrderItemElement (

    val currency: String? = null,
    val description: String? = null,
    val id: String? = null,
    val imageUrl: String? = null,
    val quantity: Int? = null,
    val title: String? = null,
    val total: String? = null,
    val unitPrice: String? = null

)
