package co.jalmenix.jalmenix.batch_processing_selector.filter

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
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
import testing.LocalServer
import testing.idleMainUntil
import testing.show
import testing.themedActivity

/**
 * Job 84 (filter customers for a mass message), its customer list: the filter's customers come from
 * the messaging server, all are picked, and "send" checks the monthly count with the filter before
 * the mass-message page is asked for.
 */
@RunWith(RobolectricTestRunner::class)
class BathFilterCustomerListFragmentTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server
    private val bodies = HashMap<String, String>()
    private var sendCountReply = """{"success":true}"""

    private fun contact(name: String) = """{"uid":"u-$name","tag":[],"datumChannelID":"d","team":"t","channelId":"wa-1",
        "phone":"0912","creationDate":1,"scannedQRCode":false,"roomId":"room-$name","reachable":true,"modificationDate":2,
        "unrespondedMessageCount":0,"username":"user-$name","status":1,"name":"$name"}"""

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                synchronized(bodies) { bodies[path] = request.body.readUtf8() }
                return if (path.endsWith("/checkSendCount")) MockResponse().setBody(sendCountReply)
                else MockResponse().setBody("""{"data":[${contact("Ann")},${contact("Bob")}],"total_count":2}""")
            }
        }
    }

    private fun runUntil(what: String, done: () -> Boolean) = idleMainUntil(what, detail = { "; requests ${bodies.keys}" }, done = done)

    private fun openList(): BathFilterCustomerListFragment {
        val activity = themedActivity()
        val channel = Channel().apply { channelId = "wa-1"; channelName = "Shop WA"; channelPlatform = "whatsapp" }
        val request = BathFilterRequest(listOf(BathFilterListRequest("tag", listOf("vip"), "in", "")))
        val fragment = BathFilterCustomerListFragment.newInstance(BathFilterCustomerListFragment.SendViewStatus.MassSend, channel, request)
        activity.show(fragment)
        return fragment
    }

    @Test
    fun listsTheFiltersCustomersAndSendsAllOfThemAfterTheCountCheck() {
        val fragment = openList()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_batch_processing_selector)
        runUntil("two customers") { list.adapter?.itemCount == 2 }
        assertTrue(bodies.keys.single().endsWith("/platform/whatsapp/channels/wa-1/contacts"))
        assertEquals("vip", JSONObject(bodies.values.single()).getJSONArray("filters").getJSONObject(0).getJSONArray("value").getString(0))
        // Select-all fills the picks off the main thread once the page is in.
        runUntil("both picked") { BathFilterCustomerListFragment.getFilterAdapter(fragment).selectedItems.size == 2 }

        fragment.send()
        val events = BathFilterCustomerListFragment.getViewModel(fragment).uiEvents
        runUntil("the send event") { events.value != null }

        val sent = events.value as BatchProcessingViewModel.SendEvent.MassSend
        assertEquals(listOf("user-Ann", "user-Bob"), sent.dataList.map { it.customerUserName }.sorted())
        val check = JSONObject(bodies.getValue("/restapi/v1/admin/mass-messages/checkSendCount"))
        assertEquals("filter", check.getString("mode"))
    }

    @Test
    fun aRefusedCountCheckSendsNothing() {
        sendCountReply = """{"success":false,"code":40001}"""
        val fragment = openList()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_batch_processing_selector)
        runUntil("two customers") { list.adapter?.itemCount == 2 }
        fragment.send()
        runUntil("the count check") { bodies.containsKey("/restapi/v1/admin/mass-messages/checkSendCount") }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(null, BathFilterCustomerListFragment.getViewModel(fragment).uiEvents.value)
    }
}
