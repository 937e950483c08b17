package app.cases

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.response.CaseListResponseElement
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit
import testing.LocalServer
import testing.idleMainUntil

/**
 * The console case list as the case screens load it: ApiService over OmniApi against a local server.
 * Checks the query it sends, that the page total travels with the list, and that an error body's message
 * becomes the ChannelResult.Error.
 */
@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    /** Retrofit answers on the main looper, so the call runs off it while the test idles the looper. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun fetch(parameters: CaseListQueryParameters): ChannelResult<CaseListResponseElement> {
        val service = ApiService(RetrofitApiFactory.createConsoleApi(GenericRetrofitService))
        val result = GlobalScope.async(Dispatchers.IO) { service.fetchCaseList(parameters) }
        idleMainUntil("the answer") { result.isCompleted }
        return runBlocking { result.await() }
    }

    @Test
    fun caseListCarriesTheTotalAndTheQueryAndErrorBodiesBecomeErrors() {
        server.enqueue(MockResponse().setBody("""{"content":[],"totalElements":42}"""))
        val parameters = CaseListQueryParameters("open", page = 2, pageSize = 10, channelId = "ch9")

        val page = (fetch(parameters) as ChannelResult.Success).item

        assertEquals("/v1/rooms?status=open&page=2&pageSize=10&channelId=ch9", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        assertEquals(42, page.elementSize)
        assertEquals(parameters, page.caseListQueryParameters)

        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"message":"rooms down"}"""))
        assertEquals("rooms down", (fetch(parameters) as ChannelResult.Error).throwable.message)
    }

    @Test
    fun aGatewayErrorPageOrAnEmptyAnswerBecomesAnError() {
        val parameters = CaseListQueryParameters("open", page = 1, pageSize = 10)

        server.enqueue(MockResponse().setResponseCode(502).setBody("<html><body>Bad Gateway</body></html>"))
        assertEquals("response not 200", (fetch(parameters) as ChannelResult.Error).throwable.message)

        server.enqueue(MockResponse().setResponseCode(204))
        assertEquals("response not 200", (fetch(parameters) as ChannelResult.Error).throwable.message)
    }
}
