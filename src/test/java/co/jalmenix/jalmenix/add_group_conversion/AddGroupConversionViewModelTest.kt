/*
 * Drives AddGroupConversionViewModel over a real repository and a local server, with one LINE
 * channel and two WhatsApp channels on offer. Tests set the group name and description through the
 * border methods, add and remove members, then start the request. They idle the main looper until
 * the request state leaves Init and ShowProgress, and read the posted body from the server.
 */
package co.jalmenix.jalmenix.add_group_conversion

import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.util.RequestUiState
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.idleMainUntil

/**
 * Create a WhatsApp group conversation through AddGroupConversionViewModel and
 * AddGroupConversionRepository against a local console server: the first WhatsApp channel is
 * chosen, members are kept once each (a leading zero does not make a new one) and at most eight
 * may be added, and the request carries the channel, name, joined numbers and description; a
 * server error ends in an error state.
 */
@RunWith(RobolectricTestRunner::class)
class AddGroupConversionViewModelTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var viewModel: AddGroupConversionViewModel

    private fun channel(id: String, platform: String) = Channel().apply {
        channelId = id
        channelName = "Channel $id"
        channelPlatform = platform
    }

    @Before
    fun start() {
        val repository = AddGroupConversionRepository(
            arrayListOf(channel("line1", "line"), channel("wa1", "WhatsApp"), channel("wa2", "whatsapp")),
            RetrofitApiFactory.createConsoleApi(GenericRetrofitService)
        )
        viewModel = AddGroupConversionViewModel(repository)
    }

    private fun awaitRequestEnd(): RequestUiState<Unit> {
        // Init and ShowProgress are the states before and during the call, so waiting for any
        // other state waits for the call to end.
        idleMainUntil("a result") { viewModel.requestStatusState.value.let { it !is RequestUiState.ShowProgress && it !is RequestUiState.Init } }
        return viewModel.requestStatusState.value
    }

    @Test
    fun createsTheGroupWithTheChosenChannelNameMembersAndDescription() {
        server.enqueue(MockResponse().setResponseCode(201))
        assertEquals("wa1", viewModel.selectedChannelState.value.channelId)

        viewModel.getGroupNameBorder("Team Taipei", true)
        viewModel.getDescriptionBorder("Sales crew", false)
        // 0912345678 and 912345678 under 886 count as one member, and the posted phones hold the
        // single value 886912345678, code and number joined.
        viewModel.addMobileNumber("886", "0912345678")
        viewModel.addMobileNumber("886", "912345678")
        viewModel.addGroupConversion()

        assertTrue(awaitRequestEnd() is RequestUiState.Data)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("\"wa1\"") && body.contains("\"description\":\"Sales crew\""))
        assertTrue(body, body.contains("\"phones\":[\"886912345678\"]") && body.contains("\"subject\":\"Team Taipei\""))
    }

    @Test
    fun closingAMemberLeavesTheGroupNameCounter() {
        viewModel.getGroupNameBorder("Tea lovers", true)
        viewModel.addMobileNumber("+886", "912000111")
        viewModel.removeMember(Pair("+886", "912000111"))
        // Tea lovers is 10 characters against a 128 limit; the counter keeps that value after a
        // member is added and removed.
        assertEquals("10/128", viewModel.groupNameState.value.second)
    }

    @Test
    fun memberLimitAndRemovalAndServerError() {
        (1..8).forEach { viewModel.addMobileNumber("886", "90000000$it") }
        // Eight members reach the limit, so adding more is turned off.
        assertFalse(viewModel.canAddMembersState.value)

        // The member was added as 900000003 but is removed here as 0900000003 with a leading zero,
        // and the count still drops to seven, with adding allowed again.
        viewModel.removeMember(Pair("886", "0900000003"))
        assertEquals(7, viewModel.members.size)
        assertTrue(viewModel.canAddMembersState.value)

        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"name":"SomethingUnknown","message":"no group"}"""))
        viewModel.getGroupNameBorder("Team", false)
        viewModel.addGroupConversion()
        // For this unrecognised error name, the state carries the body's message text.
        assertEquals(RequestUiState.Error("no group"), awaitRequestEnd())
    }
}
