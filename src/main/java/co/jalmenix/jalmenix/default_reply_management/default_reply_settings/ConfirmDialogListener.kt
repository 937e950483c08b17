/*
 * Handles the confirm dialog's buttons: cancelling does nothing, while confirming asks the
 * fragment's host to go back using a fixed fragment tag.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_settings

import app.bootstrap.FragmentHost
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog

class ConfirmDialogListener(
    private val fragment: DefaultReplySettingsFragment
): ConfirmDialog.ConfirmDialogListener {
    override fun onCancel() { }

    override fun onConfirm() {
        val host: FragmentHost? = fragment.getFragmentHost()
        // Nothing happens when the fragment has no host.
        host?.onBackPressedUi("DEFAULT_REPLY_MANAGEMENT_FRAGMENT")
    }
}
