/*
 * Declares the contract for starting a conversation as a Flow of ApiResult, carrying the resulting
 * EasychatDialog, a CamelotErrorElement or an Exception.
 */
package co.jalmenix.jalmenix.customer_infomation

import co.jalmenix.jalmenix.api.struct.request.StartConversationRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import app.chat.dialog.EasychatDialog
import kotlinx.coroutines.flow.Flow
import app.json.ApiResult

interface StartConversationDataSource {

    fun startConversation(request: StartConversationRequest): Flow<ApiResult<EasychatDialog, CamelotErrorElement, Exception>>

}
