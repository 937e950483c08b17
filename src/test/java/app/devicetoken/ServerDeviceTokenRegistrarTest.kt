/*
 * Builds ServerDeviceTokenRegistrar on an API made by RetrofitApiFactory against the rule's mock
 * server, and runs its tasks through an AsyncTaskRunner that does the background step and
 * onSuccess on the calling thread. Each call's outcome is therefore recorded by the time the call
 * returns, so the tests assert without idling a looper.
 */
package app.devicetoken

import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.request.RegisterDeviceTokenRequest
import co.jalmenix.jalmenix.util.thread.AsyncTaskCallBack
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner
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
 * Start-up and login register the FCM token with the messaging server: the request it sends, and
 * that only a successful reply counts as registered.
 */
@RunWith(RobolectricTestRunner::class)
class ServerDeviceTokenRegistrarTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server

    /** Runs the task in place, so the test reads the outcome right after the call. */
    private val inPlace = object : AsyncTaskRunner {
        override fun <T : Any> performAsyncTask(asyncTaskCallBack: AsyncTaskCallBack<T>?) {
            // There is no catch here: a throw from doInBackground leaves performAsyncTask and
            // fails the test, and onError is not called.
            asyncTaskCallBack?.let { it.onSuccess(it.doInBackground()) }
        }
        override fun cancelTasks() {}
    }

    @Test
    fun postsTheTokenAndReportsSuccessOnlyForASuccessfulReply() {
        val registrar = ServerDeviceTokenRegistrar(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService))
        val outcomes = mutableListOf<String>()
        // Replies are served in order, so the first call gets 200 and the second 500.
        server.enqueue(MockResponse().setResponseCode(200))
        server.enqueue(MockResponse().setResponseCode(500))

        repeat(2) {
            registrar.registerDeviceTokenWithCallbacks(
                RegisterDeviceTokenRequest("device-1", "fcm-token"), inPlace,
                { outcomes.add("completed") }, { outcomes.add("error") })
        }

        // Takes the first of the two posts; the second is not inspected.
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/restapi/v1/admin/users/mobileclient/add", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("device-1", body.getString("deviceId"))
        assertEquals("fcm-token", body.getString("deviceToken"))
        // deviceType is android even though the request was built from two values alone.
        assertEquals("android", body.getString("deviceType"))
        assertEquals(listOf("completed", "error"), outcomes)
    }

    @Test
    fun logoutDeletesTheToken() {
        server.enqueue(MockResponse().setResponseCode(200))
        var completed = false

        ServerDeviceTokenRegistrar(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService))
            .unregister(RegisterDeviceTokenRequest("device-1", "fcm-token"), inPlace, { completed = true }, {})

        // The same kind of request goes to a delete path, and a 200 reply reaches the completion
        // callback.
        assertEquals("/restapi/v1/admin/users/mobileclient/delete", server.takeRequest().path)
        assertTrue(completed)
    }
}
