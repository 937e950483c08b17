/*
 * Drives DefaultReplyManagementFragment in a themed activity against the LocalServer rule's mock
 * server. In that server, a path-based dispatcher answers each request and records every path it
 * sees. The first test waits for two rows, then posts the label page's fragment result with "vip".
 * It waits for the list to shrink to one row and checks the last list query and the count text.
 * The second test swaps in a dispatcher that gives each reply a target, lays the list out, and
 * rebinds one row's holder to a different reply. That checks that editability follows the item
 * most recently bound.
 */
package co.jalmenix.jalmenix.default_reply_management

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.default_reply_management.labels.DefaultReplyLabelSelectorFragment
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
import java.util.Collections
import testing.LocalServer
import testing.idleMainUntil
import testing.show
import testing.themedActivity

/**
 * List and filter saved replies through the management page: it lists the team's saved
 * replies from the console server, and labels picked on the label page narrow the list.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultReplyManagementTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    /**
     * Synchronized because the dispatcher adds paths on the server's thread while the test reads
     * them on the main thread.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    /**
     * Builds one reply's JSON for the given id, carrying the label "vip". The string has a single
     * opening brace, which the second test relies on when it inserts a target key.
     */
    private fun reply(id: String) = """{"id":"$id","title":"Title $id","content":"Hi","targetRoles":[1],
        "targetLocationCodes":[],"labels":["vip"],"createdAt":1,"modifiedAt":2,"images":[],"videos":[],"usable":true}"""

    @Before
    fun start() {
        // The branches run in order: the exact shops path, then the labels prefix, then any path
        // with label=vip, which gets r1 alone. Every other path, including the unfiltered list,
        // gets r1 and r2.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request.path!!)
                return when {
                    request.path == "/v1/shops" -> MockResponse().setBody("""{"totalElements":0,"content":[]}""")
                    request.path!!.startsWith("/v1/default-replies/labels") ->
                        MockResponse().setBody("""{"content":{"labels":["vip","new"]}}""")
                    request.path!!.contains("label=vip") -> MockResponse().setBody(
                        """{"totalElements":1,"content":[${reply("r1")}]}""")
                    else -> MockResponse().setBody("""{"totalElements":2,"content":[${reply("r1")},${reply("r2")}]}""")
                }
            }
        }
    }

    /**
     * Wraps idleMainUntil so that a timeout message also lists the recorded paths.
     */
    private fun runUntil(what: String, done: () -> Boolean) = idleMainUntil(what, detail = { "; requests $requests" }, done = done)

    @Test
    fun listShowsTheRepliesAndPickedLabelsNarrowIt() {
        val activity = themedActivity()
        val page = DefaultReplyManagementFragment.newInstance(User(role = 5))
        activity.show(page)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        // The adapter may still be null before the first page of data arrives, hence the safe
        // call.
        runUntil("two rows") { list.adapter?.itemCount == 2 }
        // By the time the rows show, the page must already have asked for its labels.
        assertTrue(requests.toString(), requests.any { it.startsWith("/v1/default-replies/labels") })

        // The label page hands back its checked labels; the list is asked again with them.
        activity.supportFragmentManager.setFragmentResult(
            DefaultReplyLabelSelectorFragment.RESULT_KEY,
            bundleOf(DefaultReplyLabelSelectorFragment.RESULT_LIST_KEY to arrayListOf("vip"))
        )
        // One row, because the dispatcher answers any label=vip query with r1 alone.
        runUntil("one row") { list.adapter?.itemCount == 1 }
        // Only the latest list query must carry the filter; earlier unfiltered queries are
        // allowed.
        assertTrue(requests.toString(), requests.last { it.startsWith("/v1/default-replies?") }.contains("label=vip"))
        val count = page.requireView().findViewById<TextView>(R.id.searchAnsAppCompatTextView)
        // The count is passed into the string resource as the text "1", so the expected text is
        // built the same way.
        assertEquals(activity.getString(R.string.default_reply_search_count, "1"), count.text.toString())
    }

    @Test
    fun aRowReboundFromAnOnlyMeReplyToAnEveryoneReplyIsNoLongerEditable() {
        // r1 is "only me" (target 2), r2 is for everyone (target 1).
        val others = server.dispatcher
        // List queries get the targeted replies, and every other path falls through to the
        // dispatcher from start, so shops and labels still answer. replace puts the target key
        // first in each reply object.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (!request.path!!.startsWith("/v1/default-replies?")) others.dispatch(request)
                else MockResponse().setBody("""{"totalElements":2,"content":[${reply("r1").replace("{", """{"target":"2",""")},
                    ${reply("r2").replace("{", """{"target":"1",""")}]}""")
        }
        val activity = themedActivity()
        val page = DefaultReplyManagementFragment.newInstance(User(role = 2))
        activity.show(page)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        runUntil("two rows") { list.adapter?.itemCount == 2 }
        // Measures the list at exactly 1000 by 4000 and lays it out so RecyclerView creates view
        // holders; before layout, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)

        // An ordinary user could swipe-delete the everyone reply in a row that had held their own reply.
        val adapter = list.adapter as DefaultReplyManagementAdapter
        // Position 0 holds r1, the "only me" reply.
        val holder = list.findViewHolderForAdapterPosition(0) as DefaultReplyManagementAdapter.ViewHolder
        assertTrue(holder.isEditable())
        // Rebinds the same holder to r2, the second item of the adapter's snapshot. The !! fails
        // the test if that item is null.
        holder.bind(adapter.snapshot()[1]!!)
        // isEditable must be worked out again on each bind, not kept from the first item.
        assertFalse(holder.isEditable())
    }
}
