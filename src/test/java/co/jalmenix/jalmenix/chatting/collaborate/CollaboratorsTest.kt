/*
 * Builds the collaborator list view model on a repository wired to the local console API and
 * checks the state its uiState ends in. A served list becomes RequestUiState.Data, mapping each
 * collaborator's username to id alongside its name; a 500 reply must end in one of the two error
 * states.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.util.RequestUiState
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.idleMainUntil

/**
 * Collaborators of a case: the collaborator list's view model asks the console API for
 * the case's collaborators and shows them, or an error state when the server refuses.
 */
@RunWith(RobolectricTestRunner::class)
class CollaboratorsTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    /**
     * A new view model for each test, on the server started by the rule.
     */
    private fun viewModel() = CollaborateMemberListViewModel(
        CollaborateMemberListRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)))

    private fun awaitState(viewModel: CollaborateMemberListViewModel) {
        // Waits until the state leaves ShowProgress, however the request ended.
        idleMainUntil("the collaborators") { viewModel.uiState.value !is RequestUiState.ShowProgress }
    }

    @Test
    fun showsTheCaseCollaborators() {
        server.enqueue(MockResponse().setBody(
            """{"content":{"collaborators":[{"username":"u1","name":"Amy","role":2},{"username":"u2","name":"Ben","role":4}]}}"""))
        val viewModel = viewModel()

        viewModel.getAllCollaborators("room-1")
        awaitState(viewModel)

        // The room id goes into the request path.
        assertEquals("/v1/rooms/room-1/collaborators", server.takeRequest().path)
        val shown = viewModel.uiState.value as RequestUiState.Data
        assertEquals(listOf("u1" to "Amy", "u2" to "Ben"), shown.item.map { it.id to it.name })
    }

    @Test
    fun aRefusedRequestBecomesAnErrorState() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("boom"))
        val viewModel = viewModel()

        viewModel.getAllCollaborators("room-1")
        awaitState(viewModel)

        val state = viewModel.uiState.value
        // The state's text is printed if it is neither error form.
        assertTrue(state.toString(), state is RequestUiState.Error || state is RequestUiState.ApiError)
    }
}
