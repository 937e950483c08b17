/*
 * When attach is called with a dialog, it replaces the view model's associatedShopsSelected value
 * with an empty map, which drops every selected shop, then dismisses the dialog.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionDialogCallback

class ClearShopDialogListener(private val fragment: OrderFilterFragment) : SelectionDialogCallback {
    override fun attach(dialog: SelectionSearchDialog) {
        fragment.viewModelOf().associatedShopsSelected.value = emptyMap()
        dialog.dismiss()
    }
}
