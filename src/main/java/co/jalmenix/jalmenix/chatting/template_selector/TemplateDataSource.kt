/*
 * Declares the contract for loading template status as chat rooms and the template labels, each
 * delivered as a flow of channel results.
 */
package co.jalmenix.jalmenix.chatting.template_selector

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.WhatsappTemplatesLabelsElement
import co.jalmenix.jalmenix.data.bean.ChatRoom
import kotlinx.coroutines.flow.Flow

interface TemplateDataSource {
    suspend fun getTemplatesStatus(whatsappAccId: String): Flow<ChannelResult<List<ChatRoom>>>
    suspend fun getWhatsappTemplatesLabels(): Flow<ChannelResult<WhatsappTemplatesLabelsElement>>
}
