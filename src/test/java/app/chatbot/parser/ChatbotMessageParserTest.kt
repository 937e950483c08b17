/*
 * Parses chatbot messages from small JSON strings, describes and resolves them against one fixed
 * block list, and checks the row and label PreviewMessageTypeDomain picks for each type code. The
 * describe helper sets the extension only after parsing, then passes the block list and an empty
 * second list to describeMessage.
 */
package app.chatbot.parser

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.quarovik.preview.PreviewMessageTypeDomain
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.ChatbotBlock
import co.jalmenix.jalmenix.api.struct.response.StickPacket
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.domain.ChatbotType
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.view_holder.PreviewMessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * How chatbot block messages are read for the preview: which url a message shows, the description
 * each chatbot-only type gets, and the row and label each message code is drawn with.
 */
@RunWith(RobolectricTestRunner::class)
class ChatbotMessageParserTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The only block known to describeMessage and resolveMessages; a replyBlock of b2 is described
     * as its text Ask for size.
     */
    private val blocks = arrayListOf(ChatbotBlock("b2", "t", "bot", "Ask for size", "", "", 0L, 0L, null))

    private fun describe(type: Int, extension: String?, text: String? = null): String {
        // The message field is added only when text is given, so describe(505, null, "own text")
        // parses a type 505 message whose message is own text.
        val message = ChatbotMessageParser.parseMessage(
            """{"type":$type${text?.let { ",\"message\":\"$it\"" } ?: ""}}"""
        ).apply { messageExtension = extension }
        return ChatbotMessageParser.describeMessage(context, message, blocks, arrayListOf())
    }

    @Test
    fun parsedMessagesTakeTheFirstMediaUrlAndDefaults() {
        // photoUrl is percent-encoded and comes back decoded; with videoUrl also set, the photo is
        // still used for both mediaUrl and imageUrl.
        val photo = ChatbotMessageParser.parseMessage("""{"id":"m1","type":303,"photoUrl":"https%3A%2F%2Fa%2F1.png","videoUrl":"v"}""")
        assertEquals("https://a/1.png", photo.mediaUrl)
        assertEquals("https://a/1.png", photo.imageUrl)
        val video = ChatbotMessageParser.parseMessage("""{"type":307,"videoPreviewImgUrl":"","videoUrl":"https://v/1.mp4"}""")
        assertEquals("https://v/1.mp4", video.mediaUrl)
        val bare = ChatbotMessageParser.parseMessage("{}")
        assertEquals(-1, bare.type)
        assertNull(bare.text)
        assertNull(bare.messageExtension)
    }

    @Test
    fun chatbotOnlyTypesAreDescribed() {
        assertEquals("Ask for size", describe(503, """{"replyBlock":"b2"}"""))
        assertEquals("Unknown Block Name", describe(503, """{"replyBlock":"gone"}"""))
        assertEquals("https://hook", describe(502, """{"apiEndpoint":"https://hook"}"""))
        // With only groupId set, g1 follows the first label and nothing follows the second.
        assertEquals("分組 ID：g1\n條件 ID：", describe(505, """{"groupId":"g1"}"""))
        // Without an extension, type 505 shows the message's own text instead.
        assertEquals("own text", describe(505, null, "own text"))
        val title = context.getString(R.string.message_preview_adapter_filter_conditions)
        // filters is a JSON string inside the extension; its operator picks between the any-tag
        // and all-tags labels, each placed after the filter title and a full-width colon.
        assertEquals("$title：" + context.getString(R.string.message_preview_adapter_match_any_tag),
            describe(504, """{"filters":"[{\"filterType\":\"tag\",\"operator\":\"matchOne\"}]"}"""))
        assertEquals("$title：" + context.getString(R.string.message_preview_adapter_match_all_tags),
            describe(504, """{"filters":"[{\"filterType\":\"tag\",\"operator\":\"matchAll\"}]"}"""))
        assertEquals("$title：" + context.getString(R.string.message_preview_adapter_match_any_custom_attribute),
            describe(504, """{"filters":"[{\"filterType\":\"attribute\"}]"}"""))
        // Filters that are not JSON keep the title and add a fixed fallback instead of throwing.
        assertEquals("$title：Unable to parse condition", describe(504, """{"filters":"not json"}"""))
        assertEquals("Unsupported Message Type: 301", describe(301, null))
        assertEquals("Unknown Sticker Packet Name",
            ChatbotMessageParser.findStickerPackName(7L, arrayListOf(StickPacket(8L, "Cats", ""))))
    }

    @Test
    fun resolvingFillsDescriptionsAndImagemapUrlsOnlyWithBlocks() {
        val list = """[{"type":503,"extension":"{\"replyBlock\":\"b2\"}"},
            {"type":313,"extension":"{\"imageUrl\":\"https://map/1.png\",\"imagemapId\":\"im1\"}"},{"type":313}]"""
        // resolveMessages parses the whole list and fills each message: the 503 takes its block's
        // text, and the first 313 takes its imageUrl from the extension.
        val resolved = ChatbotMessageParser.resolveMessages(context, list, blocks, arrayListOf())
        assertEquals("Ask for size", resolved[0].text)
        assertEquals("https://map/1.png", resolved[1].imageUrl)
        // With a null block list the reply-block text is not filled.
        assertNull(ChatbotMessageParser.resolveMessages(context, list, null, arrayListOf())[0].text)
        // Here the list of imagemap ids has one entry per type 313 message, with an empty string
        // for the one that has no extension.
        assertEquals(listOf("im1", ""), ChatbotMessageParser.getImagemapIdList(list))
    }

    @Test
    fun eachCodeHasItsRowAndLabel() {
        assertEquals(PreviewMessageType.Text, PreviewMessageTypeDomain.previewMessageTypeFor(9999))
        assertEquals(PreviewMessageType.Block, PreviewMessageTypeDomain.previewMessageTypeFor(312))
        assertEquals(PreviewMessageType.ImageCarousel, PreviewMessageTypeDomain.previewMessageTypeFor(311))
        assertEquals(PreviewMessageType.Invoice, PreviewMessageTypeDomain.previewMessageTypeFor(31))
        // Code 401 depends on the chatbot type: the WhatsApp code gives the option-list label, and
        // a null type gives the quick-reply one.
        assertEquals(context.getString(R.string.message_preview_adapter_option_list),
            PreviewMessageTypeDomain.previewLabelFor(401, context, ChatbotType.WhatsApp.code))
        assertEquals(context.getString(R.string.message_preview_adapter_quick_reply),
            PreviewMessageTypeDomain.previewLabelFor(401, context, null))
        assertEquals(context.getString(R.string.message_preview_adapter_message_unsupported),
            PreviewMessageTypeDomain.previewLabelFor(12, context, null))
    }
}
