/*
 * Dialog callback that clears the channel filter through the fragment's view model and then
 * dismisses the dialog it was attached to.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionDialogCallback
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog

class ClearChannelAndDismissListener(private val fragment: OrderFilterFragment) : SelectionDialogCallback {

    override fun attach(dialog: SelectionSearchDialog) {
        fragment.viewModelOf().updateChannel(null)
        dialog.dismiss()
    }
}
