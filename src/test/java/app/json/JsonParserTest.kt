/*
 * Feeds JsonParser small JSON strings and checks the objects it returns: cases in two case-list
 * formats, messages of several types, a customer contact, the exception thrown for an error body,
 * and a sign-in user. A user with agent1 and team1 is set on UserManager before every test, since
 * some parsing falls back on the logged-in agent, as the template message shows.
 */
package app.json

import app.chat.dialog.ChatMessage
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.exception.JalmenixException
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The messaging server's JSON as JsonParser reads it: cases, each kind of message, customers and
 * error bodies.
 */
@RunWith(RobolectricTestRunner::class)
class JsonParserTest {

    @Before
    fun logIn() {
        UserManager.instance.setUser(User(userName = "agent1", team = "team1"), RuntimeEnvironment.getApplication())
    }

    /**
     * The cast fails the test with a ClassCastException if the parser returns another message
     * class.
     */
    private fun message(json: String) = JsonParser.parseMessage(json) as ChatMessage

    @Test
    fun casesInTheCaseFormatCarryTheirLastMessage() {
        // The array form uses caseId with flat last-message fields; messageDate is a string of
        // epoch milliseconds that becomes lastMessageDate, and a second case with only caseId and
        // status still parses.
        val cases = JsonParser.parseDialogs(
            """[{"caseId":"c1","messageUnreadCount":3,"customerUsername":"cust","agentUsername":"agent1",
                 "status":1,"note":"vip","lastMessageId":"m9","messageText":"hi","sender":"cust",
                 "messageType":1,"messageDate":"1700000000000"},
                {"caseId":"c2","status":3}]"""
        )

        assertEquals(listOf("c1", "c2"), cases.map { it.id })
        val first = cases[0]
        assertEquals(3, first.unreadCount)
        assertEquals("cust", first.customerUserName)
        assertEquals("agent1", first.agentUserName)
        assertEquals("vip", first.note)
        assertEquals("hi", first.lastMessage.text)
        assertEquals(1700000000000L, first.lastMessageDate.time)
        assertEquals(3, cases[1].status)
    }

    /** Customer information's conversation switch reads the listed conversation's customer. */
    @Test
    fun aConversationsCustomerCarriesItsConversationSwitch() {
        // The paged form wraps cases in content and uses id instead of caseId, and the contact's
        // username becomes an author id.
        val case = JsonParser.parseDialogs("""{"content":[{"id":"c1","contact":{"username":"cust","isActive":true}}]}""")[0]
        assertTrue(case.authors.single { it.id == "cust" }.isActive)
    }

    @Test
    fun messagesOfEachKind() {
        // Fields shared by the messages below; mediaUrl holds the text null, not a JSON null.
        val base = """"messageId":"m1","roomId":"c1","status":"sent","creationDate":"1700000000000","mediaUrl":"null""""

        // The percent-encoded photoUrl comes back decoded.
        val photo = message("""{"text":"","type":2,"sender":"cust",$base,"photoUrl":"https%3A%2F%2Fimg.example%2Fa.png"}""")
        assertEquals("https://img.example/a.png", photo.imageUrl)

        // messageExtension is itself a JSON string; the sticker id is read from it and put into
        // the image url's path.
        val sticker = message("""{"text":"","type":20,"sender":"cust",$base,"messageExtension":"{\"stickerId\":52002734,\"packageId\":11537}"}""")
        assertEquals(52002734, sticker.lineStickerId)
        assertTrue(sticker.imageUrl!!.contains("/sticker/52002734/"))

        // A template sent from the console has no sender: it is the logged-in agent's.
        val template = message("""{"text":"t","type":601,"sender":"",$base}""")
        assertEquals("agent1", template.senderId)

        // A replyTo object in the extension sets the reply flag, and its msgId becomes the
        // replied-to id.
        val reply = message("""{"text":"yes","type":1,"sender":"cust",$base,"messageExtension":"{\"replyTo\":{\"msg\":\"q\",\"msgId\":\"m0\",\"msgType\":1}}"}""")
        assertTrue(reply.isHasReplyToMessage)
        assertEquals("m0", reply.replyToMessage.replyToMessageId)

        val order = message("""{"text":"","type":1400,"sender":"team1",$base,"messageExtension":"{\"orderDetail\":{},\"buttons\":[]}"}""")
        assertTrue(order.isHasWhatsAppTemplateExtension)

        // A WhatsApp template message without its content is not shown as a template.
        val bare = message("""{"text":"","type":602,"sender":"",$base,"messageExtension":"{\"messageFormat\":\"text\"}"}""")
        assertFalse(bare.isHasWhatsAppTemplateExtension)
    }

    @Test
    fun customerContactKeepsTheLaterOfTwoSpellings() {
        val contact = JsonParser.parseContact(
            """{"uid":"U1","channelId":"ch1","phone":"111","tel":"222","profilePic":"a","profile_pic":"b",
                "assignedAgentEntity":{"username":"agent1","name":"Ann","role":4},
                "customAttributes":[{"key":"size","value":"M"},{"nokey":1}],
                "connectedUsers":[{"platform":"line","userId":"U1"}]}"""
        )

        // Each field read under two keys takes the value of the key that comes later in the text:
        // tel over phone, and profile_pic over profilePic.
        assertEquals("222", contact.phone)
        assertEquals("b", contact.profilePic)
        // The assigned agent entity is read into template, keyed by its username.
        assertEquals("agent1", contact.template.userName)
        // The attribute entry without a key is left out, and each key becomes an attachment's
        // text.
        assertEquals(listOf("size"), contact.attachments.map { it.text })
        assertEquals("line", contact.connectedUsers[0].platform)
    }

    @Test
    fun errorBodiesBecomeExceptions() {
        fun thrown(code: Int, body: String): JalmenixException =
            try {
                // fail throws an AssertionError, which is no JalmenixException and so escapes the
                // catch; the trailing throw only gives the try branch the type Nothing.
                JsonParser.parseRespnoseHead(code, body); fail("no exception"); throw AssertionError()
            } catch (e: JalmenixException) {
                e
            }

        val forbidden = thrown(403, """{"message":"no","exceptionType":7}""")
        // At 403 the parser returns a plain JalmenixException with the status, even though the
        // body has an exceptionType.
        assertFalse(forbidden is JalmenixChannelException)
        assertEquals(403, forbidden.statusCode)

        // exceptionType wins over code, and the data's message over the top-level one.
        val module = thrown(500, """{"message":"top","code":3,"exceptionType":7,"data":{"message":"inner"}}""")
        assertEquals(7, (module as JalmenixChannelException).getExceptionType())
        assertEquals("inner", module.message)

        // A text code is no error code.
        assertFalse(thrown(400, """{"message":"m","code":"SUCCESS"}""") is JalmenixChannelException)
        // A body that is not JSON gives a fixed message.
        assertEquals("Internal Server Error.", thrown(502, "<html>").message)
    }

    @Test
    fun aSignInReplyWithoutPasswordOrPartnerStillCarriesRoleFeaturesAndName() {
        val user = JsonParser.parseUserInfo(
            """{"team":"team1","role":2,"features":["omo"],"username":"agent1","email":"ann@shop.example"}"""
        )

        assertEquals(2, user.role)
        assertEquals(listOf("omo"), user.features)
        assertEquals("agent1", user.userName)
        assertEquals("ann@shop.example", user.email)
    }
}
