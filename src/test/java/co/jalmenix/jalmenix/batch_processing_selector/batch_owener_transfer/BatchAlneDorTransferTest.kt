/*
 * Calls BatchAlneDorRepository.transferCases directly, with its console and chat APIs pointed at
 * the local server, and reads the ChannelResult it returns. A success wraps the parsed
 * passed/failed split. A 400 comes back as Error, whose throwable keeps both the HTTP status and
 * the code from the server's body.
 */
package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.response.BatchPassCaseResponseElement
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer

/**
 * Batch transfer of case owner: the chosen cases go to one agent in one multi-pass request,
 * and the server's split into passed and failed cases comes back; a refusal keeps the server's code.
 */
@RunWith(RobolectricTestRunner::class)
class BatchAlneDorTransferTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server

    private fun repository(): AlneDorService = BatchAlneDorRepository(
        RetrofitApiFactory.createConsoleApi(GenericRetrofitService),
        RetrofitApiFactory.createEasyChatApi(GenericRetrofitService)
    )

    @Test
    fun theCasesGoToTheAgentInOneRequestAndTheSplitComesBack() {
        server.enqueue(MockResponse().setBody("""{"successfulCaseIds":["c1","c2"],"failedCaseIds":["c3"]}"""))

        // runBlocking lets the suspend call run on the test thread. The enqueued reply answers its
        // single request.
        val result = runBlocking { repository().transferCases(arrayListOf("c1", "c2", "c3"), "amy", "s1") }

        assertEquals(BatchPassCaseResponseElement(listOf("c1", "c2"), listOf("c3")), (result as ChannelResult.Success).item)
        val request = server.takeRequest()
        assertEquals("POST /restapi/v1/admin/case/multi-pass", "${request.method} ${request.path}")
        val body = JSONObject(request.body.readUtf8())
        // The agent id is sent as a userJid that starts with "amy@". Only that prefix is checked.
        assertTrue(body.getString("userJid").startsWith("amy@"))
        assertEquals(3, body.getJSONArray("caseIds").length())
        assertEquals("s1", body.getString("shopLocationCode"))
        // notifyTeammate is sent as true even though no such argument is passed to transferCases.
        assertTrue(body.getBoolean("notifyTeammate"))
    }

    @Test
    fun aRefusedTransferKeepsTheServersCode() {
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"message":"not your case","code":51}"""))

        // A null shop location code is accepted.
        val result = runBlocking { repository().transferCases(arrayListOf("c1"), "amy", null) }

        val error = (result as ChannelResult.Error).throwable
        assertEquals(400, error.statusCode)
        // Status 400 comes from the response and 51 from the body's code, exposed through
        // getExceptionType().
        assertEquals(51, error.getExceptionType())
    }
}
