/*
 * Maps each UiResult from the editor's flow to fragment progress calls or an error alert; other
 * result kinds are ignored.
 */
package co.jalmenix.jalmenix.chatting.template_editor

import android.content.DialogInterface
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.util.UiResult
import kotlinx.coroutines.flow.FlowCollector

internal class UiResultCollector(
    private val fragment: TemplateEditorFragment
) : FlowCollector<UiResult<Unit>> {
    override suspend fun emit(value: UiResult<Unit>) {
        when (value) {
            is UiResult.DismissProgress -> fragment.hideProgress()
            is UiResult.ShowProgress -> fragment.showProgress()
            is UiResult.Error -> {
                // A throwable without a message gives an alert with an empty message.
                CustomAlertDialog.Builder(fragment.requireContext())
                    .setMessage(value.throwable.message.orEmpty())
                    .setPositiveButton(R.string.ok_button, ::dismissDialog)
                    .create()
                    .show()
            }
            else -> Unit
        }
    }

    /**
     * Positive-button handler; the which argument is unused.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
