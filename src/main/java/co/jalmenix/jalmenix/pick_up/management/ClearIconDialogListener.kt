/*
 * When attach is called with a dialog, it clears the platform filter by passing null to
 * updatePlatform on the fragment's view model, then dismisses that dialog.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionDialogCallback

class ClearIconDialogListener(private val fragment: OrderFilterFragment) : SelectionDialogCallback {
    override fun attach(dialog: SelectionSearchDialog) {
        fragment.viewModelOf().updatePlatform(null)
        dialog.dismiss()
    }
}
