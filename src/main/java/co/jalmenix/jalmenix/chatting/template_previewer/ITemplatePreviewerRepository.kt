/*
 * Declares how the template previewer sends a message. It takes text, images, an optional template
 * and the recipients' filter state, and suspends until a ChannelResult comes back.
 */
package co.jalmenix.jalmenix.chatting.template_previewer

import app.json.ChannelResult
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.data.bean.ChatRoom

interface ITemplatePreviewerRepository {
    suspend fun sendTemplate(textList: List<String>,
                             imageList: List<String>,
                             templateMessage: ChatRoom?,
                             massMessagesUiSelectFilterState: MassMessagesUiSelectFilterState): ChannelResult<Unit>
}
