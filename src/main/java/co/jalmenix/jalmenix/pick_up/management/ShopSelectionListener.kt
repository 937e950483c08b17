/*
 * Turns the shops chosen in the selection dialog into the map that the view model keeps in
 * associatedShopsSelected.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ShopSelectionElement

class ShopSelectionListener(private val fragment: OrderFilterFragment) : SelectionListener {
    override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
        // An empty list clears the map. Otherwise every item is cast to ShopSelectionElement, so
        // any other element type throws. For example, three shops become keys 0, 1 and 2.
        if (selectedItems.isEmpty()) {
            fragment.viewModelOf().associatedShopsSelected.value = emptyMap()
        } else {
            // Keys are the positions of the shops in the selection
            val selectedShopsMap = selectedItems
                .map { it as ShopSelectionElement }
                .mapIndexed { i, shop -> i to shop }
                .toMap()
            // The whole map is replaced, not merged, so shops that are missing from this selection
            // are dropped.
            fragment.viewModelOf().associatedShopsSelected.value = selectedShopsMap
        }
    }

    /**
     * Does nothing, so the shops change only in onSelectionChanged.
     */
    override fun onClear() {}
}
