/*
 * When attach is called with a dialog, it clears the channel filter by passing null to
 * updateChannel on the fragment's view model, then dismisses the dialog.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionDialogCallback

class ClearValueDialogListener(private val fragment: OrderFilterFragment) : SelectionDialogCallback {
    override fun attach(dialog: SelectionSearchDialog) {
        fragment.viewModelOf().updateChannel(null)
        dialog.dismiss()
    }
}
