/*
 * Converts the network result of starting a conversation into an ApiResult and stores the new case
 * through realmDbManager before emitting it. An error becomes HttpError. A success is saved first
 * and then read back by id, so the caller gets the stored case. Because flowOn affects everything
 * upstream of it, both map stages and all database calls run on dispatcher, which is Default
 * unless another is given.
 */
package co.jalmenix.jalmenix.customer_infomation

import app.chat.dialog.EasychatDialog
import app.json.ApiResult
import app.json.ChannelResult
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.api.struct.request.StartConversationRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

class StartConversionResponseStoreDomain(
    private val startConversionProvider: StartConversationRepository,
    private val realmDbManager: RealmDbManager,
    private val dispatcher: CoroutineContext = Dispatchers.Default,
) : StartConversationDataSource {
    override fun startConversation(
        startConversationRequest: StartConversationRequest
    ): Flow<ApiResult<EasychatDialog, CamelotErrorElement, Exception>> {
        return startConversionProvider.startConversationAsFlow(startConversationRequest)
            // Store the started case locally; a failed save becomes a DbError
            .map { channelResult ->
                return@map when (channelResult) {
                    is ChannelResult.Error -> {
                        // Any throwable is reported as HttpError, whatever kind of failure it was.
                        ApiResult.HttpError(
                            channelResult.throwable
                        )
                    }
                    is ChannelResult.Success -> {
                        // Only the message survives into the DbError, because it is copied into a
                        // new Exception, so the original type and stack trace are lost.
                        runCatching {
                            realmDbManager.saveCase(channelResult.item)
                            ApiResult.Success(channelResult.item)
                        }.getOrElse { ApiResult.DbError(Exception(it.message)) }
                    }
                }
            }
            // Emit the stored copy of the case instead of the network one
            .map { apiResult: ApiResult<EasychatDialog, CamelotErrorElement, Exception> ->
                return@map when (apiResult) {
                    is ApiResult.Success -> {
                        // This read sits outside runCatching, so if it throws, the flow ends with
                        // that exception instead of emitting a DbError.
                        ApiResult.Success(realmDbManager.findCaseById(apiResult.item.id))
                    }
                    is ApiResult.DbError -> apiResult
                    is ApiResult.HttpError -> apiResult
                }
            }
            .flowOn(dispatcher)
    }
}
