/*
 * Pairs a product with a mutable selected count (default 0) and last index (default -1).
 */
package co.jalmenix.jalmenix.chatting.booking.product_select

import co.jalmenix.jalmenix.api.struct.response.ProductListElement

data class UISelectCountProductContent(
    val product : ProductListElement.Content,
    var selectCount : Int = 0,
    var lastIndex : Int = -1
)
