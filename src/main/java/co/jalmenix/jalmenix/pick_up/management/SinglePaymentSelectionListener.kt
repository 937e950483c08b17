/*
 * Turns the dialog's choice into the view model's payment status filter, setting it to the chosen
 * element or clearing it when nothing is chosen.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.IdSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

/** Single selection: only the first selected item is applied. */
class SinglePaymentSelectionListener(private val fragment: OrderFilterFragment) : SelectionListener {

    /**
     * Left empty; clearing is done by an empty list in onSelectionChanged.
     */
    override fun onClear() {
    }

    override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
        // The first item is cast with "as", so any item that is not an IdSelectionElement throws
        // instead of being skipped.
        if (selectedItems.isEmpty()) fragment.viewModelOf().updatePaymentStatus(null)
        else fragment.viewModelOf().updatePaymentStatus(selectedItems.first() as IdSelectionElement)
    }
}
