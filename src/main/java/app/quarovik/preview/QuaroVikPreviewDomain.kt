/*
 * Turns a saved reply into the chat messages a preview renders. buildMessages dispatches on the
 * reply's content type. Regular and bot replies go through buildRegularMessages, which makes one
 * message per content. Templates go through buildTemplateMessages, which collapses all contents
 * into one message carrying a WhatsAppTemplateExtension. That path runs contentTypeLabels and
 * primaryContentType first, and their labels decide the message format, which header, body, footer
 * and media fields are read, and the media type. The object holds no state, so each result depends
 * only on the argument passed in.
 */
package app.quarovik.preview

import app.chat.dialog.ChatMessage
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateExtension
import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateButton
import co.jalmenix.jalmenix.saved_reply.SavedReplyContent
import io.realm.RealmList

/**
 * Converts a [SavedReplyContent] into the [ChatMessage] entries shown in the
 * mass message preview.
 */
object QuaroVikPreviewDomain {

    /**
     * Maps every `Content` to the upper-case label of its element type.
     * Elements without a label yield null.
     */
    fun contentTypeLabels(
        saveReplyContents: List<SavedReplyContent.Content>,
    ) = saveReplyContents.map { store ->
        when (store.itemStatusValue) {
            is SavedReplyContent.Content.ItemStatusValue.Body -> "BODY"
            is SavedReplyContent.Content.ItemStatusValue.Button -> "BUTTONS"
            is SavedReplyContent.Content.ItemStatusValue.File -> "DOCUMENT"
            is SavedReplyContent.Content.ItemStatusValue.Footer -> "FOOTER"
            is SavedReplyContent.Content.ItemStatusValue.Header -> "TEXT"
            is SavedReplyContent.Content.ItemStatusValue.Other -> ""
            is SavedReplyContent.Content.ItemStatusValue.Image -> "IMAGE"
            is SavedReplyContent.Content.ItemStatusValue.Video -> "VIDEO"
            // A null status is handled like Other, so both become null after ifEmpty. For example,
            // [Body, Other, Image] gives ["BODY", null, "IMAGE"], and the output keeps the input's
            // size and order.
            null -> ""
        }.ifEmpty { null }
    }

    /**
     * Returns the media type label of the first content that has one, "" when
     * none has one, or null when the list is empty.
     */
    fun primaryContentType(
        saveReplyContents: List<SavedReplyContent.Content>,
    ) = saveReplyContents
        .map { store ->
            return@map when (store.itemStatusValue) {
                is SavedReplyContent.Content.ItemStatusValue.File -> "DOCUMENT"
                is SavedReplyContent.Content.ItemStatusValue.Header -> "TEXT"
                is SavedReplyContent.Content.ItemStatusValue.Video -> "VIDEO"
                is SavedReplyContent.Content.ItemStatusValue.Image -> "IMAGE"
                else -> ""
            }
        }
        .takeIf { it.isNotEmpty() }
        ?.let { labels -> labels.firstOrNull { it.isNotEmpty() } ?: "" }

    /**
     * Converts a [SavedReplyContent] into renderable [ChatMessage] entries.
     *
     * Templates are built into a single WhatsApp template message; regular
     * and bot replies become one message per content.
     */
    fun buildMessages(saveReplyContent: SavedReplyContent): ArrayList<ChatMessage> =
        when (saveReplyContent.contentType) {
            // The when has no else branch, so it must cover every ContentType, and a new value
            // will not compile until it gets a branch here.
            SavedReplyContent.ContentType.Template -> {
                buildTemplateMessages(saveReplyContent.contents)
            }
            // Bot replies take the same per-content path as regular replies, and nothing in this
            // mapping tells the two apart.
            SavedReplyContent.ContentType.Bot -> {
                buildRegularMessages(saveReplyContent.contents)
            }
            SavedReplyContent.ContentType.Regular -> {
                buildRegularMessages(saveReplyContent.contents)
            }
        }

