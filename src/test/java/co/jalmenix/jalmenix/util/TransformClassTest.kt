/*
 * Checks how TransformClass.toSavedReplyContent turns one mass-message history entry into preview
 * content, given a cap on items, an optional WhatsApp template and a preview type. Each test
 * builds the entry through the data and message helpers, so the sender, channel and phone are
 * fixed and only the messages change. The resulting content is then read back by content type,
 * item type and text, item status, or bot fields. The template tests build the template's parts
 * with the component helper, and each part should become one preview item.
 */
package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement as Element
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement.Data.Message
import co.jalmenix.jalmenix.saved_reply.SavedReplyContent
import co.jalmenix.jalmenix.saved_reply.SavedReplyContent.Content.ItemStatusValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The mass-message history rules behind the recipient preview (TransformClass.toSavedReplyContent):
 * plain messages are capped and regrouped by kind, a template becomes one item per part with its
 * sent parameters filled in, the error preview marks the last part failed, and a chatbot message
 * makes the content a bot content carrying its messages.
 */
@RunWith(RobolectricTestRunner::class)
class TransformClassTest {

    /**
     * Wraps the given messages in one successful history entry whose title, channel and phone are
     * fixed, so every test can assert them as "Amy", "whatsapp" and "0912".
     */
    private fun data(vararg messages: Message) = Element.Data(
        1L, Element.Data.Status.Success, "whatsapp", "ch-1", "Shop", "Amy", null, "0912", 1, null, messages.toList()
    )

    private fun message(type: Int, body: String? = null, video: String? = null, file: String? = null,
                        template: Message.WhatsappTemplate? = null, chatbotId: String? = null,
                        blockName: String? = null, botName: String? = null) = Message(
        type, body, video?.let { Message.VideoBody(it, it.replace(".mp4", ".jpg")) }, file?.let { Message.FileBody("", it) }, 1, "err",
        template, if (chatbotId != null) "[]" else null, chatbotId, blockName, botName
    )

    /**
     * Every component gets an empty example, so only its type, format, text and buttons can affect
     * the preview.
     */
    private fun component(type: Element.Component.Type, format: Element.Component.Format?, text: String,
                          buttons: List<Element.Button> = emptyList()) =
        Element.Component(type, format, text, Element.Example(emptyList(), emptyList(), emptyList()), buttons)

    @Test
    fun plainMessagesAreCappedAndRegroupedVideoImageTextFile() {
        // The cap is 4 and five messages are passed, so the fifth, a text message, must not appear
        // in the result.
        val content = TransformClass().toSavedReplyContent(
            4, null, SavedReplyContent.PreviewType.MassMsgHistoryPreview,
            data(message(1, "hi"), message(13, file = "a.pdf"), message(2, "https://img/a.png"),
                message(11, video = "https://v/a.mp4"), message(1, "dropped by the cap"))
        )
        assertEquals(SavedReplyContent.ContentType.Regular, content.contentType)
        // The order is video, image, text, then file, whatever the order they were sent in. A
        // video item's text is its thumbnail URL rather than its video URL.
        assertEquals(listOf(11 to "https://v/a.jpg", 2 to "https://img/a.png", 1 to "hi", 13 to "a.pdf"),
            content.contents.map { it.type to it.text })
        assertEquals("Amy", content.history.title)
        assertEquals("whatsapp", content.history.channel)
        assertEquals("0912", content.history.phone)
    }

