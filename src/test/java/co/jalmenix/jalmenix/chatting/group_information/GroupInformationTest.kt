/*
 * Tests group information at three levels against a local server. The first level is the view
 * model over a repository built from the console API. The second is the fragment hosted in the
 * main activity, with its Compose content driven through semantics nodes. The third is the
 * repository's flows, collected directly. Queued responses are used in request order, so each test
 * enqueues them in the order the code calls the API. The screen test instead uses a dispatcher
 * keyed by path, so the group fetch after a member change returns the larger member list.
 */
package co.jalmenix.jalmenix.chatting.group_information

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.json.ResponseResult
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.request.GroupMemberRequest
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import co.jalmenix.jalmenix.api.struct.response.GroupMemberResponse
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.LocalServer
import testing.clickComposeText
import testing.composeNodes
import testing.idleMainUntil
import testing.startMainActivityAs

/**
 * A WhatsApp group's members: the group screen's view model shows the group and its members
 * from the console API and adds a number to it; removing a member and a refused change go through
 * the repository the screen is given; on the screen, an accepted Add empties the number field.
 */
@RunWith(RobolectricTestRunner::class)
class GroupInformationTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    /**
     * The repository runs on the real console API client, so its requests reach the rule's local
     * server.
     */
    private fun repository() = GroupInformationRepositoryImpl(
        GroupInformationApiDomain(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)))

    /**
     * Builds the group response with one member per phone; each member's id is "m" followed by the
     * phone.
     */
    private fun group(vararg phones: String) = MockResponse().setBody(
        """{"content":{"id":"g1","subject":"VIP","members":[${phones.joinToString(",") { """{"id":"m$it","phone":"$it","status":1}""" }}]}}""")

    @Test
    fun showsTheGroupAndAddsANumberToIt() {
        val context = JalmenixApplication.getAppContext()
        val viewModel = GroupInformationViewModel(repository())
        server.enqueue(group("85200000"))
        // loadGroup requests /v1/groups/g1 and fills groupMemberList, which starts with the
        // members header.
        viewModel.loadGroup(context, "g1")
        idleMainUntil("the group") { viewModel.groupMemberList.isNotEmpty() }
        assertEquals("/v1/groups/g1", server.takeRequest().path)
        // With one member, the header's count text is 1/1, and the edit state starts as EDITABLE.
        assertEquals(InformationHeader(context.getString(R.string.group_information_group_members), "1/1"), viewModel.groupMemberList[0])
        assertEquals(GroupInformationMobileEditModel.EDITABLE, viewModel.editState.value)

        // Two responses for the add: an empty success for the PUT, then the group after the
        // change, which is fetched next.
        server.enqueue(MockResponse())
        server.enqueue(group("85200000", "85291234"))
        viewModel.addMobile(context, "g1", "ch1", "whatsapp", "85291234")
        assertFalse(viewModel.isAddMobileEnabled()) // no second number while one is being sent
        // Waits for both the four-entry list and Add being enabled again, so the checks below run
        // after the whole round trip.
        idleMainUntil("the added number") { viewModel.groupMemberList.size == 4 && viewModel.isAddMobileEnabled() }

        val put = server.takeRequest()
        assertEquals("PUT", put.method)
        assertEquals("/v1/groups/g1/member", put.path)
        // The PUT body carries the number in a phones array together with the channel id.
        val body = JSONObject(put.body.readUtf8())
        assertEquals("85291234", body.getJSONArray("phones").getString(0))
        assertEquals("ch1", body.getString("channelId"))
        // The new number is the last of the four entries.
        assertEquals("85291234", (viewModel.groupMemberList[3] as GroupMemberData).phone)
        assertTrue(viewModel.isAddMobileEnabled())
    }

    /**
     * The number field is the first Compose node that accepts the SetText action.
     */
    private fun phoneField(view: View) = composeNodes(view).first { SemanticsActions.SetText in it.config }

    @Test
    @Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
    fun anAcceptedAddEmptiesTheNumberField() {
        var added = false
        // After the member PUT sets added, group fetches return both numbers. Other paths get an
        // empty array for team/client-members and an empty object otherwise, so the main
        // activity's other requests are answered.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/v1/groups/g1/member" -> MockResponse().setResponseCode(204).also { added = true }
                "/v1/groups/g1" -> if (added) group("85200000", "85291234") else group("85200000")
                else -> MockResponse().setBody(if (request.path!!.contains("team/client-members")) "[]" else "{}")
            }
        }
        val host = startMainActivityAs(1)
        // opened as the room's Group information entry opens it
        host.replaceFragment(GroupInformationFragment.newInstance("g1", "ch1"), GroupInformationFragment.TAG)
        idleMainUntil("the screen") { host.supportFragmentManager.findFragmentByTag(GroupInformationFragment.TAG)?.view != null }
        val screen = host.supportFragmentManager.findFragmentByTag(GroupInformationFragment.TAG) as GroupInformationFragment
        // Reads the view model the screen itself uses, so the list-size wait observes the screen's
        // state.
        val viewModel = GroupInformationFragment.viewModelOf(screen)
        idleMainUntil("the group") { viewModel.groupMemberList.isNotEmpty() }
        // Tapping the members header opens the page with the number field. The wait polls every 20
        // ms until a SetText node exists.
        clickComposeText(screen.requireView(), host.getString(R.string.group_information_group_members))
        idleMainUntil("the members page", stepMs = 20) { composeNodes(screen.requireView()).any { SemanticsActions.SetText in it.config } }

        // Sets the text through the semantics action, as typing would, then waits until
        // EditableText shows it.
        phoneField(screen.requireView()).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("85291234"))
        idleMainUntil("the typed number", stepMs = 20) { phoneField(screen.requireView()).config.getOrNull(SemanticsProperties.EditableText)?.text == "85291234" }
        clickComposeText(screen.requireView(), host.getString(R.string.mobile_number_add))
        idleMainUntil("the added number") { viewModel.groupMemberList.size == 4 && viewModel.isAddMobileEnabled() }

        assertTrue(added)
        // After the accepted add, the field's EditableText is empty.
        assertEquals("", phoneField(screen.requireView()).config[SemanticsProperties.EditableText].text)
    }

    @Test
    fun theRoomsGroupArrivesAndTheFlowEnds() {
        // The room response nests its group.
        server.enqueue(MockResponse().setBody("""{"content":{"id":"r1","group":{"id":"g1","subject":"VIP"}}}"""))
        // getGroup requests /v1/rooms/r1. The timeout fails the test if the flow does not
        // complete, so toList also proves the flow ends.
        val results = runBlocking { withTimeout(5000) { repository().getGroup("r1").toList() } }
        assertEquals("/v1/rooms/r1", server.takeRequest().path)
        assertTrue(results.single() is ResponseResult.Success)
    }

    @Test
    fun removingAMemberGivesTheGroupAfterTheChange() {
        val request = GroupMemberRequest(platform = "whatsapp", phones = listOf("85291234"), channelId = "ch1")
        server.enqueue(MockResponse())
        server.enqueue(group("85200000"))
        // updateGroupMemberStatus POSTs to delete-member and then fetches the group. Its single
        // emitted Success holds the group after the removal.
        val removed = runBlocking { repository().updateGroupMemberStatus("g1", request).toList() }.single()
        val post = server.takeRequest()
        assertEquals("POST", post.method)
        assertEquals("/v1/groups/g1/delete-member", post.path)
        assertEquals(listOf("85200000"), (removed as ResponseResult.Success).item.members.map { it.phone })
    }

    @Test
    fun aRefusedChangeIsAnErrorAndNoGroupIsFetched() {
        // A 400 whose body has name and message keys.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"name":"InvalidPhone","message":"bad"}"""))

        val result = runBlocking {
            repository().updateGroupMember("g1", GroupMemberRequest(platform = "whatsapp", phones = listOf("1"), channelId = "ch1")).toList()
        }.single()

        assertTrue(result is ResponseResult.Error)
        // The error is named ServerError rather than the body's name. A request count of 1 shows
        // no group fetch followed the refusal.
        assertEquals("ServerError", (result as ResponseResult.Error).throwable.getName())
        assertEquals(1, server.requestCount)
    }
}
