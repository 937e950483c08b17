package co.jalmenix.jalmenix.teammate.editor

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.data.bean.ShopInformation

class ShopSelectionListener(
    private val fragment: TeammateEditorFragment
) : SelectionListener {
    /**
     * Called when the user confirms a selection.
     * @param selectedItems the selected elements, each expected to be a [ShopInformation]
     */
    override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
        // The cast fails with ClassCastException if any element is not a ShopInformation. Keys are
        // list positions, so selecting three shops yields a map keyed 0, 1 and 2 in selection
        // order.
        @Suppress("UNCHECKED_CAST")
        TeammateEditorFragment.viewModel(fragment).updateShops(selectedItems.withIndex()
            .associate { (index, value) -> index to value as ShopInformation })
    }

    /**
     * On dialog cancelled.
     */
    override fun onClear() {
        // Ignore
    }
}
