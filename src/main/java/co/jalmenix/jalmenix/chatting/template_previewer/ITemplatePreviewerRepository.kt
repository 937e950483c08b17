package co.jalmenix.jalmenix.chatting.template_previewer

import app.json.ChannelResult
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.data.bean.Template

interface ITemplatePreviewerRepository {
    /**
     * Suspends until the server answers; failures come back as ChannelResult.Error rather than
     * being thrown.
     */
    suspend fun sendTemplate(textList: List<String>,
                             imageList: List<String>,
                             templateMessage: Template?,
                             massMessagesUiSelectFilterState: MassMessagesUiSelectFilterState): ChannelResult<Unit>
}
