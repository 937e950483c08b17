/*
 * Declares two ways to start a conversation. One is a callback form that runs through an
 * AsyncTaskRunner, and its success and error handlers default to null so callers may leave them
 * out. The other is a Flow form that emits ChannelResult values wrapping the EasychatDialog.
 */
package co.jalmenix.jalmenix.customer_infomation

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.struct.request.StartConversationRequest
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner
import app.chat.dialog.EasychatDialog
import kotlinx.coroutines.flow.Flow
import app.json.ChannelResult

interface StartConversationRepository {

    fun startConversation(
        request: StartConversationRequest,
        runner: AsyncTaskRunner,
        onSuccess: ((EasychatDialog) -> Unit)? = null,
        onError: ((JalmenixChannelException) -> Unit)? = null,
    )

    fun startConversationAsFlow(request: StartConversationRequest): Flow<ChannelResult<EasychatDialog>>

}
