/*
 * Declares two small Retrofit interfaces and builds them through GenericRetrofitService's console
 * and messaging factories, against the signed-in LocalServer. The console test checks the Bearer
 * header and a reply read with the kotlinx converter that the method's annotation selects. The
 * messaging test checks the cookie header and how the history reply fills its fields when the JSON
 * has null, absent or unknown ones.
 */
package co.jalmenix.jalmenix.api.retrofit

import co.jalmenix.jalmenix.api.struct.response.CollaboratorsResponse
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import testing.LocalServer

/**
 * The two Retrofit services against a local server: the console service (auth client, converter
 * chosen per method by ResponseSerializer) and the messaging service (cookie client, history
 * messages read by DefaultReplyHistoryChatbotMessageTypeAdapter). The interfaces below use the
 * paths and types of OmniApi.getCollaborators and OminchatApi.getQuaroVikHistory.
 */
@RunWith(RobolectricTestRunner::class)
class GenericRetrofitServiceTest {

    interface Console {
        /**
         * The leading slash makes Retrofit resolve this path from the server root rather than
         * under the base URL's path.
         */
        @GET("/v1/rooms/{roomId}/collaborators")
        @ResponseSerializer(type = ResponseSerializersType.KotlinxSerializers)
        fun collaborators(@Path("roomId") roomId: String): Call<CollaboratorsResponse>
    }

    interface Messaging {
        /**
         * A relative path, resolved against the messaging service's base URL.
         */
        @GET("restapi/v1/admin/mass-messages/historyV2")
        fun history(): Call<QuaroVikHistoryContractElement>
    }

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    @Test
    fun consoleServiceSendsTheBearerTokenAndReadsKotlinxAnnotatedReplies() {
        server.enqueue(MockResponse().setBody(
            """{"content":{"collaborators":[{"username":"u7","name":"Ann","role":2,"available":true}]}}"""))

        val reply = GenericRetrofitService.createConsoleService<Console>().collaborators("r1").execute().body()!!

        val request = server.takeRequest()
        assertEquals("GET /v1/rooms/r1/collaborators", "${request.method} ${request.path}")
        // The same jwt1 token goes out here as a Bearer header and on the messaging service as the
        // a-token cookie.
        assertEquals("Bearer jwt1", request.getHeader("Authorization"))
        // The JSON's content object is read into reply.context, and each collaborator's username
        // and name are read into id and name.
        val author = reply.context.collaborators.single()
        assertEquals("u7" to "Ann", author.id to author.name)
    }

    @Test
    fun messagingServiceSendsTheCookieAndReadsHistoryMessagesLeniently() {
        server.enqueue(MockResponse().setBody("""{"totalCount":1,"data":[{"completedAt":1,"status":"2",
            "platform":"line","channelId":"c1","name":"Bo","failedCount":1,"messages":[
            {"type":null,"body":"hi","status":3,"extra":{"a":1},"botId":"b9","botName":"Helper",
             "chatbotMessages":[{"t":1}]}]}]}"""))

        val reply = GenericRetrofitService.createEasyChatService<Messaging>().history().execute().body()!!

        val request = server.takeRequest()
        assertEquals("/restapi/v1/admin/mass-messages/historyV2", request.path)
        assertEquals("a-token=jwt1; Path=/", request.getHeader("Cookie"))
        val data = reply.data.single()
        // The string status "2" in the JSON arrives as Status.Failed.
        assertEquals(QuaroVikHistoryContractElement.Data.Status.Failed, data.status)
        // The JSON has no channelName, and the field comes back empty rather than null; the name
        // Bo is not read into it.
        assertEquals("", data.channelName)
        val message = data.messages.single()
        // null and absent fields take the adapter's defaults; an unknown object field is skipped
        assertEquals(listOf(-1, 3), listOf(message.type, message.status))
        // The chatbotMessages array is kept as its raw JSON text, and botId fills chatbotId.
        assertEquals(listOf("hi", "", "b9", "Helper", "", """[{"t":1}]"""),
            listOf(message.body, message.error, message.chatbotId, message.botName, message.botBlockName, message.chatbotMessages))
        // videoBody stays null, unlike the string fields above that default to empty.
        assertNull(message.videoBody)
    }
}
