/*
 * Sends a start-conversation request through OminchatApi in two ways: as a StartConversionTask
 * handed to the given AsyncTaskRunner, or as a cold flow that makes the blocking call itself. The
 * task reads jalmenixServer from this repository instance to make the same call. Each collection
 * of the flow sends a new request on the dispatcher, which is Dispatchers.IO unless another is
 * passed. A parsed dialog is emitted as ChannelResult.Success. Handled failures are emitted as
 * ChannelResult.Error holding a JalmenixChannelException, with either a fixed message or the
 * message of the caught exception.
 */
package co.jalmenix.jalmenix.customer_infomation

import app.chat.dialog.EasychatDialog
import app.json.ChannelResult
import app.json.JsonParser
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.exception.JalmenixException
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.request.StartConversationRequest
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A repository class that sends start-conversation requests to the backend.
 *
 * @param jalmenixServer OminchatApi
 * @param dispatcher CoroutineContext
 */
internal class StartConversionRepository(
    val jalmenixServer: OminchatApi,
    private val dispatcher: CoroutineContext = Dispatchers.IO
) : StartConversationRepository {

    /**
     * Start the AsyncTaskRunner task.
     *
     * @param startConversationRequest StartConversationRequest
     * @param switchingService AsyncTaskRunner
     * @param onSuccess ((EasychatDialog) -> Unit)?
     * @param onError ((JalmenixChannelException) -> Unit)?
     */
    override fun startConversation(
        startConversationRequest: StartConversationRequest,
        switchingService: AsyncTaskRunner,
        onSuccess: ((EasychatDialog) -> Unit)?,
        onError: ((JalmenixChannelException) -> Unit)?
    ) {

        // The task calls back into this repository through jalmenixServer, so this instance has to
        // stay usable until the task finishes.
        switchingService.performAsyncTask(
            StartConversionTask(
                errorCallback = onError,
                repository = this,
                request = startConversationRequest,
                successCallback = onSuccess
            )
        )
    }

    /**
     * Start the flow task.
     *
     * @param startConversationRequest StartConversationRequest
     * @return Flow<ChannelResult<EasychatDialog>>
     */
    override fun startConversationAsFlow(startConversationRequest: StartConversationRequest) = flow {

        // execute() blocks, so flowOn moves it onto the dispatcher. Any exception it throws is not
        // turned into ChannelResult.Error and reaches the collector instead.
        val response = jalmenixServer.startConversation(startConversationRequest).execute()

        if (response.isSuccessful) {
            // The body stream is read once into a string here and is not read again.
            val rawBody = response.body()?.string()
            if (rawBody != null) {
                // runCatching turns a parser exception into a failed Result rather than ending the
                // flow.
                val result = kotlin.runCatching { JsonParser.parseConversationContent(rawBody) }
                if (result.isSuccess) {
                    val data = result.getOrNull()
                    if (data != null) {
                        emit(ChannelResult.Success(data))
                    } else {
                        // The parser returned normally but gave no dialog.
                        emit(ChannelResult.Error(JalmenixChannelException("ResponseParseError")))
                    }
                } else {
                    // The exception's message may be null, so the error can carry no message.
                    emit(
                        ChannelResult.Error(
                            JalmenixChannelException(
                                result.exceptionOrNull()?.message
                            )
                        )
                    )
                }
            } else {
                emit(ChannelResult.Error(JalmenixChannelException("ResponseBodyIsNull")))
            }
        } else {
            val rawError = response.errorBody()?.string()
            if (rawError != null) {

                // Each catch branch evaluates to the Unit returned by emit, so handled is non-null
                // after any of them.
                val handled = try {
                    JsonParser.parseRespnoseHead(response.code(), rawError)
                } catch (exception: JalmenixChannelException) {
                    // This handler comes before the broader ones so the exception is emitted as it
                    // was thrown.
                    emit(ChannelResult.Error(exception))
                } catch (exception: JalmenixException) {
                    // This rebuilds the exception as the channel type and keeps its statusCode.
                    emit(
                        ChannelResult.Error(
                            JalmenixChannelException(
                                exception.message,
                                exception.statusCode
                            )
                        )
                    )
                } catch (exception: Exception) {
                    emit(ChannelResult.Error(JalmenixChannelException(exception.message)))
                }
                // The parser returned normally without a result
                if (handled == null) {
                    // This is reached only when the parser returned null without throwing.
                    emit(ChannelResult.Error(JalmenixChannelException("ResponseErrorBodyIsNull")))
                }
            } else {
                emit(ChannelResult.Error(JalmenixChannelException("ResponseErrorBodyIsNull")))
            }
        }
    }.flowOn(dispatcher)

}
