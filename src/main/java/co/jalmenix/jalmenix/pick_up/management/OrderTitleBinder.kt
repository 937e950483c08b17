/*
 * Puts a spinner button into its normal state, then sets its text to the current order's title, or
 * to null when no order is selected.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.runtime.State
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

class OrderTitleBinder(private val orderState: State<SelectionElement?>) {
    fun bindOrderTitle(button: SpinnerButtonStatus) {
        button.applyNormalState()
        val order = orderState.value
        button.setText(order?.title)
    }
}