    /**
     * Builds one [ChatMessage] per content.
     */
    fun buildRegularMessages(
        saveReplyContents: List<SavedReplyContent.Content>,
    ): ArrayList<ChatMessage> = saveReplyContents.map {
        // The same text value goes into text, imageUrl and mediaUrl whatever the type. The id is
        // left empty and the template extension is set to null. The result has one entry per input
        // in input order.
        ChatMessage().apply {
            id = ""
            type = it.type
            text = it.text
            imageUrl = it.text
            whatsAppTemplateExtension = null
            mediaUrl = it.text
        }
    } as ArrayList<ChatMessage>

    /**
     * WhatsApp templated flow. Assembles the layout components (header, body,
     * footer, media, buttons) into a single [WhatsAppTemplateExtension] attached to one
     * [ChatMessage].
     */
    fun buildTemplateMessages(
        saveReplyContents: List<SavedReplyContent.Content>,
    ) = arrayListOf<ChatMessage>().also { list ->

        val whatsapptemplate = WhatsAppTemplateExtension()

        // Computed once and reused by every contains check below. Because Other and null statuses
        // become null, no label check ever matches them.
        val contentTypes = contentTypeLabels(saveReplyContents)

        // Body, Footer, Button and Other map to "" and are passed over, so mediaType is "" only
        // when no content has a media label.
        val mediaType = primaryContentType(saveReplyContents)

        // Only a Header as the first labelled content yields "text"; any other non-null label,
        // including "" when no content is labelled, yields "carousel". An empty list leaves
        // mediaType null and the format empty.
        val messageFormat = mediaType
            .takeIf { primaryType -> primaryType == "TEXT" }
            ?.let { "text" }
            ?: mediaType?.let { "carousel" }
            .orEmpty()

        // The header is read only in the "text" format, so a Header element is dropped when a
        // media item comes before it.
        val header = messageFormat
            .takeIf { it == "text" }
            ?.let {
                // find returns the first Header in list order. When the format is "text", that is
                // the element primaryContentType labelled first, and the cast below cannot fail
                // because find only matched Header statuses.
                val filteredTextElement =
                    saveReplyContents.find { content -> content.itemStatusValue is SavedReplyContent.Content.ItemStatusValue.Header }
                val forceextractElement =
                    filteredTextElement?.let { element -> element.itemStatusValue as SavedReplyContent.Content.ItemStatusValue.Header }
                forceextractElement?.text?.toString()
            }
            .orEmpty()

        // The contains guard means a missing Body leaves body empty. With several Body elements
        // only the first is used, so [Body("a"), Body("b")] yields "a".
        val body = contentTypes
            .takeIf { it.contains("BODY") }
            ?.let {
                val filteredBodyElement =
                    saveReplyContents.find { content -> content.itemStatusValue is SavedReplyContent.Content.ItemStatusValue.Body }
                val forceextractElement =
                    filteredBodyElement?.let { element -> element.itemStatusValue as SavedReplyContent.Content.ItemStatusValue.Body }
                forceextractElement?.text?.toString()
            }
            .orEmpty()

        // Footer text is nullable here, and orEmpty turns a missing text into "". As with the
        // body, only the first Footer counts.
        val footer = contentTypes
            .takeIf { it.contains("FOOTER") }
            ?.let {
                val filteredbodyElement =
                    saveReplyContents.find { content -> content.itemStatusValue is SavedReplyContent.Content.ItemStatusValue.Footer }
                val forceextractElement =
                    filteredbodyElement?.let { element -> element.itemStatusValue as SavedReplyContent.Content.ItemStatusValue.Footer }
                forceextractElement?.text.orEmpty()
            }
            .orEmpty()

        // The media URL is taken from Image before Video before File, whatever their order in the
        // list, so [File, Video] gives the video's URL. Each branch ends in orEmpty, so an Image
        // with a null url yields "" and does not fall through to the video.
        val mediaContent = contentTypes
            .takeIf { it.contains("IMAGE") }
            ?.let {
                val filteredImageElement =
                    saveReplyContents.find { content -> content.itemStatusValue is SavedReplyContent.Content.ItemStatusValue.Image }
                val forceextractElement =
                    filteredImageElement?.let { element -> element.itemStatusValue as SavedReplyContent.Content.ItemStatusValue.Image }
                forceextractElement?.url.orEmpty()
            }
            ?: contentTypes
                .takeIf { it.contains("VIDEO") }
                ?.let {
                    val filteredVideoElement =
                        saveReplyContents.find { content -> content.itemStatusValue is SavedReplyContent.Content.ItemStatusValue.Video }
                    val forceextractElement =
                        filteredVideoElement?.let { element -> element.itemStatusValue as SavedReplyContent.Content.ItemStatusValue.Video }
                    forceextractElement?.url.orEmpty()
                }
            ?: contentTypes
                .takeIf { it.contains("DOCUMENT") }
                ?.let {
                    val filteredDocElement =
                        saveReplyContents.find { content -> content.itemStatusValue is SavedReplyContent.Content.ItemStatusValue.File }
                    val forceextractElement =
                        filteredDocElement?.let { element -> element.itemStatusValue as SavedReplyContent.Content.ItemStatusValue.File }
                    forceextractElement?.url.orEmpty()
                }
            .orEmpty()

        // The file name is read from the first File element whenever one exists, independently of
        // which media element supplied mediaUrl above.
        val mediaFileName: String = contentTypes
            .takeIf { it.contains("DOCUMENT") }
            ?.let {
                val filteredDocElement =
                    saveReplyContents.find { content -> content.itemStatusValue is SavedReplyContent.Content.ItemStatusValue.File }
                val forceextractElement =
                    filteredDocElement?.let { element -> element.itemStatusValue as SavedReplyContent.Content.ItemStatusValue.File }
                forceextractElement?.fileName.orEmpty()
            }
            .orEmpty()

        // An unmanaged RealmList filled with one button per Button element, in list order. With no
        // Button elements it stays empty.
        val buttons = RealmList<WhatsAppTemplateButton>().apply {
            saveReplyContents
                .filter { content ->
                    return@filter content.itemStatusValue is SavedReplyContent.Content.ItemStatusValue.Button
                }
                .map { content ->
                    return@map content.itemStatusValue as SavedReplyContent.Content.ItemStatusValue.Button
                }
                .map {
                    WhatsAppTemplateButton().also { whatsappTemplateButton ->
                        whatsappTemplateButton.title = it.button.text
                        // A null button type gives "" for both type and content, so such a button
                        // keeps only its title.
                        whatsappTemplateButton.type = when (it.button.type) {
                            QuaroVikHistoryContractElement.Button.Type.Url -> "URL"
                            QuaroVikHistoryContractElement.Button.Type.QuickReplies -> "QUICK_REPLY"
                            QuaroVikHistoryContractElement.Button.Type.PhoneNumber -> "PHONE_NUMBER"
                            null -> ""
                        }
                        // The content depends on the type: a URL button carries its url, a quick
                        // reply repeats its text, and a phone button carries its number.
                        whatsappTemplateButton.content = when (it.button.type) {
                            QuaroVikHistoryContractElement.Button.Type.Url -> it.button.url
                            QuaroVikHistoryContractElement.Button.Type.QuickReplies -> it.button.text
                            QuaroVikHistoryContractElement.Button.Type.PhoneNumber -> it.button.phoneNumber
                            null -> ""
                        }
                    }
                }
                .forEach(::add)
        }

        // All assembled values are written to the extension together. mediaType is null when the
        // input list is empty, while every other string field here is never null because each
        // ended in orEmpty.
        whatsapptemplate.messageFormat = messageFormat
        whatsapptemplate.header = header
        whatsapptemplate.body = body
        whatsapptemplate.footer = footer
        whatsapptemplate.mediaType = mediaType
        whatsapptemplate.mediaUrl = mediaContent
        whatsapptemplate.mediaFileName = mediaFileName
        whatsapptemplate.whatsAppTemplateButtons = buttons

        // The template path always returns exactly one message, even for an empty input. Its text
        // repeats the body, and unlike the regular path it sets no mediaUrl on the message itself.
        list.add(
            ChatMessage().apply {
                id = ""
                type = 603
                text = body
                imageUrl = ""
                whatsAppTemplateExtension = whatsapptemplate
            }
        )
    }
}
