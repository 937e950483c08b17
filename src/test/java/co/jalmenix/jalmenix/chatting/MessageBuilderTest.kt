/*
 * Checks the maps MessageBuilder produces before sending. A sticker or product referral map
 * carries a type, its body or room and an extraData map, and leaves out optional keys that were
 * given no value. buildTemplateComponents turns template groups into component maps: a document
 * header becomes a link plus filename, and a buttons group holding only a phone-number button
 * yields no component.
 */
package co.jalmenix.jalmenix.chatting

import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.data.bean.MessageGroup
import co.jalmenix.jalmenix.data.bean.MessageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * Send a message by kind: the maps MessageBuilder sends for a sticker, a product
 * referral and a WhatsApp template's components.
 */
class MessageBuilderTest {

    private val builder = MessageBuilder()

    @Test
    fun stickerAndProductMessagesLeaveOutAbsentReplyAndTag() {
        // No reply id is given here, so the map must not hold a replyToMessageId key at all.
        val sticker = builder.buildStickerMessage("room1", 7L, 9L, "")
        assertEquals(21, sticker["type"])
        assertEquals("Sticker", sticker["body"])
        assertEquals(mapOf("stickerPackId" to 7L, "stickerId" to 9L), sticker["extraData"])
        assertFalse(sticker.containsKey("replyToMessageId"))

        val room = EasychatDialog().apply { setId("room2") }
        // The null last argument gives no tag. The room id is read from the dialog object rather
        // than passed on its own.
        val product = builder.buildProductMessage(arrayListOf("p1", "p2"), room, "agent1", null)
        assertEquals(306, product["type"])
        assertEquals("room2", product["roomId"])
        assertEquals(mapOf("productId" to listOf("p1", "p2")), product["extraData"])
        assertFalse(product.containsKey("tag"))
    }

    @Test
    fun templateComponentsCarryTheDocumentHeaderAndSkipPhoneButtons() {
        val header = MessageGroup().apply {
            type = "HEADER"; format = "DOCUMENT"; footer = "https://files.example/a.pdf"; summary = "a.pdf"
        }
        val buttons = MessageGroup().apply {
            type = "BUTTONS"
            items = arrayListOf(MessageItem().apply { type = "PHONE_NUMBER" })
        }

        val components = builder.buildTemplateComponents(arrayListOf(header, buttons))

        // Only the header survives: the buttons group holds just a PHONE_NUMBER item and produces
        // no component.
        assertEquals(1, components.size)
        val headerComponent = components[0] as Map<*, *>
        assertEquals("header", headerComponent["type"])
        val parameter = (headerComponent["parameters"] as List<*>)[0] as Map<*, *>
        assertEquals("document", parameter["type"])
        assertEquals(mapOf("link" to "https://files.example/a.pdf", "filename" to "a.pdf"), parameter["document"])
    }
}
