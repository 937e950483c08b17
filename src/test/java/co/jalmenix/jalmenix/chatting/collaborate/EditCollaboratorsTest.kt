/*
 * Exercises EditCollaborateViewModel against the local console server, and the real bottom sheet
 * inside the main screen for the role picker. loadTeammates fetches the customer-service users,
 * leaves some out and fills teammateItems. setMemberChecked accepts checks until five are held,
 * and saveCollaborateMember PUTs the checked usernames for the room. Each view model test builds
 * its own repositories on one console API, and loadTeammates must finish before any item is
 * checked or saved.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.struct.response.AuthorResponse
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import android.view.View
import android.view.View.MeasureSpec
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import org.robolectric.annotation.Config
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorRepository
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.util.RequestUiState
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.LocalServer
import testing.Replies
import testing.composeTexts
import testing.findByText
import testing.idleMainUntil
import testing.openMainAs

/**
 * Editing: the collaborator editor lists the customer-service teammates from the console
 * API, lets at most five be checked and saves the checked ones as the case's collaborators; its
 * role picker filters the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class EditCollaboratorsTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    @Test
    fun checksAtMostFiveTeammatesAndSavesThemAsCollaborators() {
        // Six active teammates, u1 to u6: one more than may be checked.
        val users = (1..6).joinToString(",") { """{"username":"u$it","name":"User $it","role":2,"status":"1"}""" }
        server.enqueue(MockResponse().setBody("""{"content":[$users]}"""))
        val console = RetrofitApiFactory.createConsoleApi(GenericRetrofitService)
        val viewModel = EditCollaborateViewModel(
            BatchAlneDorRepository(console, RetrofitApiFactory.createEasyChatApi(GenericRetrofitService)),
            CollaborateMemberListRepository(console))

        // The arguments are the signed-in user, the case's agent and the collaborators already
        // chosen, here none.
        viewModel.loadTeammates("me", "me", emptyList())
        // Done once all six are listed.
        idleMainUntil("the teammates") { viewModel.teammateItems.size == 6 }
        assertEquals("/v1/system-users/cs-users", server.takeRequest().path)

        (0 until 5).forEach { assertTrue(viewModel.setMemberChecked(viewModel.teammateItems[it].author, it, true)) }
        assertFalse(viewModel.setMemberChecked(viewModel.teammateItems[5].author, 5, true)) // a sixth is refused
        // The refused check also leaves the row unchecked.
        assertFalse(viewModel.teammateItems[5].selectedState.value)

        // An empty 200 reply answers the save.
        server.enqueue(MockResponse())
        viewModel.saveCollaborateMember("room-1")
        idleMainUntil("the save") { viewModel.saveStateView.value is RequestUiState.Data }

        val put = server.takeRequest()
        assertEquals("PUT", put.method)
        assertEquals("/v1/rooms/room-1/collaborators", put.path)
        // The body lists the checked usernames in list order.
        val ids = JSONObject(put.body.readUtf8()).getJSONArray("collaborators")
        assertEquals(listOf("u1", "u2", "u3", "u4", "u5"), (0 until ids.length()).map { ids.getString(it) })
    }

    /** The signed-in user, the case's agent and a deactivated teammate are not offered as collaborators. */
    @Test
    fun theUserTheAgentAndDeactivatedTeammatesAreLeftOut() {
        // me is the signed-in user, owner is the agent and gone has status 2; only u1 should be
        // left.
        server.enqueue(MockResponse().setBody("""{"content":[{"username":"me","name":"Me","role":1,"status":"1"},
            {"username":"owner","name":"Owner","role":2,"status":"1"},{"username":"u1","name":"User 1","role":2,"status":"1"},
            {"username":"gone","name":"Gone","role":2,"status":"2"}]}"""))
        val console = RetrofitApiFactory.createConsoleApi(GenericRetrofitService)
        val viewModel = EditCollaborateViewModel(
            BatchAlneDorRepository(console, RetrofitApiFactory.createEasyChatApi(GenericRetrofitService)),
            CollaborateMemberListRepository(console))

        viewModel.loadTeammates("me", "owner", emptyList())
        idleMainUntil("the teammates") { viewModel.teammatesStateView.value is RequestUiState.Data }
        assertEquals(listOf("u1"), viewModel.teammateItems.map { it.author.id })
    }

    /** Teammates loaded again (the sheet's view rebuilt) keep each preselected collaborator once. */
    @Test
    fun aSecondLoadKeepsThePreselectedCollaboratorOnce() {
        // Two identical replies, one for each load.
        repeat(2) { server.enqueue(MockResponse().setBody("""{"content":[{"username":"u1","name":"User 1","role":2,"status":"1"}]}""")) }
        val console = RetrofitApiFactory.createConsoleApi(GenericRetrofitService)
        val viewModel = EditCollaborateViewModel(
            BatchAlneDorRepository(console, RetrofitApiFactory.createEasyChatApi(GenericRetrofitService)),
            CollaborateMemberListRepository(console))
        val preselected = listOf(AuthorResponse(username = "u1", _name = "User 1"))

        repeat(2) {
            viewModel.loadTeammates("me", "me", preselected)
            // Counting requests makes each round wait for its own load rather than the Data state
            // left by the first.
            idleMainUntil("the teammates") { server.requestCount == it + 1 && viewModel.teammatesStateView.value is RequestUiState.Data }
        }
        // u1 is both preselected and served again, yet it is held once after both loads.
        assertEquals(listOf("u1"), viewModel.selectedMembers.map { it.id })
    }

    /** "Role all titles" opens the role picker; the picked role filters the listed teammates. */
    @Test
    fun theRolePickerFiltersTheTeammates() {
        // Answers the cs-users request with two teammates of different roles, Amy Wu and Bob Lee.
        Replies(server, "cs-users" to """{"content":[{"username":"u1","name":"Amy Wu","role":2,"status":"1"},{"username":"u2","name":"Bob Lee","role":1,"status":"1"}]}""")
        // Opens the main screen signed in as ann.
        val activity = openMainAs(User(userName = "ann", role = 1, isAvailable = true))
        val sheet = EditCollaborateMemberListBottomSheetFragment.newInstance(emptyList(), "room-1", "ann")
        sheet.show(activity.supportFragmentManager, EditCollaborateMemberListBottomSheetFragment.TAG)
        // Waits until the sheet's view exists and shows Bob Lee.
        idleMainUntil("the teammates") { sheet.view != null && composeTexts(sheet.requireView()).contains("Bob Lee") }

        findByText(sheet.requireView(), "Role all titles")!!.performClick()
        var picker: SelectionSearchDialog? = null
        // The picker is a child dialog of the sheet; waiting for its view ensures its rows exist.
        idleMainUntil("the role picker") { picker = sheet.childFragmentManager.fragments.filterIsInstance<SelectionSearchDialog>().firstOrNull(); picker?.view != null }
        var row: View = findByText(picker!!.requireView(), "Role admin")!!
        // The text node itself may not take the click, so this climbs to the first parent that
        // does.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // Picking Role admin must keep Bob Lee and drop Amy Wu.
        idleMainUntil("the admins only") { composeTexts(sheet.requireView()).let { "Bob Lee" in it && "Amy Wu" !in it } }
    }

    /** The sheet's search bar (an AndroidView given the sheet's free height) wraps its row, leaving the list room. */
    @Test
    fun searchBarLeavesTheTeammateListItsHeight() {
        val bar = SearchBar(RuntimeEnvironment.getApplication())
        // Exactly 1000 px wide and at most 2000 px high, as a sheet with free height would offer.
        bar.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST))
        // A height under 200 px means the bar wraps its row instead of filling the offered height.
        assertTrue("${bar.measuredHeight}px", bar.measuredHeight < 200)
    }
}
