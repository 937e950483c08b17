/*
 * Converts API response elements into UI models: customer service users become Author lists with
 * their shops, and one mass-message history record becomes a SavedReplyContent preview.
 * toSavedReplyContent first picks a content type and a loop count, then builds content items.
 * Template content is built from the template's components, with each component's media links or
 * text values taken from the first message's matching sent component. Regular and Bot content is
 * built from the messages themselves and grouped by type. The class holds no state, and each call
 * builds new lists.
 */
package co.jalmenix.jalmenix.util

import android.text.SpannableString
import co.jalmenix.jalmenix.api.struct.response.CustomerServiceUsersElement
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.saved_reply.SavedReplyContent

class TransformClass {

    /**
     * Maps each user in content to an Author, replacing null fields with "", false or -1; a null
     * content list yields an empty list.
     */
    fun toAuthors(customerServiceUsersElement: CustomerServiceUsersElement): ArrayList<Author> {
        val authors = ArrayList<Author>()
        customerServiceUsersElement.content?.forEach { it ->
            val author = Author()
            author.id = it.username ?: ""
            author.email = it.email ?: ""
            author.phone = it.phone ?: ""
            author.isAvailable = it.available ?: false
            // Only the Deactivated status sets the flag; any other status leaves isDeactivated at
            // the Author default.
            if (it.status == CustomerServiceUsersElement.Content.Status.Deactivated) {
                author.isDeactivated = true
            }
            author.avatar = it.profilePicture ?: ""
            author.role = it.role ?: -1
            author.name = it.name ?: ""
            author.employCode = it.employeeCode ?: ""
            // Each shop becomes a ShopInformation with its categories appended one by one; null
            // shops or null categories add nothing.
            it.shops?.forEach { shop ->
                val shopInformation = ShopInformation()
                shopInformation.name = shop.name ?: ""
                shopInformation.code = shop.code ?: ""
                shop.categories?.forEach { category ->
                    shopInformation.categories.add(category)
                }
                author.shopInformations.add(shopInformation)
            }
            authors.add(author)
        }
        return authors
    }

