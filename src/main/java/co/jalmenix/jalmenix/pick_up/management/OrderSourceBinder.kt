/*
 * Shows the title of the selected order source on a spinner button, or passes null when none is
 * selected.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.runtime.State
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

internal class OrderSourceBinder(
        private val orderSourceState: State<SelectionElement?>
) : (SpinnerButtonStatus) -> Unit {

    override fun invoke(status: SpinnerButtonStatus) {
        status.setText(orderSourceState.value?.title)
    }
}
