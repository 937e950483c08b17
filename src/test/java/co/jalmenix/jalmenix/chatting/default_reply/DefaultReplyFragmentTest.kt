/*
 * Drives the saved-reply bottom sheet under Robolectric against a local server whose dispatcher
 * answers the shop, label and reply-list requests and records every list URL. The first test opens
 * the sheet for a WhatsApp chat, waits for the two unfiltered replies, opens the child label
 * sheet, checks the first label and goes back. It then expects a list request filtered by that
 * label and taps the single remaining row. The second test swaps in its own dispatcher to show
 * that a reply carrying a chatbot block still reaches the adapter.
 */
package co.jalmenix.jalmenix.chatting.default_reply

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.chatting.default_reply.default_reply_label_selector.DefaultReplyLabelSelectorFragment
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import testing.idleMainUntil
import testing.themedActivity

/**
 * Insert a saved reply into the chat, filter it by labels on the bottom sheet
 * itself: opened for a WhatsApp chat it lists that platform's replies from the console server; the
 * label sheet offers the server's labels and the chosen ones narrow the list; a tap on a reply
 * hands it to the chat's listener and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultReplyFragmentTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    /**
     * The MockWebServer owned by the rule; the dispatcher set on it in start answers every request
     * made during a test.
     */
    private val server = local.server
    /**
     * Every reply-list URL the server saw, in arrival order, so tests can read the query of the
     * first and of the latest request.
     */
    private val listRequests = ArrayList<okhttp3.HttpUrl>()
    /**
     * Replies handed to the chat listener by a tap on a row; the first test expects exactly one.
     */
    private val picked = ArrayList<DefaultReplyContent>()

    private val listener = object : DefaultReplyContract.DefaultReplyStatusListener {
        override fun saveDefaultReply(defaultReplyRequest: DefaultReplyContent) {
            picked.add(defaultReplyRequest)
        }
        override fun getMediaPaths(): ArrayList<String> = ArrayList()
        override fun createDefaultReply(text: String, imagePath: List<MediaValueObject>, stringResId: Int) {}
        override fun hasPendingMedia(): Boolean = false
    }

    /**
     * One reply as JSON with the given id and the label "vip", used to build list pages in the
     * dispatcher.
     */
    private fun reply(id: String) = """{"id":"$id","title":"Title $id","content":"Hi","targetRoles":[1],
        "labels":["vip"],"createdAt":1,"modifiedAt":2,"images":[],"videos":[],"usable":true}"""

    @Before
    fun start() {
        // Routes by path: the shop list and the label list are answered directly, and any other
        // path is treated as a reply-list request.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                return when {
                    // An empty shop page, so shop data plays no part in the list.
                    path == "/v1/shops" -> MockResponse().setBody("""{"totalElements":0,"content":[]}""")
                    // The two labels the label sheet must show, in this order: "vip", then "new".
                    path.endsWith("/labels") -> MockResponse().setBody("""{"content":{"labels":["vip","new"]}}""")
                    else -> {
                        // The dispatcher runs on the server's thread while the test reads the list
                        // from the main thread, so additions are made under a lock.
                        synchronized(listRequests) { listRequests.add(request.requestUrl!!) }
                        // Without a label query the page holds r1 and r2 (total 2); with any label
                        // it holds only r2 (total 1), so the filtered list has one row whatever
                        // label was sent.
                        val label = request.requestUrl!!.queryParameter("label")
                        MockResponse().setBody(
                            if (label == null) """{"totalElements":2,"content":[${reply("r1")},${reply("r2")}]}"""
                            else """{"totalElements":1,"content":[${reply("r2")}]}"""
                        )
                    }
                }
            }
        }
    }

    /**
     * Idles the main looper until done holds, and appends the recorded list URLs to the failure
     * message.
     */
    private fun runUntil(what: String, done: () -> Boolean) = idleMainUntil(what, detail = { "; list requests $listRequests" }, done = done)

    /**
     * RecyclerView adds child views only during layout, so this measures and lays it out at 1080
     * by 1920 before counting the rows actually shown.
     */
    private fun RecyclerView.shownRows(): Int {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return childCount
    }

    @Test
    fun listsThePlatformsRepliesFiltersByLabelAndHandsThePickedOneToTheChat() {
        val activity = themedActivity()
        // Opened for a chat on WhatsApp, so the first list request should carry that platform.
        val sheet = DefaultReplyFragment.newInstance(DefaultReplyFragment.StatusView.Chat, PlatformType.WhatsApp)
        sheet.statusListener = listener
        sheet.show(activity.supportFragmentManager, "DefaultReplyFragment")
        runUntil("the sheet") { sheet.view != null }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        // Two rows means the unfiltered page (r1 and r2) reached the adapter.
        runUntil("two replies") { list.adapter?.itemCount == 2 }
        assertEquals("whatsapp", listRequests.first().queryParameter("platform"))

        // The label count button opens the label sheet as a child fragment of this sheet, found
        // later by its tag.
        sheet.requireView().findViewById<View>(R.id.tagFlexboxCountButton).performClick()
        runUntil("the label sheet") {
            (sheet.childFragmentManager.findFragmentByTag(DefaultReplyLabelSelectorFragment.fragmentTag)?.view) != null
        }
        val labels = sheet.childFragmentManager.findFragmentByTag(DefaultReplyLabelSelectorFragment.fragmentTag)!!.requireView()
        val chips = labels.findViewById<ChipGroup>(R.id.chip_group_default_reply_label_selector)
        // The chips follow the server's label order.
        assertEquals(listOf("vip", "new"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
        (chips.getChildAt(0) as Chip).isChecked = true
        labels.findViewById<View>(R.id.backDefaultReplyLabelAppCompatButton).performClick()

        // One row means the page answered for a labelled request, r2 only, replaced the earlier
        // two rows.
        runUntil("the filtered list") { list.adapter?.itemCount == 1 }
        assertEquals("vip", listRequests.last().queryParameter("label"))

        // Rows must be laid out before a child can be clicked.
        runUntil("a laid-out row") { list.shownRows() == 1 }
        list.getChildAt(0).performClick()
        // Runs the work the click posted to the main looper, so the listener call and the
        // dismissal happen before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        // The tapped row is r2, the only reply in the filtered page.
        assertEquals(listOf("r2"), picked.map { it.id })
        // After the hand-off the sheet is no longer attached to the activity.
        assertFalse(sheet.isAdded)
    }

    /** A reply made of a chatbot block whose chatbot carries a field the app does not read is still listed. */
    @Test
    fun aChatbotReplyWithAnUnreadFieldIsListed() {
        // Replaces the dispatcher set in start, which has already run: no labels, and every list
        // request gets the same single chatbot-type reply whatever its query.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.requestUrl!!.encodedPath == "/v1/shops" -> MockResponse().setBody("""{"totalElements":0,"content":[]}""")
                request.requestUrl!!.encodedPath.endsWith("/labels") -> MockResponse().setBody("""{"content":{"labels":[]}}""")
                else -> MockResponse().setBody("""{"totalElements":1,"content":[{"id":"r3","title":"Welcome flow","content":"",
                    "targetRoles":[1],"createdAt":1,"modifiedAt":2,"images":[],"videos":[],"usable":true,"type":"chatbot",
                    "chatbot":{"chatbotId":"b1","blockId":"k1","chatbotType":1,"team":"t","chatbotName":"Shop bot",
                    "blockName":"Welcome","deleted":false,"messages":[]}}]}""")
            }
        }
        val activity = themedActivity()
        val sheet = DefaultReplyFragment.newInstance(DefaultReplyFragment.StatusView.Chat, PlatformType.WhatsApp)
        sheet.statusListener = listener
        sheet.show(activity.supportFragmentManager, "DefaultReplyFragment")
        runUntil("the sheet") { sheet.view != null }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        // The test passes once the adapter holds that one reply; a reply that failed to parse
        // would leave it empty and time out.
        runUntil("the chatbot reply") { list.adapter?.itemCount == 1 }
    }
}
