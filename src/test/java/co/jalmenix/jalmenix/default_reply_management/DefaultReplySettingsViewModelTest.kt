/*
 * Builds DefaultReplySettingsViewModel on a DefaultReplyRepository whose console API talks to the
 * LocalServer rule's mock server. Responses are queued on that server, the view model's update and
 * save methods are called, and the request the server recorded is then read back. awaitEnd polls
 * the main looper until a state reaches Data, Error or ApiError, so each request is checked only
 * after its save has finished.
 */
package co.jalmenix.jalmenix.default_reply_management

import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.chatting.default_reply.repository.DefaultReplyRepository
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.DefaultReplySettingsFragment
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.DefaultReplySettingsViewModel
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.RoleSelectionElement
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.ContentUiState
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.idleMainUntil

/**
 * Saved reply settings (title, labels, who may use it; save) through
 * DefaultReplySettingsViewModel and DefaultReplyRepository against a local console server: a new
 * reply is posted with the edited title, labels and chosen roles and the text from the edit step;
 * an edit puts to the reply's id and resends what was not changed; a refused save reports the
 * server's message.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultReplySettingsViewModelTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    /**
     * Fixture reply with the given id, the title "Old title", the text "Hi there", the target
     * everyone, the label "old" and one image.
     */
    private fun reply(id: String) = DefaultReplyContent(
        id, "Old title", "Hi there", DefaultReplyContent.Target.everyone, emptyList(), null,
        listOf("old"), 1, 2, listOf("https://img.example/a.png"), emptyList()
    )

    private fun viewModel(content: DefaultReplyContent, type: DefaultReplySettingsFragment.TYPE) =
        DefaultReplySettingsViewModel(
            content,
            DefaultReplyRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)),
            DefaultErrorMessageResolver(),
            type
        )

    /**
     * Intermediate and null states are skipped. The !! holds because the wait only ends on one of
     * the three end states.
     */
    private fun <T> awaitEnd(state: () -> ContentUiState<T>?): ContentUiState<T> {
        idleMainUntil("a result") { state().let { it is ContentUiState.Data || it is ContentUiState.Error || it is ContentUiState.ApiError } }
        return state()!!
    }

    @Test
    fun createPostsTheEditedSettingsWithTheTextOfTheEditStep() {
        // A 201 with no body must count as a successful create.
        server.enqueue(MockResponse().setResponseCode(201))
        val viewModel = viewModel(reply(""), DefaultReplySettingsFragment.TYPE.CREATE)
        // The role list is set before any role is chosen.
        viewModel.allRoleList = mutableListOf(RoleSelectionElement(2, "Manager"), RoleSelectionElement(3, "Agent"))

        viewModel.updateTitle("Greeting")
        viewModel.updateLabels(listOf("vip", "new"))
        viewModel.selectTarget(DefaultReplyContent.Target.specific_roles)
        viewModel.updateSelectedRoles(listOf(3))
        viewModel.postAddDefaultReply()

        assertTrue(awaitEnd { viewModel.addState.value } is ContentUiState.Data)
        // takeRequest returns the first request the server recorded.
        val post = server.takeRequest()
        assertEquals("POST /v1/default-replies", "${post.method} ${post.path}")
        val body = JSONObject(post.body.readUtf8())
        assertEquals("Greeting", body.getString("title"))
        assertEquals("Hi there", body.getString("content"))
        // Choosing specific_roles is sent as target 3; the edit test below shows everyone being
        // sent as 1.
        assertEquals(3, body.getInt("target"))
        assertEquals("[\"vip\",\"new\"]", body.getJSONArray("labels").toString())
        // Only the chosen role id 3 is sent, not the whole role list.
        assertEquals("[3]", body.getJSONArray("targetRoles").toString())
    }

    @Test
    fun editPutsUnchangedFieldsBackAndARefusalShowsTheServerMessage() {
        // Responses are served in queue order: the 204 answers the first PUT and the 400 answers
        // the second.
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"name":"SomethingUnknown","message":"title taken"}"""))
        val viewModel = viewModel(reply("r9"), DefaultReplySettingsFragment.TYPE.EDIT)
        // The screen seeds the stored labels into the view model as it opens.
        viewModel.updateLabels(listOf("old"))

        viewModel.updateTitle("New title")
        viewModel.putEditDefaultReply()
        assertTrue(awaitEnd { viewModel.editState.value } is ContentUiState.Data)
        val put = server.takeRequest()
        assertEquals("PUT /v1/default-replies/r9", "${put.method} ${put.path}")
        val body = JSONObject(put.body.readUtf8())
        assertEquals("New title", body.getString("title"))
        // The seeded label "old" is sent again even though only the title changed.
        assertEquals("[\"old\"]", body.getJSONArray("labels").toString())
        // The unchanged target everyone goes out as 1.
        assertEquals(1, body.getInt("target"))

        viewModel.putEditDefaultReply()
        // takeIf hides the Data left over from the first save, so the wait lasts until the second
        // save ends.
        val refused = awaitEnd { viewModel.editState.value.takeIf { it !is ContentUiState.Data } }
        // The refusal arrives as an Error carrying the server's message text.
        assertEquals(ContentUiState.Error("title taken"), refused)
    }
}
