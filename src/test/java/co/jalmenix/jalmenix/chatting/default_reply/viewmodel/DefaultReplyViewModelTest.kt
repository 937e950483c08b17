/*
 * Runs DefaultReplyViewModel with the real repository against a local server, feeding its paging
 * flow into DefaultReplyAdapter on the main dispatcher. loadList starts that collection, sets the
 * editable flag and starts the merge job, which reads the shops before the list page. The
 * dispatcher records each method and path so the tests can check the order and query of the
 * requests. The tests then check shop names, deletes, paging against the server's total, and the
 * adapter's content comparison.
 */
package co.jalmenix.jalmenix.chatting.default_reply.viewmodel

import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyMessageElement
import co.jalmenix.jalmenix.chatting.default_reply.adapter.DefaultReplyAdapter
import co.jalmenix.jalmenix.chatting.default_reply.repository.DefaultReplyRepository
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.ContentUiState
import co.jalmenix.jalmenix.util.permission.ActionPermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import androidx.paging.PagingDataAdapter
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import testing.LocalServer
import testing.idleMainUntil

/**
 * Pick / manage saved replies through DefaultReplyViewModel, its paging source and
 * DefaultReplyRepository against a local console server: the shops are read once and the list
 * pages are shown through the app's own adapter with each reply's shop codes turned into names;
 * a delete removes the row without a reload, and a failed delete reports the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultReplyViewModelTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    /**
     * Method and path of every request, in arrival order.
     */
    private val requests = ArrayList<String>()
    /**
     * Answer for DELETE requests; a test swaps it to make a later delete fail.
     */
    private var deleteResponse = MockResponse().setResponseCode(204)
    private lateinit var viewModel: DefaultReplyViewModel
    /**
     * The app's own adapter, filled by submitData from the view model's paging flow.
     */
    private val adapter = DefaultReplyAdapter(null)
    /**
     * The collection runs in GlobalScope, so it is cancelled after each test.
     */
    private var collector: Job? = null

    /** Only isSalesRole is read by the view model (for the editable flag). */
    private val permissions = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(ActionPermissionHelper::class.java)
    ) { _, method, _ -> if (method.name == "isSalesRole") true else null } as ActionPermissionHelper

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add("${request.method} ${request.path}")
                return when {
                    // One shop: code TP01, name Taipei.
                    request.path == "/v1/shops" -> MockResponse().setBody(
                        """{"totalElements":1,"content":[{"id":"s1","locationCode":"TP01","locationName":"Taipei",
                        "bindSuccessReplyType":0,"bindSuccessExtraReplyType":0,"categories":[]}]}""")
                    // DELETE gets whatever deleteResponse holds when it arrives.
                    request.method == "DELETE" -> deleteResponse
                    else -> MockResponse().setBody(
                        """{"totalElements":2,"content":[${reply("r1", "TP01")},${reply("r2", "XX99")}]}""")
                }
            }
        }
        viewModel = DefaultReplyViewModel(
            DefaultReplyRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)),
            DefaultErrorMessageResolver(),
            permissions
        )
    }

    @After
    fun stop() {
        collector?.cancel()
    }

    private fun reply(id: String, shop: String) = """{"id":"$id","title":"Title $id","content":"Hi","targetRoles":[1],
        "targetLocationCodes":["$shop"],"labels":["vip"],"createdAt":1,"modifiedAt":2,"images":[],"videos":[],"usable":true}"""

    /** Reads the last row as binding it does (getItem is protected), which asks for the next page near the end. */
    private fun readLastRow() = PagingDataAdapter::class.java.getDeclaredMethod("getItem", Int::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(adapter, adapter.itemCount - 1)

    private fun runUntil(what: String, done: () -> Boolean) = idleMainUntil(what, detail = { "; requests $requests" }, done = done)

    private fun loadList() {
        // collectLatest drops a previous submitData when a newer PagingData arrives.
        collector = GlobalScope.launch(Dispatchers.Main) {
            viewModel.pagingDataFlow.collectLatest { adapter.submitData(it) }
        }
        // With isSalesRole true this sets editable, sent as editable=true.
        viewModel.updateEditable()
        // Starts the merge job, which reads the shops and then the list.
        GlobalScope.launch(Dispatchers.Main) { viewModel.readDefaultReplyListAndAllShopsThenMergeFlow().collect {} }
        runUntil("two rows") { adapter.itemCount == 2 }
    }

    @Test
    fun listReadsTheShopsThenShowsThePageWithShopNames() {
        loadList()

        // The shops are read before the first list page.
        assertEquals("GET /v1/shops", requests[0])
        val list = requests[1]
        assertTrue(list, list.startsWith("GET /v1/default-replies?") && "editable=true" in list && "page=1" in list)
        val rows = adapter.snapshot().items
        assertEquals(listOf("r1", "r2"), rows.map { it.defaultReplyContent.id })
        // A known shop code becomes its name; an unknown one is dropped from the reply.
        assertEquals(listOf("Taipei"), rows[0].targetLocationName)
        assertEquals(emptyList<String>(), rows[1].defaultReplyContent.targetLocationCodes)
        // The shown total comes from the page's totalElements.
        assertEquals(2L, (viewModel.messageResult.value as ContentUiState.Data<DefaultReplyMessageElement>).item.totalElements)
    }

    @Test
    fun deleteRemovesTheRowAndAFailedDeleteShowsTheServerMessage() {
        loadList()

        // Deletes r1 at row 0; the row should go without another list request.
        viewModel.deleteDefaultReply("r1", 0)
        runUntil("the row to go") { adapter.itemCount == 1 }
        assertTrue(requests.contains("DELETE /v1/default-replies/r1"))
        assertEquals(listOf("r2"), adapter.snapshot().items.map { it.defaultReplyContent.id })
        // The selected index is 0 after the delete.
        assertEquals(0, viewModel.selectedIndexFlow.value)
        assertTrue(viewModel.messageResult.value is ContentUiState.DismissProgress)

        // An error name the resolver does not handle, so the server's own message is expected.
        deleteResponse = MockResponse().setResponseCode(400).setBody("""{"name":"SomethingUnknown","message":"cannot delete"}""")
        viewModel.deleteDefaultReply("r2", 0)
        runUntil("the error") { viewModel.messageResult.value is ContentUiState.Error }
        assertEquals("cannot delete", (viewModel.messageResult.value as ContentUiState.Error).errorMessage)
        // The failed delete leaves r2 in place.
        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun scrollingToTheEndStopsAtTheServersTotal() {
        // 12 replies in all: page 1 holds ten, page 2 the last two, any later page none
        val others = server.dispatcher
        // Wraps the earlier dispatcher: GET requests with a page number are answered here, and all
        // others go to the wrapped one.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Reads the page number from the query; null when there is none.
                val page = Regex("[?&]page=(\\d+)").find(request.path!!)?.groupValues?.get(1)?.toInt()
                if (request.method != "GET" || page == null) return others.dispatch(request)
                requests.add("GET ${request.path}")
                // Page 1 holds r1 to r10, page 2 r11 and r12, and any later page is empty; the
                // total is always 12.
                val ids = if (page == 1) 1..10 else if (page == 2) 11..12 else IntRange.EMPTY
                return MockResponse().setBody("""{"totalElements":12,"content":[${ids.joinToString(",") { reply("r$it", "TP01") }}]}""")
            }
        }
        collector = GlobalScope.launch(Dispatchers.Main) {
            viewModel.pagingDataFlow.collectLatest { adapter.submitData(it) }
        }
        viewModel.updateEditable()
        GlobalScope.launch(Dispatchers.Main) { viewModel.readDefaultReplyListAndAllShopsThenMergeFlow().collect {} }
        runUntil("the first page") { adapter.itemCount == 10 }

        // reading the last row asks for the next page, as scrolling to it does
        runUntil("the last two rows") { readLastRow(); adapter.itemCount == 12 }
        // Waits up to two seconds for a page-3 request, which should never come; runCatching
        // swallows the expected timeout.
        runCatching { idleMainUntil("a page past the end", timeoutMs = 2_000) { readLastRow(); requests.any { "page=3" in it } } }

        assertEquals((1..12).map { "r$it" }, adapter.snapshot().items.map { it.defaultReplyContent.id })
        // No request past page 2 was made, as 12 rows already match the total.
        assertTrue(requests.toString(), requests.none { "page=3" in it })
    }

    @Test
    fun anEditedReplyWithTheSameCreationTimeIsDrawnAgain() {
        // Reply r1 with createdAt 1 and modifiedAt 2.
        val reply = DefaultReplyContent("r1", "Title", "Hi", null, listOf(1), null, listOf("vip"), 1, 2, listOf(), listOf())
        val shown = DefaultReplyContentMerge(reply, listOf())

        // An unchanged copy has the same contents.
        assertTrue(DefaultReplyAdapter.DIFF_CALLBACK.areContentsTheSame(shown, shown.copy()))
        // A new title with modifiedAt 3 but the same createdAt counts as changed, so the row is
        // redrawn.
        assertFalse(DefaultReplyAdapter.DIFF_CALLBACK.areContentsTheSame(shown, shown.copy(defaultReplyContent = reply.copy(title = "New title", modifiedAt = 3))))
        // A change of usable alone also counts as changed.
        assertFalse(DefaultReplyAdapter.DIFF_CALLBACK.areContentsTheSame(shown, shown.copy(defaultReplyContent = reply.copy(usable = false))))
    }
}
