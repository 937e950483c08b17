/*
 * Shows shop-list state on the shops spinner: an error state displays the select-a-shop message,
 * and a shops state replaces the spinner's items with one button per shop.
 */
package co.jalmenix.jalmenix.teammate.editor

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxButton
import kotlinx.coroutines.flow.FlowCollector

class ShopListCollector(private val fragment: TeammateEditorFragment) : FlowCollector<TeammateEditorViewModel.ShopListState> {
    override suspend fun emit(value: TeammateEditorViewModel.ShopListState) {
        fragment.apply {
            when (value) {
                is TeammateEditorViewModel.ShopListState.ShopListError -> binding.shopsSpinner.showError(R.string.teammate_please_select_shop)
                is TeammateEditorViewModel.ShopListState.ShopListShops -> {
                    // The existing items are cleared before the new set is applied.
                    binding.shopsSpinner.clearItems()
                    // mapValues keeps each shop's key, and each button is labelled with the shop's
                    // name and carries the whole map entry as its data.
                    binding.shopsSpinner.setItems(value.shopsValue.mapValues { mapEntries ->
                        SpinnerFlexboxButton.SpinnerFlexboxButtonData(mapEntries.value.name, mapEntries)
                    }.toMutableMap())
                }
            }
        }
    }
}
