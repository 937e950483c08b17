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
        // Payload order is fixed: text, images, videos, documents, template, chatbot; each kind
        // keeps its input order.
        val messageList: ArrayList<SendQuaroVikRequest.Message> = ArrayList()
        textList.forEach {
            // Empty strings are dropped so no blank text message is sent; images get no such
            // check.
            if (it.count() > 0) {
                val message = SendQuaroVikRequest.Message(
                    type = QuaroVikType.Text,
                    text = it
                )
                messageList.add(message)
            }
        }

        imageList.forEach {
            val message = SendQuaroVikRequest.Message(
                type = QuaroVikType.Image,
                text = it
            )
            messageList.add(message)
        }

        mediaValueObject?.forEach {
            val videoBody = SendQuaroVikRequest.Message.VideoBody(
                videoUrl = it.urlValue,
                imageUrl = it.coverUrlValue ?: ""
            )
            val message = SendQuaroVikRequest.Message(
                type = QuaroVikType.Video,
                text = "",
                videoBody = videoBody
            )
            messageList.add(message)
        }
        fileValueObject?.forEach {
            val fileBody = SendQuaroVikRequest.Message.FileBody(
                fileUrl = it.urlValue,
                fileName = it.fileNameValue ?: ""
            )
            val message = SendQuaroVikRequest.Message(
                type = QuaroVikType.Document,
                text = it.fileNameValue ?: "",
                document = fileBody
            )
            messageList.add(message)
        }

        templateMessage?.also { templateMessage ->
            val media = mutableMapOf<String, Any>()
            media["name"] = templateMessage.name
            // The template name is written under both "name" and "elname".
            media["elname"] = templateMessage.name
            media["namespace"] = templateMessage.namespace
            media["components"] = MessageBuilder().processComponents(templateMessage.groups)

            val message = SendQuaroVikRequest.Message(
                type = QuaroVikType.WhatsAppMedia,
                text = templateMessage.editedTemplate,
                videoBody = null,
                document = null,
                media = media
            )
            messageList.add(message)
        }

        chatbot?.also {
            val message = SendQuaroVikRequest.Message(
                type = QuaroVikType.Chatbot,
                text = it.blockId
            )
            messageList.add(message)
        }

        // The unchecked cast throws ClassCastException if createChannelPayloads returns a list
        // that is not an ArrayList.
        val channels = QuaroVikRequestUtil.createChannelPayloads(quaroVikUiSelectFilter.dialogs) as ArrayList<Map<String, Any>>
        val request = quaroVikUiSelectFilter.request
        val selectedChannel = quaroVikUiSelectFilter.selectedChannel
        // Filter mode needs both a filter request and a selected channel; if either is null, the
        // request targets the selected dialogs only.
        return if (request != null && selectedChannel != null) {
            SendQuaroVikRequest(
                target = "filter",
                payloads = messageList,
                channels = null,
                filters = QuaroVikRecipientFilterRequest(
                    channels = listOf(
                        ChannelRequest(
                            channelPlatform = selectedChannel.channelPlatform,
                            channelId = selectedChannel.channelId
                        )
                    ),
                    filters = request.filters
                ),
                threadIds = channels
            )
        } else {
            // Target and filters use the request's defaults here.
            SendQuaroVikRequest(
                payloads = messageList,
                channels = channels
            )
        }
    }

    override fun buildCheckSendCountRequest(
        quaroVikUiSelectFilter: MassMessagesUiSelectFilterState
    ): CheckSendCountRequest {
        val channels = QuaroVikRequestUtil.createChannelPayloads(quaroVikUiSelectFilter.dialogs) as ArrayList<Map<String, Any>>
        val request = quaroVikUiSelectFilter.request
        val selectedChannel = quaroVikUiSelectFilter.selectedChannel
        return if (request != null && selectedChannel != null) {
            // This mirrors buildSendMessageRequest but swaps fields: dialog payloads go in
            // channels in filter mode and in threadIds otherwise. Keep both in step with the
            // server contract if either changes.
            CheckSendCountRequest(
                target = "filter",
                filters = QuaroVikRecipientFilterRequest(
                    channels = listOf(
                        ChannelRequest(
                            channelPlatform = selectedChannel.channelPlatform,
                            channelId = selectedChannel.channelId
                        )
                    ),
                    filters = request.filters
                ),
                channels = channels
            )
        } else {
            CheckSendCountRequest(
                threadIds = channels
            )
        }
    }
}
