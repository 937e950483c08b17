package co.jalmenix.jalmenix.api.retrofit

import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer

/**
 * The Java-side factory's two APIs against a local server the settings point at: the console API
 * (auth client) and the messaging API (cookie client, plain Gson even for methods annotated for
 * kotlinx), read through the reply models the screens use.
 */
@RunWith(RobolectricTestRunner::class)
class RetrofitApiFactoryTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    @Test
    fun consoleApiAsksTheRemainingAiTimesWithTheBearerToken() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"content":3}"""))

        val reply = RetrofitApiFactory.createConsoleApi(GenericRetrofitService).getAvailableTimes()

        val request = server.takeRequest()
        assertEquals("GET /v1/ai-assistant/available-times", "${request.method} ${request.path}")
        assertEquals("Bearer jwt1", request.getHeader("Authorization"))
        assertEquals(3, reply.body()!!.content)
    }

    @Test
    fun messagingApiPassesCasesAndReadsTheBindCountWithGson() = runBlocking {
        val api = RetrofitApiFactory.createEasyChatApi(GenericRetrofitService)
        server.enqueue(MockResponse().setBody("""{"successfulCaseIds":["c1","c2"],"failedCaseIds":["c3"]}"""))
        server.enqueue(MockResponse().setBody("""{"count":4}"""))

        val passed = api.passMultipleCases("""{"caseIds":["c1"]}""".toRequestBody("application/json".toMediaType())).body()!!
        val bound = api.getBindCount("ann", "TPE01").body()!!

        val pass = server.takeRequest()
        assertEquals("POST /restapi/v1/admin/case/multi-pass", "${pass.method} ${pass.path}")
        assertEquals("a-token=jwt1; Path=/", pass.getHeader("Cookie"))
        assertEquals("""{"caseIds":["c1"]}""", pass.body.readUtf8())
        assertEquals(listOf(2, 1), listOf(passed.successfulCaseIds.size, passed.failedCaseIds.size))
        assertEquals("/v1/system-users/ann/bind-count?locationCode=TPE01", server.takeRequest().path)
        // the method is annotated for kotlinx, but this factory's converter is Gson
        assertEquals(4, bound.count)
    }
}
