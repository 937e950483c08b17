/*
 * Pairs a mutable list of picker rows with a total; the companion sets UNKNOWN_TOTAL to -1.
 */
package co.jalmenix.jalmenix.chatting.booking.product_select

data class ProductPage(val products: MutableList<UISelectCountProductContent>, val total: Int) {
    companion object {
        const val UNKNOWN_TOTAL = -1
    }

    override fun toString(): String =
        "UISelectCountProduct(uiSelectCountProductContent=$products, total=$total)"
}
