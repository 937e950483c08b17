/*
 * Declares the data source contract for chatbot lists, a chatbot's blocks and a single image map.
 * Each call returns a Flow of ChannelResult that callers collect and branch on.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.ChatbotBlock
import co.jalmenix.jalmenix.api.struct.response.ChatbotElement
import co.jalmenix.jalmenix.api.struct.response.ImageMapElement
import kotlinx.coroutines.flow.Flow

interface IChatbotRepository {
    fun getChatbotList(platform: String? = ""): Flow<ChannelResult<List<ChatbotElement>>>
    fun getChatbotBlocks(chatbotId: String): Flow<ChannelResult<List<ChatbotBlock>>>
    fun getImageMap(imageMapId: String): Flow<ChannelResult<ImageMapElement>>
}
