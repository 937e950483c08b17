/*
 * A sort-selection callback that ignores the selected items and does nothing with them.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

object NoOpSortSelectionHandler: (List<SelectionElement>) -> Unit {
    override fun invoke(
        selectedItems: List<SelectionElement>
    ) {
        // Nothing
    }
}
