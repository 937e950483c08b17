/*
 * Fills a flexbox spinner button from the selected-shops state. Each entry keeps its Int key and
 * becomes button data that holds the shop's title and the shop itself.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.runtime.State

import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxButton
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ShopSelectionElement

class ShopSelectionBinder(private val associatedShopsSelectedState: State<Map<Int, ShopSelectionElement>>) {
    fun bindShopSelection(button: SpinnerFlexboxButton) {
        val associatedShops = associatedShopsSelectedState.value
        val items = associatedShops
            .mapValues {
                SpinnerFlexboxButton.SpinnerFlexboxButtonData(
                    it.value.title,
                    it.value
                )
            }
        // An empty selection gives the button an empty map. A fresh mutable copy is built on every
        // bind.
        button.setItems(items.toMutableMap())
    }
}
