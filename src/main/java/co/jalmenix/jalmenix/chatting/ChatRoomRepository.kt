/*
 * Contract for loading one chat room by id, emitted as a flow of dialog, error-element or
 * exception results.
 */
package co.jalmenix.jalmenix.chatting

import app.chat.dialog.EasychatDialog
import app.json.ApiResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import kotlinx.coroutines.flow.Flow

interface ChatRoomRepository {
    fun fetchRoom(roomId: String): Flow<ApiResult<EasychatDialog, CamelotErrorElement, Exception>>
}
