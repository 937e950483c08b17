/*
 * When attach is called with a dialog, it clears the order status filter by passing null to
 * updateOrderStatus on the fragment's view model, then dismisses the dialog.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionDialogCallback

class ClearStateDialogListener(private val fragment: OrderFilterFragment) : SelectionDialogCallback {
    override fun attach(dialog: SelectionSearchDialog) {
        fragment.viewModelOf().updateOrderStatus(null)
        dialog.dismiss()
    }
}
