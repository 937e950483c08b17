/*
 * Base fragment for the pick-up screens that answers chat events with shared UI. A progress view
 * is shown on refresh and hidden on completion. Both channel-error handlers build a message from
 * the exception's status code and exception type through ErrorMessages. They then show a
 * ConfirmDialogFragment on the parent fragment manager, and both its confirm and cancel simply
 * dismiss it.
 */
package co.jalmenix.jalmenix.pick_up

import android.view.View
import androidx.fragment.app.Fragment
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialogFragment
import co.jalmenix.jalmenix.util.ChatEventListener
import co.jalmenix.jalmenix.util.ErrorMessages
import co.jalmenix.jalmenix.util.ProgressDialogDelegates

abstract class IPickUpFragment : Fragment, ChatEventListener {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    private val progressBarDelegate = ProgressDialogDelegates.progressDialogView()

    /**
     * Each read of progressBar goes through progressBarDelegate's getValue, so which view is
     * toggled is decided by that delegate.
     */
    private val progressBar: View by progressBarDelegate

    override fun onRefresh() {
        progressBar.visibility = View.VISIBLE
    }

    override fun onComplete() {
        progressBar.visibility = View.GONE
    }

    override fun onChannelError(ex: JalmenixChannelException) {
        // The WithoutRoom variant takes no EasychatDialog case, unlike the lookup in
        // onChannelErrorWithResult.
        val message = ErrorMessages.getFailureMessageWithoutRoom(ex.getStatusCode(), ex.getExceptionType())

        val dialog = ConfirmDialogFragment.newInstance()
        dialog.setDialogData(
            message,
            object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm() {
                    // The anonymous listener captures dialog itself, so either button closes the
                    // same fragment instance that was shown.
                    dialog.dismiss()
                }
                override fun onCancel() {
                    dialog.dismiss()
                }
            }
        )
        // The tag is the concrete subclass's class name, so each subclass's error dialog is
        // registered under its own tag.
        dialog.show(parentFragmentManager, this::class.java.name)
    }

    /**
     * Same dialog as onChannelError, but the text comes from the given case together with
     * the status code and exception type.
     */
    override fun onChannelErrorWithResult(ex: JalmenixChannelException, dialog: EasychatDialog) {
        val message = ErrorMessages.getFailureMessage(
            dialog,
            ex.getStatusCode(),
            ex.getExceptionType()
        )
        val confirmDialog = ConfirmDialogFragment.newInstance()
        confirmDialog.setDialogData(
            message,
            object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm() {
                    confirmDialog.dismiss()
                }
                override fun onCancel() {
                    confirmDialog.dismiss()
                }
            }
        )
        confirmDialog.show(parentFragmentManager, this::class.java.name)
    }
}
