/*
 * The tests drive the FirebaseStatusBroadcaster singleton directly with RemoteMessages built from
 * data pairs. They read back the intents that the Robolectric shadow application recorded,
 * filtered by action. The last test calls FirebaseMessageParser.parsePayload on plain maps.
 * tearDown clears the broadcaster's last case id, because that singleton state would otherwise
 * carry an open case into the next test.
 */
package co.jalmenix.jalmenix.service

import co.jalmenix.jalmenix.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The in-app side of a push (app in sight): which broadcast each payload becomes, and the payload
 * rules of FirebaseMessageParser that both the broadcast and the notification rest on.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseStatusBroadcasterTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val broadcaster get() = FirebaseStatusBroadcaster.getInstance()

    /**
     * Builds a RemoteMessage whose data map holds exactly the given pairs; the tests vary nothing
     * else.
     */
    private fun push(vararg data: Pair<String, String>): RemoteMessage =
        RemoteMessage.Builder("sender@fcm.example").setData(mapOf(*data)).build()

    /**
     * Broadcasts recorded so far accumulate within a test, so each check counts all intents with
     * the action, not only new ones.
     */
    private fun sent(action: String) = shadowOf(app).broadcastIntents.filter { it.action == action }

    @After
    fun tearDown() = broadcaster.clearLastCaseId()

    @Test
    fun chatMessageBecomesCaseStatusChangeExceptForTheOpenCase() {
        broadcaster.broadcastStatus(push("message" to "Is it in stock?", "caseId" to "case-12345", "title" to "Amy"))
        val intent = sent("Case_Status_Change").single()
        assertEquals("case-12345", intent.getStringExtra("caseId"))
        assertEquals(app.getString(R.string.notification_title_new_message, "Amy"), intent.getStringExtra("title"))
        assertEquals("Is it in stock?", intent.getStringExtra("contentText"))

        // Once the open case is "case-open", a message for that case sends nothing, so the count
        // stays at the single earlier intent.
        broadcaster.setLastCaseId("case-open")
        broadcaster.broadcastStatus(push("message" to "hi", "caseId" to "case-open"))
        assertEquals(1, sent("Case_Status_Change").size)
    }

    @Test
    fun transferCarriesTitleResourceAndShortCaseId() {
        // The short id is the first five characters of the case id: "abcdef-123" gives "abcde" in
        // the content text, while the caseId extra keeps the whole id.
        broadcaster.broadcastStatus(push("message" to "you_have_a_new_open_case", "caseId" to "abcdef-123"))
        val intent = sent("Case_Status_Change").single()
        assertEquals("abcdef-123", intent.getStringExtra("caseId"))
        // For this message the title extra is an int string resource, not a formatted string, so
        // it is read with getIntExtra.
        assertEquals(R.string.notification_title_new_open_case, intent.getIntExtra("title", 0))
        assertEquals(app.getString(R.string.notification_content_new_open_case, "abcde"), intent.getStringExtra("contentText"))
    }

    @Test
    fun chatToOrderIsBroadcastWithTheParsedOrder() {
        broadcaster.broadcastStatus(push("message" to "chat-to-order", "orderId" to "O-77", "state" to "PAID",
            "customerName" to "Ben", "currency" to "HKD", "total" to "120"))
        // The order travels as a Parcelable extra under "order". It is compared by equality with
        // the expected ChatToOrder, where state "PAID" selects R.string.booking_paid.
        val order = sent("Chat_To_Order").single().getParcelableExtra<FirebasePayloadStatus.ChatToOrder>("order")!!
        assertEquals(FirebasePayloadStatus.ChatToOrder("O-77", "PAID", R.string.booking_paid, "Ben",
            R.string.chat_to_order_customer_s_order_has_been_paid_in_full_amounting_to_s_s_please_click_to_view,
            "HKD", "120"), order)
    }

    @Test
    fun parserRejectsWhatCannotBeTiedToACaseAndKeepsUnknownOrderStates() {
        val parser = FirebaseMessageParser()
        // A payload is rejected as Error when it is empty, when it holds a message without a case,
        // or when it holds a follow-up without a caseId.
        assertTrue(parser.parsePayload(emptyMap()) is FirebasePayloadStatus.Error)
        assertTrue(parser.parsePayload(mapOf("message" to "hello")) is FirebasePayloadStatus.Error)
        assertTrue(parser.parsePayload(mapOf("message" to "follow_up_your_case")) is FirebasePayloadStatus.Error)

        val transfer = parser.parsePayload(mapOf("message" to "follow_up_your_case", "caseId" to "c-99999"))
        // Fields missing from the payload come back as "-", as the fourth argument shows.
        assertEquals(NotificationTransferStatus.FollowupYourCase(R.string.notification_title_transfer_case,
            R.string.notification_content_transfer_case_w_case_id_, "c-99999", "-"),
            (transfer as FirebasePayloadStatus.NotificationTransfer).transferCase)

        // The unknown state "shipped" is kept as given, both of its string resources fall back to
        // R.string.init_empty_text, and every missing field becomes "-".
        val unknown = parser.parsePayload(mapOf("message" to "chat-to-order", "state" to "shipped"))
        assertEquals(FirebasePayloadStatus.ChatToOrder("-", "shipped", R.string.init_empty_text, "-",
            R.string.init_empty_text, "-", "-"), unknown)
    }
}
