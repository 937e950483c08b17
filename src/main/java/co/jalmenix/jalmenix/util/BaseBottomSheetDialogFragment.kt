/*
 * Base bottom sheet that keeps the chat view it is given as its channel, shows the progress view
 * when a refresh starts and hides it on completion. Both channel error callbacks do nothing here.
 */
package co.jalmenix.jalmenix.util

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import co.jalmenix.jalmenix.ChatContract
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import app.chat.dialog.EasychatDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment: BottomSheetDialogFragment(), ChannelHolder, ChatEventListener {

    private var listener: ChatContract.ChatView? = null
    val progressBar: View by ProgressDialogDelegates.progressDialogView()

    override var channel: ChatContract.ChatView?
        get() = this.listener
        set(channel) {
            this.listener = channel
        }

    override fun onRefresh() {
        progressBar.isVisible = true
    }

    override fun onComplete() {
        progressBar.isGone = true
    }

    /**
     * Empty here, like onChannelErrorWithResult, so a subclass must override them to report
     * channel errors.
     */
    override fun onChannelError(
        ex: JalmenixChannelException
    ) {
    }

    override fun onChannelErrorWithResult(
        ex: JalmenixChannelException, dialog: EasychatDialog
    ) {
    }
}
