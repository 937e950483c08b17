/*
 * Holds display state for one shopping cart list entry: the adapter for its rows, title and count
 * text, an empty-data flag and show-more settings.
 */
package shoppingcart.ui

import androidx.recyclerview.widget.RecyclerView

data class ShoppingCartItem(
    val itemUnBindListAdapter: RecyclerView.Adapter<*>,
    var title: String? = null,
    var subTitleCount: String? = null,
    var isEmptyData: Boolean,
    var showMore: Boolean = false,
    var showMoreContactsCartInformation: Boolean = false,
    var showMoreText: String = "",
    var is91App: Boolean = false,
)
