package co.jalmenix.jalmenix.pick_up.order

import app.cases.ApiService
import app.chat.dialog.EasychatDialog
import app.json.ApiResult
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.chatting.ChatRoomRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The buyer's chat room of an order, for the order screen's contact-customer action: fetches the
 * room from the console server and hands it on as a success, or the server error as HttpError.
 */
internal class OrderChatRoomRepository(private val apiService: ApiService) : ChatRoomRepository {
    override fun fetchRoom(roomId: String): Flow<ApiResult<EasychatDialog, CamelotErrorElement, Exception>> = flow {
        when (val result = apiService.fetchRoom(roomId)) {
            is ChannelResult.Success -> emit(ApiResult.Success(result.item))
            is ChannelResult.Error -> emit(ApiResult.HttpError(result.throwable))
        }
    }
}
