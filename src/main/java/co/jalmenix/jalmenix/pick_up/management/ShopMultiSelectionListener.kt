/*
 * Receives shop choices from the selection dialog and replaces the view model's shopsSelection map
 * with them.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ShopSelectionElement

/** Multi selection: the selected shops are keyed by their position in the selection. */
class ShopMultiSelectionListener(private val fragment: OrderFilterFragment) : SelectionListener {

    /**
     * Left empty; clearing happens through an empty list in onSelectionChanged.
     */
    override fun onClear() {
    }

    override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
        // Each item is cast with "as", so a non-shop element throws a ClassCastException.
        if (selectedItems.isEmpty()) fragment.viewModelOf().shopsSelection.value = emptyMap()
        else fragment.viewModelOf().shopsSelection.value = selectedItems
                .map { ele -> ele as ShopSelectionElement }
                .mapIndexed { index, ele -> index to ele }
                .toMap()
    }
}
