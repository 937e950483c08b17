/*
 * Forwards the selected sort elements unchanged to the view model's selectSort, as a plain
 * callback that takes a list.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

class SortSelectionHandler(
    private val viewModel: OrderDetailViewModel
): (List<SelectionElement>) -> Unit {
    override fun invoke(
        selectedItems: List<SelectionElement>
    ) {
        viewModel.selectSort(selectedItems)
    }
}
