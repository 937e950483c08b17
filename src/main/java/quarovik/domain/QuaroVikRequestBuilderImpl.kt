/*
 * Builds the send and count-check requests from composed content and the recipient selection
 * state. The send path turns each kind of content into typed messages in a fixed order: text,
 * images, videos, files, template, then chatbot. Both methods then choose the recipient form the
 * same way. With both a batch filter request and a channel set, the request targets that one
 * channel with its filters in "filter" mode, and the selected dialogs are excluded. Otherwise the
 * selected dialogs become the explicit recipients, so changes to this branching must be made in
 * both methods.
 */
package quarovik.domain

import co.jalmenix.jalmenix.api.struct.request.ChannelRequest
import co.jalmenix.jalmenix.api.struct.request.CheckSendCountRequest
import co.jalmenix.jalmenix.api.struct.request.QuaroVikRecipientFilterRequest
import co.jalmenix.jalmenix.api.struct.request.QuaroVikType
import co.jalmenix.jalmenix.api.struct.request.SendQuaroVikRequest
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.batch_send_message.QuaroVikRequestUtil
import co.jalmenix.jalmenix.chatting.MessageBuilder
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.data.bean.ChatRoom

class QuaroVikRequestBuilderImpl : QuaroVikRequestBuilder {

    override fun buildSendMessageRequest(
        textList: List<String>,
        imageList: List<String>,
        mediaValueObject: List<MediaValueObject>?,
        fileValueObject: List<MediaValueObject>?,
        templateMessage: ChatRoom?,
        chatbot: DefaultReplyContent.Chatbot?,
        quaroVikUiSelectFilter: MassMessagesUiSelectFilterState
    ): SendQuaroVikRequest {
        // Messages are appended block by block, so their order in the request follows the order of
        // the blocks below and the order within each list.
        val messageList: ArrayList<SendQuaroVikRequest.Message> = ArrayList()
        textList.forEach {
            // Empty strings are dropped, so textList ["hi", ""] yields a single Text message;
            // images get no such check.
            if (it.count() > 0) {
                val message = SendQuaroVikRequest.Message(
                    type = QuaroVikType.Text,
                    body = it
                )
                messageList.add(message)
            }
        }

        imageList.forEach {
            val message = SendQuaroVikRequest.Message(
                type = QuaroVikType.Image,
                body = it
            )
            messageList.add(message)
        }

        // A null list adds nothing, just like an empty one.
        mediaValueObject?.forEach {
            val videoBody = SendQuaroVikRequest.Message.VideoBody(
                videoUrl = it.url,
                previewImageUrl = it.coverUrl ?: ""
            )
            // The body stays empty for video; the URL and cover go in videoBody, and a missing
            // cover becomes "".
            val message = SendQuaroVikRequest.Message(
                type = QuaroVikType.Video,
                body = "",
                videoBody = videoBody
            )
            messageList.add(message)
        }
        fileValueObject?.forEach {
            val fileBody = SendQuaroVikRequest.Message.FileBody(
                fileUrl = it.url,
                fileName = it.fileName ?: ""
            )
            // The file name is sent both as the body and inside fileBody, with null becoming "" in
            // each.
            val message = SendQuaroVikRequest.Message(
                type = QuaroVikType.Document,
                body = it.fileName ?: "",
                fileBody = fileBody
            )
            messageList.add(message)
        }

        templateMessage?.also { templateMessage ->
            val media = mutableMapOf<String, Any>()
            media["name"] = templateMessage.name
            // The template name is stored under both the "name" and "elname" keys.
            media["elname"] = templateMessage.name
            media["namespace"] = templateMessage.namespace
            media["components"] = MessageBuilder().buildTemplateComponents(templateMessage.groups)

            // The body carries the edited template text, while whatsappTemplate carries the name,
            // namespace and components built from the template's groups.
            val message = SendQuaroVikRequest.Message(
                type = QuaroVikType.WhatsAppMedia,
                body = templateMessage.editedTemplate,
                videoBody = null,
                fileBody = null,
                whatsappTemplate = media
            )
            messageList.add(message)
        }

        chatbot?.also {
            // Only the chatbot's blockId is sent, as the message body.
            val message = SendQuaroVikRequest.Message(
                type = QuaroVikType.Chatbot,
                body = it.blockId
            )
            messageList.add(message)
        }

        // Payloads for the selected dialogs, used below either as excludes or as recipients.
        val channels = QuaroVikRequestUtil.createChannelPayloads(quaroVikUiSelectFilter.selectedDialogs) as ArrayList<Map<String, Any>>
        val request = quaroVikUiSelectFilter.bathFilterRequest
        val selectedChannel = quaroVikUiSelectFilter.channel
        // Filter mode needs both values; if only one of them is set, the request falls back to
        // explicit recipients.
        return if (request != null && selectedChannel != null) {
            SendQuaroVikRequest(
                mode = "filter",
                messages = messageList,
                recipients = null,
                recipientFilter = QuaroVikRecipientFilterRequest(
                    channels = listOf(
                        ChannelRequest(
                            platform = selectedChannel.channelPlatform,
                            channelId = selectedChannel.channelId
                        )
                    ),
                    filters = request.filters
                ),
                excludes = channels
            )
        } else {
            // Leaves mode and the filter fields to the constructor's defaults and lists the
            // dialogs directly as recipients.
            SendQuaroVikRequest(
                messages = messageList,
                recipients = channels
            )
        }
    }

    /**
     * Uses the same recipient branching as buildSendMessageRequest but carries no messages.
     */
    override fun buildCheckSendCountRequest(
        quaroVikUiSelectFilter: MassMessagesUiSelectFilterState
    ): CheckSendCountRequest {
        val channels = QuaroVikRequestUtil.createChannelPayloads(quaroVikUiSelectFilter.selectedDialogs) as ArrayList<Map<String, Any>>
        val request = quaroVikUiSelectFilter.bathFilterRequest
        val selectedChannel = quaroVikUiSelectFilter.channel
        return if (request != null && selectedChannel != null) {
            // This mirrors buildSendMessageRequest: dialog payloads go in excludes in filter mode
            // and in recipients otherwise. Keep both in step with the server contract if either
            // changes.
            CheckSendCountRequest(
                mode = "filter",
                recipientFilter = QuaroVikRecipientFilterRequest(
                    channels = listOf(
                        ChannelRequest(
                            platform = selectedChannel.channelPlatform,
                            channelId = selectedChannel.channelId
                        )
                    ),
                    filters = request.filters
                ),
                excludes = channels
            )
        } else {
            // Without both a filter and a channel, the count is requested for the selected dialogs
            // alone.
            CheckSendCountRequest(
                recipients = channels
            )
        }
    }
}
