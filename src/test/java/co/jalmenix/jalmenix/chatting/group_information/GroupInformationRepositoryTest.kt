package co.jalmenix.jalmenix.chatting.group_information

import app.bootstrap.BuildConfig
import app.json.ResponseResult
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.request.GroupMemberRequest
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 46 (WhatsApp group: members), through the repository the group screen is given: adding or
 * removing a member sends it to the console API and gives back the group as it stands after the
 * change; a refused call comes back as an error, not a group.
 */
@RunWith(RobolectricTestRunner::class)
class GroupInformationRepositoryTest {

    private val server = MockWebServer()
    private val consoleUrl = BuildConfig.CONSOLE_API_URL

    @Before
    fun start() {
        server.start()
        BuildConfig.CONSOLE_API_URL = server.url("/").toString()
        AppPreferences.setAccessToken("a-token=jwt1; Path=/", JalmenixApplication.getAppContext())
    }

    @After
    fun stop() {
        server.shutdown()
        BuildConfig.CONSOLE_API_URL = consoleUrl
    }

    private fun repository() = GroupInformationRepositoryImpl(
        GroupInformationApiDomain(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)))

    private fun group(vararg phones: String) = MockResponse().setBody(
        """{"content":{"id":"g1","subject":"VIP","members":[${phones.joinToString(",") { """{"id":"m$it","phone":"$it","status":1}""" }}]}}""")

    @Test
    fun addingAndRemovingAMemberGivesTheGroupAfterTheChange() {
        val request = GroupMemberRequest(platform = "whatsapp", phones = listOf("85291234"), channelId = "ch1")
        server.enqueue(MockResponse())
        server.enqueue(group("85200000", "85291234"))

        val added = runBlocking { repository().updateGroupMember("g1", request).toList() }.single()

        val put = server.takeRequest()
        assertEquals("PUT", put.method)
        assertEquals("/v1/groups/g1/member", put.path)
        assertEquals("85291234", JSONObject(put.body.readUtf8()).getJSONArray("phones").getString(0))
        assertEquals("/v1/groups/g1", server.takeRequest().path)
        assertEquals(listOf("85200000", "85291234"),
            (added as ResponseResult.Success).item.members.map { it.phone })

        server.enqueue(MockResponse())
        server.enqueue(group("85200000"))
        val removed = runBlocking { repository().updateGroupMemberStatus("g1", request).toList() }.single()
        val post = server.takeRequest()
        assertEquals("POST", post.method)
        assertEquals("/v1/groups/g1/delete-member", post.path)
        assertEquals(listOf("85200000"), (removed as ResponseResult.Success).item.members.map { it.phone })
    }

    @Test
    fun aRefusedChangeIsAnErrorAndNoGroupIsFetched() {
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"name":"InvalidPhone","message":"bad"}"""))

        val result = runBlocking {
            repository().updateGroupMember("g1", GroupMemberRequest(platform = "whatsapp", phones = listOf("1"), channelId = "ch1")).toList()
        }.single()

        assertTrue(result is ResponseResult.Error)
        assertEquals("ServerError", (result as ResponseResult.Error).throwable.getName())
        assertEquals(1, server.requestCount)
    }
}
