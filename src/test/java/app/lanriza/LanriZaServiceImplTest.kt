/*
 * Queues three replies on the rule's mock server and calls deleteContact once per reply,
 * collecting the success and error callbacks into two lists that are compared after all three
 * calls. The in-place runner makes each outcome land before the next call starts.
 */
package app.lanriza

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.util.thread.AsyncTaskCallBack
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer

/**
 * Deleting a customer contact: the DELETE it sends, a success answer, and how error answers reach
 * the caller (the server's message and exception type, or the message alone).
 */
@RunWith(RobolectricTestRunner::class)
class LanriZaServiceImplTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server

    /** Runs the task in place; a throw from the background step goes to onError. */
    private val inPlace = object : AsyncTaskRunner {
        override fun <T : Any> performAsyncTask(asyncTaskCallBack: AsyncTaskCallBack<T>?) {
            asyncTaskCallBack?.let {
                try {
                    it.onSuccess(it.doInBackground())
                } catch (e: Throwable) {
                    it.onError(e)
                }
            }
        }
        override fun cancelTasks() {}
    }

    @Test
    fun deleteContactReportsSuccessOrTheServersError() {
        val service = LanriZaServiceImpl(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService))
        server.enqueue(MockResponse().setResponseCode(200).setBody("""{"success":true}"""))
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"message":"Contact is in a case","exceptionType":12}"""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"message":"Internal failure"}"""))
        val successes = mutableListOf<Boolean>()
        val errors = mutableListOf<JalmenixChannelException>()

        // Replies are served in order: the first call gets the 200, the second the 400, and the
        // third the 500.
        repeat(3) {
            service.deleteContact("line", "ch-1", "user-1", inPlace, { successes.add(it) }, { errors.add(it) })
        }

        // Only the first of the three requests is checked; the path takes platform, channel id and
        // contact id in that order.
        val request = server.takeRequest()
        assertEquals("DELETE", request.method)
        assertEquals("/restapi/v1/admin/platform/line/channels/ch-1/contacts/user-1", request.path)
        assertEquals(listOf(true), successes)
        // Both error replies reach the error callback as JalmenixChannelException carrying the
        // server's message, including the 500 body that has no exceptionType.
        assertEquals(listOf("Contact is in a case", "Internal failure"), errors.map { it.message })
        // The 400 body's exceptionType 12 is carried on the exception.
        assertEquals(12, errors[0].getExceptionType())
    }
}
