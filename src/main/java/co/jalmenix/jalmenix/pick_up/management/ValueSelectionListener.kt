/*
 * Passes the channel chosen in the selection dialog to the fragment's view model through
 * updateChannel, and never sets more than one channel at a time.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ValueSelectionElement

class ValueSelectionListener(private val fragment: OrderFilterFragment) : SelectionListener {
    override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
        // An empty list resets the channel to null. Otherwise every item is cast to
        // ValueSelectionElement before the first is taken, so any other type anywhere in the list
        // throws.
        if (selectedItems.isEmpty()) {
            fragment.viewModelOf().updateChannel(null)
        } else {
            // Only the first selected item is applied
            fragment.viewModelOf().updateChannel(
                selectedItems.map { it as ValueSelectionElement }.first()
            )
        }
    }

    /**
     * Does nothing, so the channel changes only in onSelectionChanged.
     */
    override fun onClear() {}
}