    /**
     * maxCount caps how many messages are read for Regular and Bot content, template switches
     * building to its components, and the preview type decides whether the last template item is
     * marked failed and is stored in the result.
     */
    fun toSavedReplyContent(maxCount: Int, template: QuaroVikHistoryContractElement.WhatsAppMessageTemplate? = null, savedReplyContentPreviewType: SavedReplyContent.PreviewType, massData: QuaroVikHistoryContractElement.Data): SavedReplyContent {
        val contents = ArrayList<SavedReplyContent.Content>()
        var chatbotMessages: String? = null
        var chatbotId: String? = null
        var maxMessageCount = maxCount
        // Clamps the count to the available messages so indexing stays in range, e.g. maxCount 5
        // with 3 messages gives 3.
        if (massData.messages.size <= maxMessageCount) {
            maxMessageCount = massData.messages.size
        }
        var contentType = SavedReplyContent.ContentType.Regular

        if (template != null) {
            contentType = SavedReplyContent.ContentType.Template
            // With a template the clamp is replaced by one step per component, e.g. 4 components
            // give 4 steps even when maxCount is 1.
            maxMessageCount = template.components.size
        }

        var botBlockName = ""
        var botName = ""
        // Bot overrides Template when the first message has both a non-empty bot block name and a
        // non-empty bot name; the count is clamped again, e.g. maxCount 10 with 4 messages gives
        // 4.
        if (massData.messages.firstOrNull()?.botBlockName.isNullOrEmpty().not() && massData.messages.firstOrNull()?.botName.isNullOrEmpty().not()) {
            contentType = SavedReplyContent.ContentType.Bot
            maxMessageCount = minOf(maxCount, massData.messages.size)
            botBlockName = massData.messages.firstOrNull()?.botBlockName ?: ""
            botName = massData.messages.firstOrNull()?.botName ?: ""
        }

        when (contentType) {
            SavedReplyContent.ContentType.Template -> {
                for (index in 0 until maxMessageCount) {
                    // Every template step reads messages[0], so this branch requires at least one
                    // message.
                    val message = massData.messages[0]
                    val component = template?.components?.get(index)
                    val format = component?.format
                    val type = component?.type
                    val text = component?.text ?: ""
                    val error = message.error ?: ""
                    // Items start as Success; the failed marking, if any, is applied after the
                    // loop.
                    val status = SavedReplyContent.Content.Status.Success.code()
                    when (type) {
                        QuaroVikHistoryContractElement.Component.Type.Footer -> {
                            val footerBody = SavedReplyContent.Content.ItemStatusValue.Footer(text)
                            contents.add(SavedReplyContent.Content(1, text, status, error, footerBody))
                        }
                        // Each button becomes its own item with empty text, so 3 buttons add 3
                        // items.
                        QuaroVikHistoryContractElement.Component.Type.Buttons -> {
                            //bind button
                            val buttons = component.buttons
                            buttons.forEach {
                                val button = SavedReplyContent.Content.ItemStatusValue.Button(it)
                                contents.add(SavedReplyContent.Content(1, "", status, error, button))
                            }
                        }
                        QuaroVikHistoryContractElement.Component.Type.Body,
                        QuaroVikHistoryContractElement.Component.Type.Header -> {
                            // Looks up the sent message's component whose type name equals this
                            // one's, ignoring case; its parameters carry the real media links or
                            // text values.
                            val whatsAppMessageTemplateComponent = message.whatsappTemplate?.components?.firstOrNull {
                                it.type?.name.equals(component.type?.name, ignoreCase = true)
                            }
                            when (format) {
                                QuaroVikHistoryContractElement.Component.Format.Image -> {
                                    // One item of type 2 per parameter, with the image link used
                                    // both as the item text and in the body; with no matching
                                    // component nothing is added.
                                    val parameters = whatsAppMessageTemplateComponent?.parameters ?: arrayListOf()
                                    parameters.forEach {
                                        val thumbnail = it.image?.link ?: ""
                                        val imageUrl = it.image?.link ?: ""
                                        val imageBody = SavedReplyContent.Content.ItemStatusValue.Image(imageUrl)
                                        contents.add(SavedReplyContent.Content(2, thumbnail, status, error, imageBody))
                                    }
                                }
                                QuaroVikHistoryContractElement.Component.Format.Video -> {
                                    // Works like the image case, using the video link for the text
                                    // and the body.
                                    val parameters = whatsAppMessageTemplateComponent?.parameters ?: arrayListOf()
                                    parameters.forEach {
                                        val thumbnail = it.video?.link ?: ""
                                        val imageUrl = it.video?.link ?: ""
                                        val videoBody = SavedReplyContent.Content.ItemStatusValue.Video(imageUrl)
                                        contents.add(SavedReplyContent.Content(2, thumbnail, status, error, videoBody))
                                    }
                                }
                                QuaroVikHistoryContractElement.Component.Format.Document -> {
                                    val parameters = whatsAppMessageTemplateComponent?.parameters ?: arrayListOf()
                                    // One item of type 1 per parameter, with the file name as both
                                    // text and title and the link in the body.
                                    parameters.forEach {
                                        val fileName = it.document?.filename ?: ""
                                        val fileTitle = it.document?.filename ?: ""
                                        val imageUrl = it.document?.link ?: ""
                                        val documentBody = SavedReplyContent.Content.ItemStatusValue.File(fileTitle, imageUrl)
                                        contents.add(SavedReplyContent.Content(1, fileName, status, error, documentBody))
                                    }
                                }
                                QuaroVikHistoryContractElement.Component.Format.Text,
                                null -> {
                                    // Without a matching sent component the raw template text is
                                    // kept; otherwise the text and the parameters' text values go
                                    // through TemplateMessageHelper.fillAndHighlight.
                                    var textContent = SpannableString(text)
                                    if (whatsAppMessageTemplateComponent != null) {
                                        val parameters = whatsAppMessageTemplateComponent.parameters.map { it.text }
                                        textContent = TemplateMessageHelper.fillAndHighlight(text, ArrayList(parameters))
                                    }
                                    // Only Body and Header reach this point; Header gets a Header
                                    // body and everything else a Body.
                                    val textBody = when (type) {
                                        QuaroVikHistoryContractElement.Component.Type.Body -> SavedReplyContent.Content.ItemStatusValue.Body(textContent)
                                        QuaroVikHistoryContractElement.Component.Type.Header -> SavedReplyContent.Content.ItemStatusValue.Header(textContent)
                                        else -> SavedReplyContent.Content.ItemStatusValue.Body(textContent)
                                    }
                                    // text is not passed here, so the Content constructor's
                                    // default applies.
                                    contents.add(SavedReplyContent.Content(1, status = status, error = error, itemStatusValue = textBody))
                                }
                                else -> {}
                            }

                        }
                        else -> {}
                    }

                }
                // In the error preview the last built item is copied with Failed status, e.g. for
                // header, body and one button only the button item fails.
                if (SavedReplyContent.PreviewType.MassMsgHistoryErrorPreview == savedReplyContentPreviewType && contents.isNotEmpty()) {
                    //last msg status is displayed is error
                    val index = contents.size - 1
                    val item = contents[index]
                    val type = item.type
                    val text = item.text
                    val status = SavedReplyContent.Content.Status.Failed.code()
                    val error = item.error
                    val body = item.itemStatusValue
                    val updateItem = SavedReplyContent.Content(type, text, status, error, body)
                    // Removing and inserting at the same index keeps the item's position.
                    contents.removeAt(index)
                    contents.add(index, updateItem)
                }

            }
            SavedReplyContent.ContentType.Regular,
            SavedReplyContent.ContentType.Bot -> {
                // Buckets let the output be reordered by media type instead of following message
                // order.
                val msgText = ArrayList<SavedReplyContent.Content>()
                val msgVideo = ArrayList<SavedReplyContent.Content>()
                val msgImage = ArrayList<SavedReplyContent.Content>()
                val msgFile = ArrayList<SavedReplyContent.Content>()
                for (i in 0 until maxMessageCount) {
                    val message = massData.messages[i]
                    val text = message.body
                    val filePreviewBody = message.fileBody?.fileName
                    // The video preview image is preferred and the video URL is used only when the
                    // preview is null.
                    val videoPreviewBody = massData.messages[i].videoBody?.previewImageUrl ?: massData.messages[i].videoBody?.videoUrl
                    val error = message.error ?: ""
                    // Item text comes from the non-empty video preview first, then, when there is
                    // no file name, the body or ""; otherwise the file name is used, e.g. a
                    // message with file name "a.pdf" and no video gets "a.pdf".
                    val content = when {
                        videoPreviewBody.isNullOrEmpty().not() -> SavedReplyContent.Content(message.type, videoPreviewBody, message.status, error)
                        filePreviewBody.isNullOrEmpty() -> SavedReplyContent.Content(message.type, if (text.isNullOrEmpty()) "" else text, message.status, error)
                        else -> SavedReplyContent.Content(message.type, filePreviewBody, message.status, error)
                    }

                    // Type codes that map to none of the four types are not added to contents.
                    when (SavedReplyContent.Content.Type.fromCode(message.type)) {
                        SavedReplyContent.Content.Type.Text -> msgText.add(content)
                        SavedReplyContent.Content.Type.Video -> msgVideo.add(content)
                        SavedReplyContent.Content.Type.Image -> msgImage.add(content)
                        SavedReplyContent.Content.Type.File -> msgFile.add(content)
                        else -> {}
                    }

                    // Chatbot message type
                    if (701 == message.type) {
                        // When several messages have this type, the last one's chatbot fields are
                        // kept.
                        chatbotMessages = message.chatbotMessages
                        chatbotId = message.chatbotId
                    }
                }
                // The output order is video, image, text, file whatever the input order; each
                // bucket keeps its message order.
                contents.addAll(msgVideo)
                contents.addAll(msgImage)
                contents.addAll(msgText)
                contents.addAll(msgFile)
            }
            else -> {}
        }
        val contractUser = massData.run {
            // A null profile picture becomes "" and a null unsubscribed flag becomes false.
            SavedReplyContent.ContractUser(this.platform, this.channelId, this.channelName, this.name, this.profilePic ?: "", this.failedCount, this.unsubscribed ?: false, this.tel)
        }
        // Taken from the template even when Bot overrode Template; without a template it is "".
        val threadId = template?.elementName ?: ""
        return SavedReplyContent(savedReplyContentPreviewType, contentType, contents, contractUser, threadId, chatbotMessages, chatbotId, botBlockName, botName)
    }
}
