/*
 * Dialog callback that clears the payment status filter through the fragment's view model and then
 * dismisses the dialog it was given.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionDialogCallback
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog

class ClearPaymentAndDismissListener(private val fragment: OrderFilterFragment) : SelectionDialogCallback {

    override fun attach(dialog: SelectionSearchDialog) {
        fragment.viewModelOf().updatePaymentStatus(null)
        dialog.dismiss()
    }
}
