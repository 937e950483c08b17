/*
 * Turns each customer state from a flow into UI on the given fragment: a state with customers
 * opens an error dialog saying the deletion is blocked, while a state without customers does
 * nothing. emit simply forwards each value to showDeleteError.
 */
package co.jalmenix.jalmenix.teammate.editor

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.teammate.editor.TeammateEditorViewModel.CustomerState
import kotlinx.coroutines.flow.FlowCollector

class DeleteResultCollector(private val fragment: TeammateEditorFragment) :
    FlowCollector<CustomerState> {

    override suspend fun emit(value: CustomerState) {
        showDeleteError(value)
    }

    suspend fun showDeleteError(state: CustomerState) {

        when (state) {
            is CustomerState.NoCustomer -> {
            }

            is CustomerState.HasCustomer -> {
                // requireContext throws if the fragment is not attached, so this flow must only be
                // collected while the fragment is attached.
                CustomAlertDialog.Builder(fragment.requireContext())
                    .setTitleRes(R.string.exception_error_title)
                    .setMessageRes(R.string.teammate_you_cannot_delete_this_store_because_there_are_still_customers_bound_to_it_please_go_to_edit_contacts_binding_information_to_transfer_the_bindings_before_deleting)
                    .setPositiveButton(R.string.ok_button, listener = { dialog, _ -> dialog.dismiss() })
                    .create()
                    .show()
            }
        }
    }
}
