/*
 * Turns save-result UI actions into fragment effects: progress is shown or hidden, errors and the
 * multiple-languages case each get an alert with only an OK button, and data navigates back. The
 * collector keeps no state beyond the fragment reference.
 */
package co.jalmenix.jalmenix.teammate.editor

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.util.UiAction
import kotlinx.coroutines.flow.FlowCollector

class DialogStateCollector(private val fragment: TeammateEditorFragment) : FlowCollector<UiAction<Boolean, CamelotErrorElement>> {

    override suspend fun emit(value: UiAction<Boolean, CamelotErrorElement>) {
        fragment.apply {
            // The Boolean payload of Data is never read, so any Data, true or false, navigates
            // back.
            when (value) {
                is UiAction.ShowProgress -> showProgress()
                is UiAction.DismissProgress -> hideProgress()
                is UiAction.Error -> {
                    // The message text comes from the error element's getErrorMessage, and the
                    // only button just dismisses the dialog.
                    CustomAlertDialog.Builder(requireContext())
                            .setMessage(value.throwable.getErrorMessage())
                            .setNegativeButton(R.string.ok_button) { dialog, _ ->
                                dialog.dismiss()
                            }.create().show()
                }
                is UiAction.ProvideShowMultipleLanguagesError -> {
                    // Title and message are resource IDs here, unlike the plain-text message of
                    // the Error branch.
                    CustomAlertDialog.Builder(requireContext())
                            .setTitleRes(value.errorTitle)
                            .setMessageRes(value.errorMessage)
                            .setNegativeButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                            .create()
                            .show()
                }
                is UiAction.Data -> navigateBack()
            }
        }
    }
}
