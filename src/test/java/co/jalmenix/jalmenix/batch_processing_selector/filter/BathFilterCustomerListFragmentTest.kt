/*
 * Drives BathFilterCustomerListFragment against a local HTTP server. The dispatcher set in start
 * records each request body under its path. It answers checkSendCount with sendCountReply and
 * every other path with a page of two contacts. openList shows the fragment for one channel and a
 * tag filter. Each test then idles the main looper until rows or requests appear, calls send, and
 * checks either the posted bodies or the view model's uiEvents. The template test also swaps
 * fragment.channel for a proxy so it can see which calls the fragment makes.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.ChatContract
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatting.template_selector.TemplateSelectorContract
import co.jalmenix.jalmenix.chatting.template_selector.TemplateSelectorFragment
import co.jalmenix.jalmenix.chatting.template_selector.TemplateSelectorPresenterImpl
import co.jalmenix.jalmenix.api.struct.request.BathFilterListRequest
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.BatchProcessingViewModel
import co.jalmenix.jalmenix.data.bean.Channel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import testing.LocalServer
import testing.findByText
import testing.idleMainUntil
import testing.show
import testing.themedActivity

/**
 * Filter customers for a mass message, its customer list: the filter's customers come from
 * the messaging server, all are picked, and "send" checks the monthly count with the filter, less
 * the unticked customers, before the mass-message page is asked for; a WhatsApp template's send opens
 * the template selector for the filter.
 */
