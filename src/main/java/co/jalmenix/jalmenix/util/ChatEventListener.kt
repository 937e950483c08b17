package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import app.chat.dialog.EasychatDialog

/**
 * Errors arrive as JalmenixChannelException; the result variant also carries the ChatDialog it
 * concerns.
 */
interface ChatEventListener {
    fun onRefresh()
    fun onChannelError(exception: JalmenixChannelException)
    fun onComplete()
    fun onChannelErrorWithResult(exception: JalmenixChannelException, dialog: EasychatDialog)
}
