/*
 * Shows a save-confirmation dialog whenever the view model's saving flow emits true, and ignores
 * false. Confirming clears the save request in the view model and then sends the edit. Cancelling
 * only closes the dialog and leaves the request flag as it was.
 */
package co.jalmenix.jalmenix.teammate.editor

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import kotlinx.coroutines.flow.FlowCollector

class SaveConfirmCollector(private val fragment: TeammateEditorFragment) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        showSaveConfirmation(value)
    }

    suspend fun showSaveConfirmation(shouldShow: Boolean) {
        if (shouldShow) {
            CustomAlertDialog.Builder(fragment.requireContext())
                .setTitleRes(R.string.teammate_confirm_to_save_your_edit_on_member_info)
                .setMessageRes(R.string.teammate_after_editing_the_email_mobile_number_the_member_need_to_log_in_again_to_continue_the_system_usage)
                .setPositiveButton(
                    R.string.ok_button,
                    listener = { dialog, _ ->
                        run {
                            // The request is marked handled before sendEditor runs, so the flag
                            // stays cleared even if sending throws.
                            TeammateEditorFragment.viewModel(fragment).updateSaveRequested(false)  // Mark as performed
                            TeammateEditorFragment.viewModel(fragment).sendEditor()
                            dialog.dismiss()                               // Dismiss Dialog
                        }
                    })
                .setNegativeButton(
                    R.string.cancel_button,
                    listener = { dialog, _ -> dialog.dismiss() })
                .create()
                .show()
        }
    }
}