@RunWith(RobolectricTestRunner::class)
class BathFilterCustomerListFragmentTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server
    /**
     * Keeps only the last body per path. It is written on the server's thread, hence the
     * synchronized block in dispatch.
     */
    private val bodies = HashMap<String, String>()
    /**
     * The default reply accepts the count check; aRefusedCountCheckSendsNothing replaces it before
     * opening the list.
     */
    private var sendCountReply = """{"success":true}"""

    /**
     * The name feeds uid, roomId and username; the username is what an excluded customer is
     * reported by, for example "user-Bob".
     */
    private fun contact(name: String) = """{"uid":"u-$name","tag":[],"datumChannelID":"d","team":"t","channelId":"wa-1",
        "phone":"0912","creationDate":1,"scannedQRCode":false,"roomId":"room-$name","reachable":true,"modificationDate":2,
        "unrespondedMessageCount":0,"username":"user-$name","status":1,"name":"$name"}"""

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                synchronized(bodies) { bodies[path] = request.body.readUtf8() }
                // The suffix match catches the count check under any prefix; every other path, the
                // contacts request included, gets the same two contacts with total_count 2.
                return if (path.endsWith("/checkSendCount")) MockResponse().setBody(sendCountReply)
                else MockResponse().setBody("""{"data":[${contact("Ann")},${contact("Bob")}],"total_count":2}""")
            }
        }
    }

    /**
     * Adds the paths requested so far to the failure message when the wait times out.
     */
    private fun runUntil(what: String, done: () -> Boolean) = idleMainUntil(what, detail = { "; requests ${bodies.keys}" }, done = done)

    /**
     * MassSend is the default status; only the template test passes Template.
     */
    private fun openList(status: BathFilterCustomerListFragment.SendViewStatus = BathFilterCustomerListFragment.SendViewStatus.MassSend): BathFilterCustomerListFragment {
        val activity = themedActivity()
        val channel = Channel().apply { channelId = "wa-1"; channelName = "Shop WA"; channelPlatform = "whatsapp" }
        // One filter with field "tag", value ["vip"] and operator "in"; its value must reappear in
        // the contacts request body.
        val request = BathFilterRequest(listOf(BathFilterListRequest("tag", listOf("vip"), "in", "")))
        val fragment = BathFilterCustomerListFragment.newInstance(status, channel, request)
        activity.show(fragment)
        return fragment
    }

    @Test
    fun selectAllSendsToTheFilterLessTheUntickedCustomers() {
        val fragment = openList()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_batch_processing_selector)
        runUntil("two customers") { list.adapter?.itemCount == 2 }
        // single() also asserts that exactly one request, the contacts one, has been made so far.
        assertTrue(bodies.keys.single().endsWith("/platform/whatsapp/channels/wa-1/contacts"))
        assertEquals("vip", JSONObject(bodies.values.single()).getJSONArray("filters").getJSONObject(0).getJSONArray("value").getString(0))
        val adapter = BathFilterCustomerListFragment.getFilterAdapter(fragment)
        // Select all starts on: both rows show ticked, and unticking Bob leaves one picked.
        val row = { name: String -> generateSequence(findByText(list, name)) { it.parent as? View }.first { it.parent === list } }
        // Each row is found by climbing from its name's view up to the list's direct child, then
        // its checkbox is read.
        assertTrue(listOf("Ann", "Bob").all { row(it).findViewById<CheckBox>(R.id.item_check_box_batch_processing_selector).isChecked })
        // Clicking the row toggles its tick, so with select-all on, Bob becomes unpicked.
        row("Bob").performClick()
        assertEquals(1, adapter.selectedCount())

        // uiEvents gets a value only once the count check has succeeded, so the next wait also
        // proves the check passed.
        fragment.send()
        val events = BathFilterCustomerListFragment.getViewModel(fragment).uiEvents
        runUntil("the send event") { events.value != null }

        // getValue throws if the count check was never posted.
        val check = JSONObject(bodies.getValue("/restapi/v1/admin/mass-messages/checkSendCount"))
        // In "filter" mode the recipients are described by the filter, so only unticked customers
        // travel, as excludes; Ann is not listed.
        assertEquals("filter", check.getString("mode"))
        val excludes = check.getJSONArray("excludes")
        assertEquals(1, excludes.length())
        assertEquals("user-Bob", excludes.getJSONObject(0).getString("username"))
    }

    @Test
    fun aRefusedCountCheckSendsNothing() {
        sendCountReply = """{"success":false,"code":40001}"""
        val fragment = openList()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_batch_processing_selector)
        runUntil("two customers") { list.adapter?.itemCount == 2 }
        fragment.send()
        // This waits only until the request arrives, because its reply may still be on its way.
        runUntil("the count check") { bodies.containsKey("/restapi/v1/admin/mass-messages/checkSendCount") }
        // Twenty rounds of idling plus a 10 ms sleep give the refusal time to come back and be
        // handled before asserting that no event was emitted.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(null, BathFilterCustomerListFragment.getViewModel(fragment).uiEvents.value)
    }

    @Test
    fun aTemplateSendOpensTheTemplateSelectorForTheFilter() {
        val fragment = openList(BathFilterCustomerListFragment.SendViewStatus.Template)
        // the shell (MainPresenter) is the page's chat view and the template selector's presenter
        val shell = HashMap<String, Any?>()
        // The proxy implements both interfaces and records each call's first argument by method
        // name. Boolean methods return false and all others return null. It is set before send so
        // the fragment's calls reach it.
        fragment.channel = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(ChatContract.ChatView::class.java, TemplateSelectorContract.TemplateSelectorPresenter::class.java)) { _, method, args ->
            shell[method.name] = args?.firstOrNull()
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as ChatContract.ChatView
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_batch_processing_selector)
        runUntil("two customers") { list.adapter?.itemCount == 2 }

        fragment.send()
        // The selector is added to the fragment's child fragment manager under the tag
        // TEMPLATE_SELECTOR.
        runUntil("the template selector") { fragment.childFragmentManager.findFragmentByTag("TEMPLATE_SELECTOR") is TemplateSelectorFragment }
        // The selector hands its presenter through setTemplateSelectorView, which is why the proxy
        // also implements the selector presenter interface.
        assertTrue(shell["setTemplateSelectorView"] is TemplateSelectorPresenterImpl)
        // its templates are the filter's WhatsApp account's
        runUntil("the templates asked") { bodies.keys.any { it.endsWith("/whatsapp/templates") } }
    }
}
