/*
 * Base fragment that keeps the chat view, navigation host and toolbar handed to it, and shows or
 * hides a progress view around refreshes. It also turns channel errors into a confirm dialog. Both
 * error paths build a message from the exception's status code and type, then show a
 * ConfirmDialogFragment on the child fragment manager, and either of its buttons dismisses it.
 * onStatusChanged and dispatchTouchEvent do nothing here.
 */
package co.jalmenix.jalmenix.util

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.bootstrap.FragmentHost
import app.bootstrap.Refreshable
import app.bootstrap.ToolbarView
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.ChatContract
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog.ConfirmDialogListener
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialogFragment

abstract class BaseFragment : Fragment, ChannelHolder, ChatEventListener, TouchEventDispatcher,
    ChatController {
    private var listener: ChatContract.ChatView? = null
    /**
     * Set from attachToolbar and cleared by detachToolbar, so it is null until the first attachToolbar.
     */
    var toolbar: ToolbarView? = null

    /**
     * Private, unlike the bottom sheet base's public one, so subclasses change its visibility only
     * through onRefresh and onComplete.
     */
    private val progressBar: View by ProgressDialogDelegates.progressDialogView()

    private var navigationCallback: FragmentHost? = null

    /**
     * Android recreates fragments through the no-argument constructor, so this one has to stay.
     * The layout-id one lets Fragment inflate the subclass's view.
     */
    constructor() : super() {

    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
    }

    override var navigationHost: FragmentHost?
        get() {
            return navigationCallback
        }
        set(navigationHost) {
            navigationCallback = navigationHost
        }

    override var channel: ChatContract.ChatView?
        get() = listener
        set(channel) {
            this.listener = channel
        }

    override fun onRefresh() {
        progressBar.isVisible = true
    }

    override fun attachToolbar(toolbar: ToolbarView) {
        this.toolbar = toolbar
    }

    override fun onStatusChanged(navigation: Refreshable?) {

    }

    override fun detachToolbar() {
        this.toolbar = null
    }

    override fun onComplete() {
        progressBar.isGone = true
    }

    // Shows the error text in a confirm dialog that closes on either button.
    override fun onChannelError(
        ex: JalmenixChannelException
    ) {
        val message = ErrorMessages.getFailureMessageWithoutRoom(
            ex.getStatusCode(), ex.getExceptionType()
        )
        val fragment = ConfirmDialogFragment.newInstance()
        fragment.setDialogData(message,
            object : ConfirmDialogListener {
                override fun onConfirm() {
                    fragment.dismiss()
                }

                override fun onCancel() {
                    fragment.dismiss()
                }
            })
        // The tag is the concrete subclass's class name, so every error dialog from one fragment
        // class shares the same tag.
        fragment.show(childFragmentManager, javaClass.getName())
    }

    override fun onChannelErrorWithResult(ex: JalmenixChannelException, dialog: EasychatDialog) {
        // Unlike onChannelError, this passes the caller's dialog to getFailureMessage, so the
        // message can depend on it. The confirm dialog is then built and shown the same way.
        val message =
            ErrorMessages.getFailureMessage(
                dialog,
                ex.getStatusCode(), ex.getExceptionType()
            )
        val fragment = ConfirmDialogFragment.newInstance()
        fragment.setDialogData(message, object : ConfirmDialogListener {
            override fun onConfirm() {
                fragment.dismiss()
            }

            override fun onCancel() {
                fragment.dismiss()
            }
        })
        fragment.show(childFragmentManager, javaClass.getName())
    }

    override fun dispatchTouchEvent(
        ev: MotionEvent,
        context: Context,
        view: View?
    ) {

    }
}
