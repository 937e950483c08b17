/*
 * Passes the platform chosen in the selection dialog to the fragment's view model through
 * updatePlatform, and never sets more than one platform at a time.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.IconSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

class IconSelectionListener(private val fragment: OrderFilterFragment) : SelectionListener {
    override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
        // An empty list resets the platform to null. Otherwise only the first item is cast to
        // IconSelectionElement, and that cast throws if the item is another element type.
        if (selectedItems.isEmpty()) {
            fragment.viewModelOf().updatePlatform(null)
        } else {
            // Only the first selected item is applied
            fragment.viewModelOf().updatePlatform(selectedItems.first() as IconSelectionElement)
        }
    }

    /**
     * Does nothing, so the platform changes only in onSelectionChanged.
     */
    override fun onClear() {}
}
