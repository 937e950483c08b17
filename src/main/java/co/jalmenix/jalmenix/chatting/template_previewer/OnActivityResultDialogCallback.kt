/*
 * A confirm-dialog listener whose confirm and cancel callbacks both do nothing.
 */
package co.jalmenix.jalmenix.chatting.template_previewer

import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog

class OnActivityResultDialogCallback : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {}

    override fun onCancel() {}
}
