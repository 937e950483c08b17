package co.jalmenix.jalmenix.customer_infomation

import app.chat.dialog.EasychatDialog
import app.json.JsonParser
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.struct.request.StartConversationRequest
import co.jalmenix.jalmenix.util.thread.AbstractAsyncTaskCallBack

/**
 * Background task that starts a conversation.
 *
 * @property errorCallback ((JalmenixChannelException) -> Unit)?
 * @property repository StartConversionRepository
 * @property request StartConversationRequest
 * @property successCallback ((EasychatDialog) -> Unit)?
 * @constructor
 */
internal class StartConversionTask(
    private val errorCallback: ((JalmenixChannelException) -> Unit)?,
    private val repository: StartConversionRepository,
    private val request: StartConversationRequest,
    private val successCallback: ((EasychatDialog) -> Unit)?
) : AbstractAsyncTaskCallBack<EasychatDialog>() {
    /**
     * Send the start-conversation request and parse the response.
     *
     * @return EasychatDialog?
     */
    override fun doInBackground(): EasychatDialog {
        // This runs the same request as startConversationAsFlow but uses callbacks instead of
        // emitting results.
        val response = repository.jalmenixServer.startConversation(request).execute()
        if (response.isSuccessful) {
            val data = response.body()?.string()
            if (data != null) {
                val result = JsonParser.parseConversationContent(data)
                if (result != null) return result
            }
        } else {
            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                // Any exception thrown here goes to onError. If it returns normally, control falls
                // through to the null return.
                JsonParser.parseRespnoseHead(response.code(), errorBody)
            }
        }
        // This covers a successful call with no body or no case and a failed call with no error
        // body or a parser that did not throw. The task result cannot be null, so both go to
        // onError as ResponseBodyIsNull.
        throw JalmenixChannelException("ResponseBodyIsNull")
    }

    /**
     * onSuccess
     *
     * @param result EasychatDialog?
     */
    override fun onSuccess(result: EasychatDialog?) {
        if (result != null) {
            successCallback?.invoke(result)
        } else {
            errorCallback?.invoke(JalmenixChannelException("ResponseBodyIsNull"))
        }
    }

    /**
     * on Error.
     *
     * @param e Throwable
     */
    override fun onError(e: Throwable) {
        // The superclass handler runs before the callback is invoked.
        super.onError(e)
        if (e is JalmenixChannelException) {
            errorCallback?.invoke(e)
        } else {
            // Any other throwable is wrapped so that callers only ever get
            // JalmenixChannelException, although its type and status are lost.
            errorCallback?.invoke(JalmenixChannelException(e.message))
        }
    }
}
