/*
 * Binds a spinner button's text to the selected create date type held in a Compose State.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.runtime.State
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.GenericSelectionElement

internal class CreateDateTypeBinder(
        private val createDateTypeSelectedState: State<GenericSelectionElement<OrderFilterViewModel.CreateDateType>?>
) : (SpinnerButtonStatus) -> Unit {

    override fun invoke(status: SpinnerButtonStatus) {
        // The state is read on each call, so the button shows the current selection's title, or no
        // text while nothing is selected.
        if (createDateTypeSelectedState.value == null) status.setText(null)
        else status.setText(createDateTypeSelectedState.value?.title)
    }
}
