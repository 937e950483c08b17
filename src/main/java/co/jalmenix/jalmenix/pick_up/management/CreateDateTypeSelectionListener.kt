/*
 * Listens to the create date type selection dialog and writes the result into the fragment's view
 * model.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.calendar.CalendarUiSettingBundle
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.GenericSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.time.DateTimeRangeBottomSheetFragment

// Applies the chosen create date type, then opens the date range picker
class CreateDateTypeSelectionListener(private val fragment: OrderFilterFragment) : SelectionListener {

    /**
     * Left empty; the type is reset only when onSelectionChanged receives an empty list.
     */
    override fun onClear() {
    }

    override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
        // An empty list clears the type and opens no picker.
        if (selectedItems.isEmpty()) fragment.viewModelOf().updateCreateDateType(null)
        else {
            // The safe cast only checks the element class, not its type argument, and a
            // non-matching item becomes null.
            fragment.viewModelOf().let { viewModel ->
                viewModel.updateCreateDateType(selectedItems.first() as? GenericSelectionElement<OrderFilterViewModel.CreateDateType>)

                // The picker starts from the view model's current dataRange and is shown on the
                // fragment's child fragment manager under a fixed tag.
                DateTimeRangeBottomSheetFragment.newInstance(
                        viewModel.dataRange,
                        CalendarUiSettingBundle(true, true)
                ).show(fragment.childFragmentManager, "DateTimeRangeBottomSheetFragment")
            }
        }
    }
}
