/*
 * Builds one paging source from a fixed filter request and the console API client, loads it with
 * refresh parameters, and checks two things for each load: the request path recorded by the rule's
 * local server and the keys of the returned page. Each queued response is used by exactly one
 * load, in queue order, so the enqueue calls must match the order of the loads. The second test
 * queues a 500 and expects an error result instead of a page.
 */
package co.jalmenix.jalmenix.chatting.frequency

import androidx.paging.PagingSource
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.request.TaggingLogsRequest
import co.jalmenix.jalmenix.api.struct.response.TaggingLogsElement
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer

/**
 * Tagging frequency of a case: the paging source asks the console API for one page of
 * tagging logs with the filter the view model builds, pages on while pages come back full and
 * stops at the first empty page.
 */
@RunWith(RobolectricTestRunner::class)
class FrequencyTaggingPagingTest {

    /**
     * The rule gives each test a signed-in local server. The console API's requests land there, so
     * responses are enqueued before any load runs.
     */
    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    /**
     * Each filter field is checked as one query parameter. TimesDesc is expected in the URL as
     * numTaggingTimes%3Adesc, which is the colon percent-encoded.
     */
    private fun source() = FrequencyTaggingPagingSource(
        TaggingLogsRequest(
            sort = TaggingLogsRequest.Sort.TimesDesc, taggedAfter = 100L, taggedBefore = 200L,
            username = "agent1", platform = "LINE", channelId = "ch1", omniCustomerId = "cu1"
        ),
        RetrofitApiFactory.createConsoleApi(GenericRetrofitService)
    )

    /**
     * Every load uses a Refresh with load size 10, placeholders off, and the given key. A null key
     * is expected to request page 1.
     */
    private fun load(source: FrequencyTaggingPagingSource, key: Int?) = runBlocking {
        source.load(PagingSource.LoadParams.Refresh(key, 10, false))
    }

    @Test
    fun pagesOnWhileFullAndStopsAtTheEmptyPage() {
        server.enqueue(MockResponse().setBody(
            """{"content":[{"id":"t1","name":"VIP","numTaggedCustomers":2,"numTaggingTimes":5}],"totalElement":1}"""))
        server.enqueue(MockResponse().setBody("""{"content":[],"totalElement":1}"""))
        val source = source()
        // Starts at -1 so the assertion proves the callback ran and received the body's
        // totalElement of 1.
        var total = -1
        source.onTotalElements = { total = it }

        val first = load(source, null) as PagingSource.LoadResult.Page<Int, TaggingLogsElement.Content>
        // takeRequest waits for the source's request. Its path includes the query string.
        val path = server.takeRequest().path!!
        assertTrue(path, path.startsWith("/v1/tagging-logs?page=1&pageSize=10&sort=numTaggingTimes%3Adesc"))
        assertTrue(path, path.contains("taggedAfter=100&taggedBefore=200&username=agent1&platform=LINE&channelId=ch1&omniCustomerId=cu1"))
        assertEquals(listOf("VIP"), first.data.map { it.name })
        assertEquals(5, first.data[0].numTaggingTimes)
        assertNull(first.prevKey)
        // A null key loads page 1, so there is no previous key and the next key is 2.
        assertEquals(2, first.nextKey)
        assertEquals(1, total)

        val second = load(source, 2) as PagingSource.LoadResult.Page<Int, TaggingLogsElement.Content>
        assertTrue(server.takeRequest().path!!.startsWith("/v1/tagging-logs?page=2&"))
        // Page 2 gives a previous key of 1. Its empty content sets the next key to null, which
        // ends paging.
        assertEquals(1, second.prevKey)
        assertNull(second.nextKey)
    }

    @Test
    fun serverErrorBecomesALoadError() {
        // Any non-2xx answer is enough here; its body is not inspected by the assertion.
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"code":"InternalError","message":"boom"}"""))

        assertTrue(load(source(), null) is PagingSource.LoadResult.Error)
    }
}
