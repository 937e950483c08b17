package co.jalmenix.jalmenix.teammate.editor

import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxButton
import kotlinx.coroutines.flow.FlowCollector

class ShopListCollector(private val fragment: TeammateEditorFragment) : FlowCollector<TeammateEditorViewModel.ShopListState> {
    override suspend fun emit(value: TeammateEditorViewModel.ShopListState) {
        fragment.apply {
            when (value) {
                is TeammateEditorViewModel.ShopListState.ShopListError -> binding.shopSpinner.showError()
                is TeammateEditorViewModel.ShopListState.ShopListShops -> {
                    // Clearing first keeps a repeated shop list from adding items on top of the
                    // old ones.
                    binding.shopSpinner.clear()
                    // Each item keeps its whole map entry, key and shop, so a selection maps back
                    // to its key; the label is the shop name.
                    binding.shopSpinner.setItems(value.shopsValue.mapValues { mapEntries ->
                        SpinnerFlexboxButton.SpinnerFlexboxButtonItem(mapEntries.value.name, mapEntries)
                    }.toMutableMap())
                }
            }
        }
    }
}
