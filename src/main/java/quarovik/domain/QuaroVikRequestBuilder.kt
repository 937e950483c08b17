/*
 * Declares the contract for turning composed mass-message content and the recipient selection
 * state into two requests: one that sends the messages and one that checks how many recipients a
 * send would reach.
 */
package quarovik.domain

import co.jalmenix.jalmenix.api.struct.request.CheckSendCountRequest
import co.jalmenix.jalmenix.api.struct.request.SendQuaroVikRequest
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.data.bean.ChatRoom

interface QuaroVikRequestBuilder {
    /**
     * Only fileValueObject and quaroVikUiSelectFilter lack defaults, so callers must pass them;
     * overrides take these interface defaults.
     */
    fun buildSendMessageRequest(
        textList: List<String> = arrayListOf(),
        imageList: List<String> = arrayListOf(),
        mediaValueObject: List<MediaValueObject>? = null,
        fileValueObject: List<MediaValueObject>?,
        templateMessage: ChatRoom? = null,
        chatbot: DefaultReplyContent.Chatbot? = null,
        quaroVikUiSelectFilter: MassMessagesUiSelectFilterState
    ): SendQuaroVikRequest

    /**
     * Needs only the selection state, since counting recipients does not depend on the content.
     */
    fun buildCheckSendCountRequest(
        quaroVikUiSelectFilter: MassMessagesUiSelectFilterState
    ): CheckSendCountRequest
}