    @Test
    fun templatePartsCarryTheSentParametersAndTheErrorPreviewFailsTheLastPart() {
        // The sent body parameter "Amy" is what should replace {{1}} in the stored template's body
        // text.
        val sent = Message.WhatsappTemplate("ns", "promo", listOf(
            Message.WhatsappTemplate.Component(Message.WhatsappTemplate.Component.Type.Body, parameters = listOf(
                Message.WhatsappTemplate.Component.Parameter(Message.WhatsappTemplate.Component.Parameter.Type.Text, "Amy", null)))
        ))
        val button = Element.Button(Element.Button.Type.Url, "Open", "https://shop", "", emptyList())
        // The stored template has three components, a body, a footer and a button, so the preview
        // should hold exactly three items.
        val template = Element.WhatsAppMessageTemplate("t1", null, "acc", "promo_v2", "en", "Promo", "ns", "", "team",
            "", null, null, listOf(
                component(Element.Component.Type.Body, Element.Component.Format.Text, "Hello {{1}}"),
                component(Element.Component.Type.Footer, null, "Bye"),
                component(Element.Component.Type.Buttons, null, "", listOf(button))
            ), "promo", "en")

        // There is a single message of type 603 carrying the sent template. The error preview type
        // is what makes the last item fail.
        val content = TransformClass().toSavedReplyContent(
            5, template, SavedReplyContent.PreviewType.MassMsgHistoryErrorPreview, data(message(603, template = sent))
        )

        assertEquals(SavedReplyContent.ContentType.Template, content.contentType)
        // The template content comes from the stored template's name, "promo_v2", not from the
        // name "promo" in the sent message.
        assertEquals("promo_v2", content.templateContent)
        val parts = content.contents.map { it.itemStatusValue }
        // Double spaces and the outer whitespace are stripped before comparing, so spacing around
        // a filled-in parameter does not fail the test.
        assertEquals("Hello Amy", (parts[0] as ItemStatusValue.Body).text.toString().replace("  ", "").trim())
        assertEquals("Bye", (parts[1] as ItemStatusValue.Footer).text)
        assertEquals("https://shop", (parts[2] as ItemStatusValue.Button).button.url)
        // Every part is status 1 except the last part, the button, which the error preview sets to
        // 2.
        assertEquals(listOf(1, 1, 2), content.contents.map { it.status })
    }

    @Test
    fun aChatbotMessageMakesABotContentWithItsMessages() {
        val content = TransformClass().toSavedReplyContent(
            5, null, SavedReplyContent.PreviewType.MassMsgHistoryPreview,
            data(message(701, "bot", chatbotId = "bot-9", blockName = "Welcome", botName = "Shop bot"))
        )
        // A message with a chatbot id turns the whole content into bot content, even though type
        // 701 is not a known item type.
        assertEquals(SavedReplyContent.ContentType.Bot, content.contentType)
        assertEquals("bot-9", content.chatbotId)
        assertEquals("[]", content.chatbotMessages)
        // The bot name and the block name come back through botName and templateName.
        assertEquals("Shop bot" to "Welcome", content.botName to content.templateName)
        assertNull(SavedReplyContent.Content.Type.fromCode(701))
        // No items are built for a bot message, because its messages travel as the chatbotMessages
        // string.
        assertEquals(0, content.contents.size)
    }

    @Test
    fun aChatbotMessageStillMakesABotContentWhenATemplateIsPassed() {
        // The preview crashed: the bot branch read as many messages as the template had parts.
        val template = Element.WhatsAppMessageTemplate("t1", null, "acc", "promo_v2", "en", "Promo", "ns", "", "team",
            "", null, null, listOf(
                component(Element.Component.Type.Header, Element.Component.Format.Text, "Hi"),
                component(Element.Component.Type.Body, Element.Component.Format.Text, "Hello"),
                component(Element.Component.Type.Footer, null, "Bye")
            ), "promo", "en")
        // Three template parts against one message must still take the bot branch and not index
        // past the message list.
        val content = TransformClass().toSavedReplyContent(
            5, template, SavedReplyContent.PreviewType.MassMsgHistoryPreview,
            data(message(701, "bot", chatbotId = "bot-9", blockName = "Welcome", botName = "Shop bot"))
        )
        assertEquals(SavedReplyContent.ContentType.Bot, content.contentType)
        assertEquals("bot-9", content.chatbotId)
    }
}
