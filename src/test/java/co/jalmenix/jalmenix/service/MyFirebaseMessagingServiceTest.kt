/*
 * Messages are delivered to a freshly built MyFirebaseMessagingService. The tests then read posted
 * notifications from the shadow NotificationManager, or broadcast intents from the shadow
 * application. Whether the app is in sight is set through JalmenixApplication.onActivityResumed,
 * and in some tests by opening MainActivity with openMainAs. tearDown pauses it again and clears
 * the broadcaster's last case id, because both kinds of state outlive a single test. Order pages
 * load their bodies from the rule's server through Replies.
 */
package co.jalmenix.jalmenix.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import app.chat.dialog.EasychatDialog
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.FragmentNavigator
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import co.jalmenix.jalmenix.launch.LaunchActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.LocalServer
import testing.Replies
import testing.findByText
import testing.idleMainUntil
import testing.openMainAs

/**
 * A push for a case: out of sight the app posts a notification that opens the case, in sight it
 * broadcasts Case_Status_Change instead, unless that case's room shows; an order push in and out of sight;
 * and the payload rules the parser and broadcaster apply.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class MyFirebaseMessagingServiceTest {

    @get:Rule
    val local = LocalServer(signedIn = true)

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This reads every notification posted so far. single() thus also checks that nothing else was
     * posted.
     */
    private val notifications get() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun push(vararg data: Pair<String, String>): RemoteMessage =
        RemoteMessage.Builder("sender@fcm.example").setData(mapOf(*data)).build()

    private fun receive(message: RemoteMessage) {
        // A new service is built for each delivery. create() runs onCreate before
        // onMessageReceived, so the service receives the message in its created state.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
    }

    @After
    fun tearDown() {
        // Pausing here undoes onActivityResumed calls in the tests, so the next test starts with
        // the app out of sight.
        JalmenixApplication.onActivityPaused()
        FirebaseStatusBroadcaster.getInstance().clearLastCaseId()
    }

    @Test
    fun messageInBackgroundPostsNotificationOpeningTheCase() {
        // No resume call comes before this delivery, so the app is out of sight and the message
        // must become a notification.
        receive(push("message" to "Is it in stock?", "caseId" to "case-12345", "title" to "Amy"))

        val n = notifications.single()
        assertEquals(app.getString(R.string.notification_title_new_message, "Amy"),
            n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Is it in stock?", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent wrapped by the notification's PendingIntent, meaning the
        // screen that a tap would open.
        val opened = shadowOf(n.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, opened.component!!.className)
        assertEquals("case-12345", opened.getStringExtra("caseId"))
        assertEquals("enter_case", opened.getStringExtra("actionType"))
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == "Case_Status_Change" })
    }

    @Test
    fun messageInForegroundIsBroadcastNotNotified() {
        // The app counts as in sight from here, so the same payload as in the background test is
        // broadcast instead of posted.
        JalmenixApplication.onActivityResumed()
        receive(push("message" to "Is it in stock?", "caseId" to "case-12345", "title" to "Amy"))

        assertTrue(notifications.isEmpty())
        val sent = shadowOf(app).broadcastIntents.single { it.action == "Case_Status_Change" }
        assertEquals("case-12345", sent.getStringExtra("caseId"))
        assertEquals("Is it in stock?", sent.getStringExtra("contentText"))
        assertEquals(app.getString(R.string.notification_title_new_message, "Amy"), sent.getStringExtra("title"))
    }

    /** An order as the server answers it: [state], with one item of [quantity]. */
    private fun order(id: String, state: String, quantity: Int) = """{"content":{"id":"$id","platform":"line","state":"$state",
        "payment":{"state":"paid"},"delivery":{"method":"pickup"},"currency":"HKD","total":"240","subtotal":"240","discount":"0",
        "items":[{"title":"Tea","quantity":$quantity,"unitPrice":"120","currency":"HKD"}]}}"""

    /**
     * An order push out of sight is notified by the service; in sight the main screen notifies it, and its tap opens
     * the order; a second order's tap points the open page at that order.
     */
    @Test
    fun chatToOrderOutOfSightIsNotifiedAndInSightTheMainScreenNotifiesItAndItsTapOpensTheOrder() {
        // Serves the two order bodies for the order requests the page makes. O-77 is stored as
        // "pending", although the push says "paid".
        Replies(local.server, "orders/O-77" to order("O-77", "pending", 1), "orders/O-78" to order("O-78", "created", 2))
        val order = push("message" to "chat-to-order", "orderId" to "O-77", "state" to "paid",
            "customerName" to "Ben", "currency" to "HKD", "total" to "120")
        receive(order)
        val n = notifications.single()
        // The title is the state label for "paid" wrapped in 【 】 brackets.
        assertEquals("【" + app.getString(R.string.booking_paid) + "】", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("O-77", shadowOf(n.contentIntent).savedIntent.getStringExtra("orderId"))
        val text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        // The text must contain the customer name, the order id, and the currency and total joined
        // by a space ("HKD 120").
        assertTrue(text, listOf("Ben", "O-77", "HKD 120").all { it in text })

        // In sight (the main screen resumed, which clears the earlier notification), the push becomes the main screen's own.
        val activity = openMainAs(User(userName = "ann", role = 1))
        receive(order)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = notifications.single()
        // The main screen's notification repeats the service's title and text exactly; only its
        // tap target differs.
        assertEquals(n.extras.getString(Notification.EXTRA_TITLE), shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(text, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // The tap intent is delivered with onNewIntent because MainActivity is already open, so
        // the order page is found in its fragment manager.
        activity.onNewIntent(tap)
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentByTag("OrderInformationFragment")!!
        idleMainUntil("O-77 shown") { page.view?.let { findByText(it, "x 1") } != null }

        // A second order's tap points the open page at it: its own items, and no label left from the first order.
        receive(push("message" to "chat-to-order", "orderId" to "O-78", "state" to "confirmed", "currency" to "HKD", "total" to "240"))
        shadowOf(Looper.getMainLooper()).idle()
        // The last posted notification is the O-78 one. Its tap is sent to the same activity, and
        // the order page is expected to switch to O-78.
        activity.onNewIntent(shadowOf(notifications.last().contentIntent).savedIntent)
        idleMainUntil("O-78 shown") { findByText(page.requireView(), "x 2") != null }
        assertEquals("#O-78", page.requireView().findViewById<TextView>(R.id.orderNumberAppCompatTextView).text.toString())
        // The status text must be empty for O-78, so a label bound for O-77 must not remain.
        assertEquals("", page.requireView().findViewById<TextView>(R.id.orderStatusAppCompatTextView).text.toString())
    }

    @Test
    fun caseHandedOverWithAShortIdNamesTheAgentAndTheWholeId() {
        // "c9" is shorter than the five-character short id. The text is still expected to hold the
        // whole id next to the agent name.
        receive(push("message" to "follow_up_your_case", "caseId" to "c9", "title" to "Cleo"))

        val text = notifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertTrue(text, "Cleo" in text && "c9" in text)
    }

    @Test
    fun foregroundTransferCarriesTheShortCaseId() {
        JalmenixApplication.onActivityResumed()
        receive(push("message" to "you_have_a_new_open_case", "caseId" to "abcdef-123"))
        // In sight, the hand-over is broadcast rather than posted, with the same title resource
        // and five-character short id as the broadcaster test.
        val transfer = shadowOf(app).broadcastIntents.single { it.action == "Case_Status_Change" }
        assertEquals(R.string.notification_title_new_open_case, transfer.getIntExtra("title", 0))
        assertEquals(app.getString(R.string.notification_content_new_open_case, "abcde"), transfer.getStringExtra("contentText"))
    }

    /** A message for the case whose room shows stays in the room; once the room is left, it notifies. */
    @Test
    fun messageForTheCaseWhoseRoomShowsNotifiesOnlyOnceTheRoomIsLeft() {
        val activity = openMainAs(User(userName = "ann", role = 1))
        // The room is saved to Realm before onStatusChanged, so opening the case can find it. The
        // test waits until the chatting fragment is resumed, which marks the room as showing.
        val room = EasychatDialog().apply { setId("wh-201"); setStatus(2); setIsWhatsappRoom(true); setAgentUserName("ann") }
        RealmDbManager.getInstance().saveCase(room)
        activity.onStatusChanged(room, false, "")
        idleMainUntil("the case room") { activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_CHATTING)?.isResumed == true }
        val message = push("message" to "Is it in stock?", "caseId" to "wh-201", "title" to "Grace")
        receive(message)
        shadowOf(Looper.getMainLooper()).idle()
        // While the room for wh-201 shows, a message for that case posts nothing.
        assertTrue(notifications.isEmpty())

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // After back leaves the room, the same message is delivered again and this time posts
        // exactly one notification.
        receive(message)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Is it in stock?", notifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
