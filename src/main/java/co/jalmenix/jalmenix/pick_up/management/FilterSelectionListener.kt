/*
 * Bridges the selection dialog's callbacks to the order list. A changed selection is first handed
 * to the given callback, and then the fragment reloads its order details.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

class FilterSelectionListener(
    val onSelectionChanged: (List<SelectionElement>) -> Unit,
    val fragment: OrderDetailsFragment
) : SelectionListener {

    override fun onClear() {

    }

    override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
        onSelectionChanged(selectedItems)
        fragment.reloadOrderDetails()
    }
}
