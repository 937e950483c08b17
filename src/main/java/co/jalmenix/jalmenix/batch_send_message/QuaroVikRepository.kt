/*
 * Declares the single suspend call that sends a mass message built from text, images, media,
 * files, an optional template chat room and chatbot, and the selected recipient filter, and
 * returns its outcome as a ChannelResult.
 */
package co.jalmenix.jalmenix.batch_send_message

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.data.bean.ChatRoom

public interface QuaroVikRepository {
    /**
     * mediaValueObject and chatbot default to null for callers of this interface, but
     * fileValueObject has no default and must be passed.
     */
    public suspend fun postSendQuaroVik(
        textList: List<String>,
        imageList: List<String>,
        mediaValueObject: List<MediaValueObject>? = null,
        fileValueObject: List<MediaValueObject>?,
        templateMessage: ChatRoom?,
        chatbot: DefaultReplyContent.Chatbot? = null,
        massMessagesUiSelectFilterState: MassMessagesUiSelectFilterState,
    ): ChannelResult<Unit>
}
