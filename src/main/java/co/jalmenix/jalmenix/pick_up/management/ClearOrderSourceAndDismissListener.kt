/*
 * Dialog callback that clears the order source filter through the fragment's view model and then
 * dismisses the dialog it was given.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionDialogCallback
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog

class ClearOrderSourceAndDismissListener(private val fragment: OrderFilterFragment) : SelectionDialogCallback {

    override fun attach(dialog: SelectionSearchDialog) {
        fragment.viewModelOf().updateOrderSource(null)
        dialog.dismiss()
    }
}
