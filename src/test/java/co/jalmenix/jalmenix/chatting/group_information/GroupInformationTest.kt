package co.jalmenix.jalmenix.chatting.group_information

import app.json.ResponseResult
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.request.GroupMemberRequest
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.GroupMemberResponse
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.idleMainUntil

/**
 * Job 46 (WhatsApp group: members): the group screen's view model shows the group and its members
 * from the console API and adds a number to it; removing a member and a refused change go through
 * the repository the screen is given.
 */
@RunWith(RobolectricTestRunner::class)
class GroupInformationTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    private fun repository() = GroupInformationRepositoryImpl(
        GroupInformationApiDomain(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)))

    private fun group(vararg phones: String) = MockResponse().setBody(
        """{"content":{"id":"g1","subject":"VIP","members":[${phones.joinToString(",") { """{"id":"m$it","phone":"$it","status":1}""" }}]}}""")

    @Test
    fun showsTheGroupAndAddsANumberToIt() {
        val context = JalmenixApplication.getAppContext()
        val viewModel = GroupInformationViewModel(repository())
        server.enqueue(group("85200000"))
        viewModel.loadGroup(context, "g1")
        idleMainUntil("the group") { viewModel.groupMemberList.isNotEmpty() }
        assertEquals("/v1/groups/g1", server.takeRequest().path)
        assertEquals(InformationHeader(context.getString(R.string.group_information_group_members), "1/1"), viewModel.groupMemberList[0])
        assertEquals(GroupInformationMobileEditModel.EDITABLE, viewModel.editState.value)

        server.enqueue(MockResponse())
        server.enqueue(group("85200000", "85291234"))
        viewModel.addMobile(context, "g1", "ch1", "whatsapp", "85291234")
        assertFalse(viewModel.isAddMobileEnabled()) // no second number while one is being sent
        idleMainUntil("the added number") { viewModel.groupMemberList.size == 4 && viewModel.isAddMobileEnabled() }

        val put = server.takeRequest()
        assertEquals("PUT", put.method)
        assertEquals("/v1/groups/g1/member", put.path)
        val body = JSONObject(put.body.readUtf8())
        assertEquals("85291234", body.getJSONArray("phones").getString(0))
        assertEquals("ch1", body.getString("channelId"))
        assertEquals("85291234", (viewModel.groupMemberList[3] as GroupMemberData).phone)
        assertTrue(viewModel.isAddMobileEnabled())
    }

    @Test
    fun removingAMemberGivesTheGroupAfterTheChange() {
        val request = GroupMemberRequest(platform = "whatsapp", phones = listOf("85291234"), channelId = "ch1")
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
