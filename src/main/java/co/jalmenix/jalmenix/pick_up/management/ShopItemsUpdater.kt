/*
 * Pushes the current shop selection map from a Compose State into a flexbox spinner button.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.runtime.State
import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxButton
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ShopSelectionElement

internal class ShopItemsUpdater(
        private val shopsSelectionState: State<Map<Int, ShopSelectionElement>>
) : (SpinnerFlexboxButton) -> Unit {

    override fun invoke(button: SpinnerFlexboxButton) {
        // Keys are kept and each shop is wrapped with its title, so {0: A} becomes {0:
        // data(A.title, A)}, and the result is passed on as a new mutable map.
        button.setItems(shopsSelectionState.value
                .mapValues { (_, ele) -> SpinnerFlexboxButton.SpinnerFlexboxButtonData(ele.title, ele) }
                .toMutableMap())
    }
}
